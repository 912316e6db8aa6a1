/*
 * Holds the one shared account, contact list and the history, group chat and log vectors that
 * screens read and append to. They are created on the first getInstance call and reused after
 * that.
 */
package unnamed;

import java.util.Vector;

public final class Session {
    public Account account = new Account();
    public ContactList contactList = new ContactList();
    public Vector history = new Vector();
    public Vector groupChat = new Vector();
    public Vector log = new Vector();
    private static Session instance;

    public static Session getInstance() {
        return instance == null ? (instance = new Session()) : instance;
    }
}
