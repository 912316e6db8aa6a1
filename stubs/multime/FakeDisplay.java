// Stand-in for the multime converter's display wrapper: hands each call on to the MIDlet's Display.
package multime;

import javax.microedition.lcdui.*;
import javax.microedition.midlet.MIDlet;

public final class FakeDisplay {
    private final Display display;

    public FakeDisplay(MIDlet midlet) {
        display = Display.getDisplay(midlet);
    }

    public void setCurrent(Displayable next) {
        display.setCurrent(next);
    }

    // In turn with earlier changes, which the Display defers while it shows an alert at once.
    public void setCurrent(Alert alert, Displayable next) {
        display.setCurrent(next);
        display.setCurrent(alert);
    }

    public Displayable getCurrent() {
        return display.getCurrent();
    }
}
