/*
 * Empties the contact list, marks it waiting, and returns the "roster" line for the caller to
 * send.
 */
package unnamed;

public final class ContactListRequest {
    public static String create() {
        ContactList list = Session.getInstance().contactList;
        list.items.removeAllElements();
        list.contacts.removeAllElements();
        list.awaitingReply = true;
        return "roster";
    }
}
