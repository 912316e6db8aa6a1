/*
 * Command subclass giving the BACK and OK types local names that ListScreen dispatch uses.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public final class ScreenCommand extends Command {
    public static final int CLOSE = BACK;
    public static final int SELECT = OK;

    public ScreenCommand(String label, int type, int priority) {
        super(label, type, priority);
    }
}
