/*
 * Builds the main icon menu from the account's connection state and the Config feature flags, then
 * opens the chosen screen or action. Each item is added with a fixed id, so openSelectedItem
 * dispatches on that id whatever subset of items was shown. The Session, Preferences and Config
 * singletons are fetched once in the constructor and reused when an item is chosen.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;

public final class MainMenu extends IconMenu {
    public Config config;
    public Session session;
    public Preferences prefs;

    static {
        MultiME.classLoaded("oz");
    }

    /**
     * The second argument of addItem is the id later switched on in openSelectedItem. Ids stay
     * fixed even when earlier items are left out.
     */
    public MainMenu(FakeDisplay display, Displayable previous) {
        super(Texts.mainMenu, Preferences.getInstance());
        this.session = Session.getInstance();
        this.prefs = Preferences.getInstance();
        this.config = Config.getInstance();
        // Connection state is read once here and decides which items exist. openSelectedItem reads
        // it again when an item is chosen.
        boolean connected = this.session.account.isConnected();
        if (connected) {
            this.addItem(Texts.addContact, 0, 21);
        }

        if (connected) {
            this.addItem(Texts.search, 1, 19);
        }

        if (this.config.groupChatEnabled && connected) {
            this.addItem(Texts.groupChat, 2, 17);
        }

        if (connected) {
            this.addItem(Texts.myProfile, 3, 1);
        }

        // Status, settings, accounts, history, files, themes, traffic, about, help and disconnect
        // are added whatever the connection state.
        this.addItem(Texts.status, 4, 23);
        this.addItem(Texts.settings, 5, 36);
        this.addItem(Texts.accounts, 6, 1);
        if (connected) {
            this.addItem(Texts.privacy, 7, 1);
        }

        if (this.config.mailEnabled) {
            this.addItem(Texts.mail, 8, 35);
        }

        this.addItem(Texts.history, 9, 3);
        this.addItem(Texts.files, 10, 16);
        if (connected) {
            if (this.config.servicesEnabled) {
                this.addItem(Texts.services, 11, 52);
            }
        }

        this.addItem(Texts.themes, 12, 37);
        this.addItem(Texts.traffic, 13, 36);
        this.addItem(Texts.about, 14, 23);
        this.addItem(Texts.help, 15, 48);
        // The debug log item uses id 18 and refresh uses id 19. Ids 16 and 17 are never added.
        if (this.config.debugLogEnabled) {
            this.addItem(Texts.debugLog, 18, 3);
        }

        // The refresh item needs both a refreshable contact list and a live connection.
        if (this.session.contactList.canRefresh()&& connected) {
            this.addItem(Texts.refreshContacts, 19, 32);
        }

        this.addItem(Texts.disconnect, 22, 21);
        this.show(display);
        // previous is stored after show and is passed to the screens opened from the menu.
        this.previous = previous;
    }

    /**
     * The menu is closed before anything is opened, so a new screen replaces it rather than
     * stacking on it.
     */
    public final void openSelectedItem() {
        this.close();
        // Re-checked because the connection may drop between building the menu and choosing an
        // item. Ids 0 to 3 do nothing when offline.
        boolean connected = this.session.account.isConnected();
        MenuItem item = (MenuItem)this.getSelectedItem();
        if (item != null) {
            switch(item.id) {
                case 0:
                    if (connected) {
                        new ContactForm(this.display, null, null, false);
                    }
                    break;
                case 1:
                    if (connected) {
                        new SearchScreen(this.display, this.previous);
                    }
                    break;
                case 2:
                    if (connected) {
                        new GroupChatScreen(this.display);
                    }
                    break;
                case 3:
                    if (connected) {
                        // The own profile is shown at once if already cached. Otherwise a request
                        // is sent with the contact's id and name, and no screen opens here.
                        Contact self = this.session.account.getOwnContact();
                        // show the cached profile, or request it first
                        if (self.profile != null) {
                            new ProfileScreen(this.display, this.previous, self.profile);
                        } else {
                            InfoRequest.send(self.id, self.getName());
                        }
                    }
                    break;
                // Any id without a case, including the unused 16, 17, 20 and 21, closes the menu
                // and does nothing else.
                default:
                    break;
                case 4:
                    new StatusScreen(this.display, this.previous);
                    break;
                case 5:
                    new SettingsScreen(this.display, this.previous);
                    break;
                case 6:
                    new AccountsScreen(this.display, this.previous, false);
                    break;
                case 7:
                    // Privacy (7) and services (11) do not re-check the connection here. They are
                    // only added when the constructor saw a connection.
                    new PrivacyScreen(this.display, this.previous);
                    break;
                case 8:
                    new MailScreen(this.display, this.previous);
                    break;
                case 9:
                    new HistoryScreen(this.display, this.previous);
                    break;
                case 10:
                    new FileBrowser(null, this.display, this.session.account, null, false);
                    break;
                case 11:
                    new ServicesScreen(this.display);
                    break;
                case 12:
                    new ThemeScreen(this.display, this.previous);
                    break;
                case 13:
                    new TrafficScreen(this.display, this.session.account);
                    break;
                case 14:
                    new AboutScreen(this.display, this.previous);
                    break;
                case 15:
                    new HelpScreen(this.display, this.previous);
                    break;
                case 18:
                    new DebugLogScreen(this.display);
                    break;
                case 19:
                    // Sends a fresh contact list request over the account's current connection.
                    this.session.account.connection.send(ContactListRequest.create());
                    break;
                case 22:
                    // The status text is set before disconnecting.
                    this.session.account.setStatusText(Texts.disconnectedStatus);
                    this.session.account.disconnect();
            }
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("oz");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
