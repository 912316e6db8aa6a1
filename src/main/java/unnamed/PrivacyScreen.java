/*
 * Lists every contact, prefixing ignored ones with a mark, and toggles a contact's ignore flag on
 * selection. It shares the contact list's contacts vector, so toggles change the same Contact
 * objects that Account.handle checks.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;

public final class PrivacyScreen extends IconMenu {
    public PrivacyScreen(FakeDisplay display, Displayable previous) {
        super(Texts.privacy, Preferences.getInstance());
        contacts = Session.getInstance().contactList.contacts;
        fill();
        show(display);
        this.previous = previous;
    }

    private void fill() {
        // Rebuilt from scratch so labels follow the current flags while item ids stay contact
        // indexes.
        items.removeAllElements();
        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = (Contact) contacts.elementAt(i);
            addItem((contact.ignored ? Texts.ignoredMark : "") + contact.getName(), i, 1);
        }
    }

    public void openSelectedItem() {
        Contact contact = getSelectedContact();
        if (contact != null) {
            contact.ignored = !contact.ignored;
            fill();
            refresh();
        }
    }
}
