/*
 * Menu with one row per theme name, where each row's id is its index in Theme.names. Choosing a
 * row stores that index as the theme preference, saves it and closes the menu, so Theme.getColor
 * uses the new palette from then on.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;

public final class ThemeScreen extends IconMenu {
    public ThemeScreen(FakeDisplay display, Displayable previous) {
        super(Texts.themes, Preferences.getInstance());
        for (int i = 0; i < Theme.names.length; i++) {
            addItem(Theme.names[i], i, 37);
        }
        show(display);
        this.previous = previous;
    }

    public void openSelectedItem() {
        Preferences prefs = Preferences.getInstance();
        prefs.theme = ((MenuItem) getSelectedItem()).id;
        prefs.save();
        close();
    }
}
