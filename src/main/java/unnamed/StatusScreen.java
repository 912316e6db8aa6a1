/*
 * Status menu offering online and away.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;

public final class StatusScreen extends IconMenu {
    public StatusScreen(FakeDisplay display, Displayable previous) {
        super(Texts.status, Preferences.getInstance());
        addItem(Texts.online, 0, 23);
        addItem(Texts.away, 1, 24);
        show(display);
        this.previous = previous;
    }

    /**
     * The menu closes first. If the account is not connected, a connect is tried. The chosen label
     * is sent as status text only when the account is connected afterwards, so a failed connect
     * sends nothing.
     */
    public void openSelectedItem() {
        close();
        Account account = Session.getInstance().account;
        if (!account.isConnected()) {
            account.connect();
        }
        if (account.isConnected()) {
            account.setStatusText(((MenuItem) getSelectedItem()).label);
        }
    }
}
