/*
 * Text box of up to 500 characters with OK and Back, plus a smiley picker for unrestricted text.
 * Every command other than the picker goes to the listener passed in, with this box as the source;
 * with no listener, the box returns to previous. Callers tell commands apart by identity against
 * the shared static command objects.
 */
package unnamed;

import javax.microedition.lcdui.*;

import multime.FakeDisplay;

public class InputScreen extends TextBox implements CommandListener {
    /**
     * Shared instances; listeners throughout compare commands against these with ==.
     */
    public static final ScreenCommand OK = new ScreenCommand(Texts.ok, ScreenCommand.SELECT, 1);
    public static final ScreenCommand BACK = new ScreenCommand(Texts.back, ScreenCommand.CLOSE, 2);
    public static final ScreenCommand SMILEYS = new ScreenCommand(Texts.smileys, Command.SCREEN, 3);
    public FakeDisplay display;
    public Displayable previous;
    private CommandListener listener;

    public InputScreen(FakeDisplay display, String title, String text, CommandListener listener, int constraints) {
        super(title, text, 500, constraints);
        this.display = display;
        this.listener = listener;
        addCommand(OK);
        addCommand(BACK);
        // Smileys are offered only for unrestricted text, not for numeric or address input.
        if (constraints == TextField.ANY) {
            addCommand(SMILEYS);
        }
        setCommandListener(this);
        display.setCurrent(this);
    }

    public String getClampedValue() {
        return getString();
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == SMILEYS) {
            new PagedGridMenu(display, this, getCaretPosition(), this).show(display);
        } else if (listener != null) {
            listener.commandAction(command, this);
        } else {
            display.setCurrent(previous);
        }
    }
}
