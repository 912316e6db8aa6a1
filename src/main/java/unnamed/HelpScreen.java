/*
 * Alert titled with the help label showing the fixed help text.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;

public final class HelpScreen extends ProfileScreen {
    public HelpScreen(FakeDisplay display, Displayable previous) {
        super(display, previous, Texts.help, Texts.helpText);
    }
}
