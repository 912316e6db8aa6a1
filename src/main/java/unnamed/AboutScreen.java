/*
 * Shows an about alert whose text joins the MIDlet-Name and MIDlet-Version application properties
 * with a space.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;

public final class AboutScreen extends ProfileScreen {
    public AboutScreen(FakeDisplay display, Displayable previous) {
        super(display, previous, Texts.about, Main.instance.getAppProperty("MIDlet-Name") + " " + Main.instance.getAppProperty("MIDlet-Version"));
    }
}
