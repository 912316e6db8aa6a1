/*
 * MIDlet entry point that stores itself for global access, shows the contact list, and opens
 * account settings when no login is saved.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

import multime.FakeDisplay;

public final class Main extends MIDlet {
    public static Main instance;

    protected void startApp() {
        // Set before anything else runs, since other classes read application properties and make
        // platform requests through it.
        instance = this;
        FakeDisplay display = new FakeDisplay(this);
        ContactList home = Session.getInstance().contactList;
        home.show(display);
        if (Preferences.getInstance().login.length() == 0) {
            new AccountsScreen(display, home, true);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public static void request(String url) {
        try {
            // Failures such as an unsupported URL are swallowed silently.
            instance.platformRequest(url);
        } catch (Exception e) {
        }
    }
}
