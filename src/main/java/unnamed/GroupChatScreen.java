/*
 * History view over the shared group-chat messages with a Write command. Write opens an input box
 * that reports back here; OK sends a "group" line, and either choice returns to this screen.
 */
package unnamed;

import javax.microedition.lcdui.*;

import multime.FakeDisplay;

public final class GroupChatScreen extends HistoryScreen {
    private ScreenCommand writeCommand = new ScreenCommand(Texts.write, Command.SCREEN, 2);

    public GroupChatScreen(FakeDisplay display) {
        super(display, null, Session.getInstance().groupChat, Texts.groupChat);
        addCommand(writeCommand);
    }

    public void onCommand(ScreenCommand command, Displayable displayable) {
        if (command == writeCommand) {
            new InputScreen(display, Texts.write, "", this, TextField.ANY);
        } else if (displayable instanceof InputScreen) {
            if (command == InputScreen.OK) {
                // Needs an open connection; the typed text follows "group " unchanged.
                Session.getInstance().account.connection.send("group " + ((InputScreen) displayable).getString());
            }
            display.setCurrent(this);
        } else {
            super.onCommand(command, displayable);
        }
    }
}
