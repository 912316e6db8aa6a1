/*
 * Generic list screen over MenuItem rows, optionally backed by a parallel contacts vector whose
 * indexes are the item ids. New items lose their icon when the menu-icons preference is off.
 */
package unnamed;

import java.util.Vector;

public class IconMenu extends ListScreen {
    public Vector items = new Vector();
    public Vector contacts = new Vector();
    public String title;
    private Preferences prefs;

    public IconMenu(String title, Preferences prefs) {
        super(null);
        this.title = title;
        this.prefs = prefs;
        addCommand(new ScreenCommand(Texts.select, ScreenCommand.SELECT, 1));
        addCommand(InputScreen.BACK);
    }

    public void addItem(String label, int id, int icon) {
        // -1 tells MenuItem to draw no icon.
        items.addElement(new MenuItem(label, id, prefs.menuIcons ? icon : -1));
    }

    public void add(Contact contact) {
        contacts.addElement(contact);
        // The item id is the contact's index, which getSelectedContact relies on.
        addItem(contact.getName(), contacts.size() - 1, 1);
        refresh();
    }

    public Contact getSelectedContact() {
        MenuItem item = (MenuItem) getSelectedItem();
        // Valid only when item ids index contacts; menus whose ids mean something else must not
        // call this.
        return item == null ? null : (Contact) contacts.elementAt(item.id);
    }

    public int getPageCount() {
        return items.size();
    }

    public ListItem setPageIndex(int index) {
        return (ListItem) items.elementAt(index);
    }

    public String getMenuTitle() {
        return title;
    }
}
