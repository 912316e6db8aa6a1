/*
 * Alert with no timeout showing a title and text, handed to the display together with the screen
 * to return to.
 */
package unnamed;

import javax.microedition.lcdui.*;

import multime.FakeDisplay;

public class ProfileScreen extends Alert {
    public ProfileScreen(FakeDisplay display, Displayable previous, String profile) {
        this(display, previous, Texts.profile, profile);
    }

    protected ProfileScreen(FakeDisplay display, Displayable previous, String title, String text) {
        super(title, text, null, null);
        // FOREVER keeps it up until the user dismisses it.
        setTimeout(FOREVER);
        display.setCurrent(this, previous);
    }
}
