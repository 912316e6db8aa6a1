/*
 * Asks for a query, then shows the results as a menu. OK sends a "search" line and registers this
 * menu as the account's item list, so "item" lines from the server fill it; Back closes. Choosing
 * a result opens a prefilled add-contact form.
 */
package unnamed;

import javax.microedition.lcdui.*;

import multime.FakeDisplay;

public final class SearchScreen extends IconMenu {
    public SearchScreen(FakeDisplay display, Displayable previous) {
        super(Texts.search, Preferences.getInstance());
        this.display = display;
        this.previous = previous;
        new InputScreen(display, Texts.search, "", this, TextField.ANY);
    }

    public void onCommand(ScreenCommand command, Displayable displayable) {
        // Commands from this menu go to the base class; all others come from the query box.
        if (displayable == this) {
            super.onCommand(command, displayable);
        } else if (command == InputScreen.OK) {
            Account account = Session.getInstance().account;
            account.itemList = this;
            account.connection.send("search " + ((InputScreen) displayable).getString());
            // Shown at once; results arrive later on the reader thread, and each add refreshes the
            // screen.
            show(display);
        } else {
            close();
        }
    }

    public void openSelectedItem() {
        Contact user = getSelectedContact();
        if (user != null) {
            new ContactForm(display, user.id, user.getName(), false);
        }
    }
}
