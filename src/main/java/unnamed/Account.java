/*
 * Holds one server connection and its traffic counters, and turns each text line from the server
 * into contact-list, search-result, profile or message updates. connect opens a Connection, which
 * starts its reader thread, then sends a login line and a roster request. The reader thread calls
 * handle for each line, and both handle and setStatusText reach the shared contact list through
 * Session.
 */
package unnamed;

import javax.microedition.lcdui.*;

public final class Account {
    public Connection connection;
    public LabelCount sent = new LabelCount(Texts.sent, 0);
    public LabelCount received = new LabelCount(Texts.received, 0);
    /**
     * Receives "item" lines; SearchScreen sets it before sending a search.
     */
    public IconMenu itemList;
    private Contact ownContact;

    public boolean isConnected() {
        return connection != null;
    }

    public void connect() {
        try {
            connection = new Connection(this);
            connection.send("login " + Preferences.getInstance().login);
            connection.send(ContactListRequest.create());
        } catch (Exception e) {
            setStatusText(Texts.connectionFailed);
        }
    }

    public void disconnect() {
        Connection old = connection;
        // Clearing the field before close makes isConnected false at once.
        connection = null;
        if (old != null) {
            old.close();
        }
    }

    public void setStatusText(String text) {
        ContactList list = Session.getInstance().contactList;
        list.title = text;
        list.refresh();
    }

    public Contact getOwnContact() {
        if (ownContact == null) {
            // Built lazily from the saved login, used as both id and name; it is not in the
            // contact list, so handle matches it separately.
            ownContact = new Contact(Preferences.getInstance().login, Preferences.getInstance().login);
        }
        return ownContact;
    }

    public void handle(String line) {
        Session session = Session.getInstance();
        ContactList list = session.contactList;
        // The two spaces keep both indexOf calls from returning -1. Example: "msg bob hi" gives id
        // "bob" and text "hi"; "roster" gives an empty id and empty text.
        String padded = line + "  ";
        int idStart = padded.indexOf(' ') + 1;
        int textStart = padded.indexOf(' ', idStart) + 1;
        String id = padded.substring(idStart, textStart - 1);
        String text = padded.substring(textStart).trim();
        Contact contact = id.equals(getOwnContact().id) ? ownContact : list.find(id);
        // The first word picks the action; any unmatched line is a message, kept in the private
        // history for "msg " lines and in group chat otherwise, and dropped when the sender is
        // ignored.
        if (line.startsWith("contact ")) {
            list.add(new Contact(id, text));
        } else if (line.equals("roster")) {
            list.awaitingReply = false;
        } else if (line.startsWith("item ")) {
            itemList.add(new Contact(id, text));
        } else if (line.startsWith("info ")) {
            if (contact != null) {
                contact.profile = text;
            }
            // An info reply is stored on a known contact and also shown at once.
            new ProfileScreen(list.display, list.display.getCurrent(), text);
        } else if (contact == null || !contact.ignored) {
            (line.startsWith("msg ") ? session.history : session.groupChat).addElement(new Message(id, text));
        }
        // handle runs on the reader thread; repainting the current canvas shows the change on any
        // open list or history.
        Displayable current = list.display.getCurrent();
        if (current instanceof Canvas) {
            ((Canvas) current).repaint();
        }
    }
}
