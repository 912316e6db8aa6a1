/*
 * Form prefilled with an id and name; OK sends an "add" line to the server and appends the contact
 * locally, and either command returns to the contact list.
 */
package unnamed;

import javax.microedition.lcdui.*;

import multime.FakeDisplay;

public final class ContactForm extends Form implements CommandListener {
    private FakeDisplay display;
    private TextField idField;
    private TextField nameField;

    public ContactForm(FakeDisplay display, String id, String name, boolean edit) {
        super(Texts.addContact);
        this.display = display;
        append(idField = new TextField(Texts.id, id, 64, TextField.ANY));
        append(nameField = new TextField(Texts.name, name, 64, TextField.ANY));
        addCommand(InputScreen.OK);
        addCommand(InputScreen.BACK);
        setCommandListener(this);
        display.setCurrent(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        Session session = Session.getInstance();
        if (command == InputScreen.OK) {
            // Needs an open connection; the line is "add <id> <name>", and the name may itself
            // contain spaces.
            session.account.connection.send("add " + idField.getString() + " " + nameField.getString());
            // The local list is updated without waiting for any server reply.
            session.contactList.add(new Contact(idField.getString(), nameField.getString()));
        }
        display.setCurrent(session.contactList);
    }
}
