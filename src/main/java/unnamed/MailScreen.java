/*
 * Email-address input with no listener: OK opens a mailto request for the typed address, then the
 * base class returns to the previous screen.
 */
package unnamed;

import javax.microedition.lcdui.*;

import multime.FakeDisplay;

public final class MailScreen extends InputScreen {
    public MailScreen(FakeDisplay display, Displayable previous) {
        super(display, Texts.mail, "", null, TextField.EMAILADDR);
        // Set after super, which has already displayed the box; it is read only when a command
        // arrives.
        this.previous = previous;
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == OK) {
            Main.request("mailto:" + getString());
        }
        super.commandAction(command, displayable);
    }
}
