/*
 * Main screen listing roster contacts; it adds a menu command, and selecting a contact shows its
 * cached profile or, when connected, asks the server for it.
 */
package unnamed;

import javax.microedition.lcdui.*;

public final class ContactList extends IconMenu {
    /**
     * Set while a roster request is outstanding; cleared when the server's bare "roster" line
     * arrives.
     */
    public boolean awaitingReply;
    private ScreenCommand menuCommand = new ScreenCommand(Texts.mainMenu, Command.SCREEN, 3);

    public ContactList() {
        super(Texts.disconnectedStatus, Preferences.getInstance());
        addCommand(menuCommand);
    }

    public boolean canRefresh() {
        return !awaitingReply;
    }

    public Contact find(String id) {
        // Linear scan; with duplicate ids the first entry wins, and null means the id is unknown.
        for (int i = 0; i < contacts.size(); i++) {
            if (((Contact) contacts.elementAt(i)).id.equals(id)) {
                return (Contact) contacts.elementAt(i);
            }
        }
        return null;
    }

    public void openSelectedItem() {
        Contact contact = getSelectedContact();
        if (contact != null) {
            if (contact.profile != null) {
                new ProfileScreen(display, this, contact.profile);
            } else if (Session.getInstance().account.isConnected()) {
                // The reply comes later as an "info" line, which Account.handle stores on the
                // contact and displays.
                InfoRequest.send(contact.id, contact.getName());
            }
        }
    }

    public void onCommand(ScreenCommand command, Displayable displayable) {
        if (command == menuCommand) {
            new MainMenu(display, this);
        } else {
            super.onCommand(command, displayable);
        }
    }
}
