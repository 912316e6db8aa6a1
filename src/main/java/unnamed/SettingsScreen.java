/*
 * Settings menu with two rows: time zone (id 0) and menu icons (id 1). Choosing the time zone
 * opens a number field bounded to -12..12, with this screen as its listener. Choosing the other
 * row flips the icon flag and saves it at once.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;

public final class SettingsScreen extends IconMenu {
    private Preferences prefs = Preferences.getInstance();

    public SettingsScreen(FakeDisplay display, Displayable previous) {
        super(Texts.settings, Preferences.getInstance());
        addItem(Texts.timeZone, 0, 36);
        addItem(Texts.menuIcons, 1, 36);
        show(display);
        this.previous = previous;
    }

    public void openSelectedItem() {
        if (((MenuItem) getSelectedItem()).id == 0) {
            new ClampedNumberField(display, Texts.timeZone, "" + prefs.timeZone, -12, 12).setCommandListener(this);
        } else {
            prefs.menuIcons = !prefs.menuIcons;
            prefs.save();
        }
    }

    /**
     * Commands from this menu go to the base class, and any other source is the time zone field.
     * OK parses, stores and saves the value, and every command from the field returns to this
     * menu.
     */
    public void onCommand(ScreenCommand command, Displayable displayable) {
        if (displayable == this) {
            super.onCommand(command, displayable);
        } else {
            if (command == InputScreen.OK) {
                prefs.timeZone = Integer.parseInt(((InputScreen) displayable).getClampedValue());
                prefs.save();
            }
            display.setCurrent(this);
        }
    }
}
