/*
 * Form that edits the saved login, host and port; OK copies the fields into Preferences and saves
 * them, and both OK and Back return to the previous screen.
 */
package unnamed;

import javax.microedition.lcdui.*;

import multime.FakeDisplay;

public final class AccountsScreen extends Form implements CommandListener {
    private FakeDisplay display;
    private Displayable previous;
    private TextField login;
    private TextField host;
    private TextField port;

    public AccountsScreen(FakeDisplay display, Displayable previous, boolean firstStart) {
        super(Texts.accounts);
        Preferences prefs = Preferences.getInstance();
        this.display = display;
        this.previous = previous;
        append(login = new TextField(Texts.login, prefs.login, 64, TextField.ANY));
        append(host = new TextField(Texts.host, prefs.host, 64, TextField.ANY));
        // Numeric field limited to five characters, enough for port numbers up to 65535.
        append(port = new TextField(Texts.port, "" + prefs.port, 5, TextField.NUMERIC));
        addCommand(InputScreen.OK);
        addCommand(InputScreen.BACK);
        setCommandListener(this);
        display.setCurrent(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == InputScreen.OK) {
            Preferences prefs = Preferences.getInstance();
            prefs.login = login.getString();
            prefs.host = host.getString();
            // An empty port field makes parseInt throw here, before save and before the screen
            // changes.
            prefs.port = Integer.parseInt(port.getString());
            // New values take effect only on the next connect, since Connection reads host and
            // port when constructed.
            prefs.save();
        }
        display.setCurrent(previous);
    }
}
