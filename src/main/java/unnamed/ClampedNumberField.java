/*
 * Wraps an input screen so that its text is read back as an integer kept within a minimum and
 * maximum. The constructor picks a decimal text constraint when the minimum is negative and a
 * numeric one otherwise.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

import multime.FakeDisplay;
import multime.MultiME;

public final class ClampedNumberField extends InputScreen {
    private int minValue;
    private int maxValue;
    private String defaultText;

    static {
        MultiME.classLoaded("ot");
    }

    public ClampedNumberField(FakeDisplay display, String title, String defaultText, int minVal, int maxVal) {
        super(display, title, defaultText, null, minVal < 0 ? TextField.DECIMAL : TextField.NUMERIC);
        this.minValue = minVal;
        this.maxValue = maxVal;
        this.defaultText = defaultText;
    }

    /**
     * Parses the parent's text and clamps it. With min 0 and max 99, "150" gives "99" and "-4"
     * gives "0". Any text that parseInt rejects, including an empty string, returns the default
     * text given to the constructor.
     */
    public final String getClampedValue() {
        try {
            int val = Integer.parseInt(super.getClampedValue());
            if (val > this.maxValue) {
                return Integer.toString(this.maxValue);
            } else {
                return val < this.minValue ? Integer.toString(this.minValue) : Integer.toString(val);
            }
        } catch (NumberFormatException e) {
            return this.defaultText;
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ot");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
