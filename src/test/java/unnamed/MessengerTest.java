/*
 * End-to-end tests that run the MIDlet headless in an emulator against a local IM server on a free
 * port. Setup starts the server, fills the first-start account form as bob and waits for the
 * contact list. The static helpers drive screens by polling the current displayable, pick menu
 * rows with key presses and inject messages over new sockets. All tests share one running app,
 * server and account, so tests that need the server call connect first.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.*;

import org.junit.*;
import org.microemu.app.Headless;
import org.microemu.log.Logger;

public class MessengerTest {
    static StringBuffer emulatorLog = new StringBuffer();
    static ContactList home;
    static Account account;
    static int port;

    @BeforeClass
    public static void firstStartAsksForTheAccount() throws Exception {
        // Binding port 0 gets a free port from the OS. The socket is closed again so the server
        // can bind that port.
        ServerSocket free = new ServerSocket(0);
        port = free.getLocalPort();
        free.close();
        // The server's accept loop never returns, so it runs on its own executor thread. Returning
        // null makes the lambda a Callable, which may throw.
        Executors.newSingleThreadExecutor().submit(() -> {
            imserver.ImServer.main(new String[] {"" + port, "stubs/users.txt"});
            return null;
        });
        // The emulator's file system lives under this home; the file test writes into
        // target/home/.microemulator/filesystem.
        System.setProperty("user.home", new File("target/home").getAbsolutePath());
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "--impl",
            "org.microemu.cldc.file.FileSystem", "--propertiesjad", "app.jad", "unnamed.Main"});
        // Emulator log messages are collected so tests can check that platform requests such as
        // mailto and http URLs were made.
        Logger.addAppender(event -> emulatorLog.append(event.getMessage()));
        // First start shows the accounts form. Field 0 gets the user name and field 2 the server
        // port.
        AccountsScreen accounts = current(AccountsScreen.class);
        ((TextField) accounts.get(0)).setString("bob");
        ((TextField) accounts.get(2)).setString("" + port);
        accounts.commandAction(InputScreen.OK, accounts);
        home = current(ContactList.class);
        account = Session.getInstance().account;
    }

    /**
     * Polls up to 99 times at 30 ms, about 3 s, then asserts once more, so a condition that never
     * holds fails the test.
     */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 99 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    static Displayable shown() {
        return Display.getDisplay(Main.instance).getCurrent();
    }

    static <T> T current(Class<T> type) {
        until(() -> type.isInstance(shown()));
        return type.cast(shown());
    }

    /**
     * Visits each page with setPageIndex and appends its item's label plus a comma. Three rows
     * Alice, Carol and an empty label give "Alice,Carol,,".
     */
    static String labels(IconMenu menu) {
        String labels = "";
        for (int i = 0; i < menu.getPageCount(); i++) {
            labels += ((MenuItem) menu.setPageIndex(i)).label + ",";
        }
        return labels;
    }

    /**
     * Waits for the label to appear, steps with key -2 until that row is selected, then presses -5
     * to open it.
     */
    static void choose(IconMenu menu, String label) {
        until(() -> labels(menu).contains(label));
        while (!((MenuItem) menu.getSelectedItem()).label.equals(label)) {
            menu.keyPressed(-2);
        }
        menu.keyPressed(-5);
    }

    /**
     * Brings the contact list back to the front and fires its last command, which opens the main
     * menu.
     */
    static MainMenu menu() {
        home.display.setCurrent(home);
        until(() -> shown() == home);
        home.commandAction((Command) home.commands.lastElement(), home);
        return current(MainMenu.class);
    }

    static <T> T open(String label, Class<T> type) {
        choose(menu(), label);
        return current(type);
    }

    /**
     * Goes online through the status menu only when not connected, then waits until the contact
     * list can refresh.
     */
    static void connect() {
        if (!account.isConnected()) {
            choose(open(Texts.status, StatusScreen.class), Texts.online);
        }
        until(() -> account.isConnected() && home.canRefresh());
    }

    /**
     * Logs in as another user on a new socket and sends one line. It then waits until the last log
     * message ends with the line after its first 8 characters, which is the text after "msg bob ".
     */
    static void send(String user, String line) throws IOException {
        new PrintWriter(new Socket("localhost", port).getOutputStream(), true).println("login " + user + "\n" + line);
        until(() -> ((Message) Session.getInstance().log.lastElement()).text.endsWith(line.substring(8)));
    }

    @Test
    public void menuFollowsStateAndFlagsAndItsRowsMove() {
        // The menu is built while connected, with mail off and a reply awaited, and shows 17 rows.
        // The flags are then changed back for the later menu.
        connect();
        Config.getInstance().mailEnabled = false;
        home.awaitingReply = true;
        MainMenu menu = menu();
        assertEquals(17, menu.getPageCount());
        Config.getInstance().mailEnabled = true;
        home.awaitingReply = false;
        // From the first row, keys -1 then -4 should leave row 16 selected, the last of 17.
        menu.keyPressed(-1);
        menu.keyPressed(-4);
        assertEquals(16, menu.selectedRow);
        menu.keyPressed(-2);
        menu.keyPressed(-3);
        // A tap two row heights plus one pixel below the top lands in row 2, counting from 0.
        menu.pointerPressed(9, menu.top + 2 * menu.getSelectedItem().getItemHeight() + 1);
        assertEquals(2, menu.selectedRow);
        choose(menu, Texts.disconnect);
        assertEquals(Texts.disconnectedStatus, home.getTitle());
        // After disconnecting, the rebuilt menu, with mail on and no reply awaited, has 12 rows.
        assertEquals(12, menu().getPageCount());
    }

    @Test
    public void settingsClampTheTimeZoneAndAreSaved() {
        SettingsScreen settings = open(Texts.settings, SettingsScreen.class);
        settings.keyPressed(-5);
        ClampedNumberField field = current(ClampedNumberField.class);
        field.setString("42");
        // Passing the field as the displayable takes SettingsScreen's branch for the time zone
        // field, not the menu's.
        settings.commandAction(InputScreen.OK, field);
        settings.keyPressed(-2);
        settings.keyPressed(-5);
        // 42 is expected to be clamped to 12. New Preferences objects check that both values were
        // saved, not only held in memory.
        assertEquals(12, new Preferences().timeZone);
        assertFalse(new Preferences().menuIcons);
    }

    @Test
    public void themesAboutHelpMailAndFiles() throws IOException {
        choose(open(Texts.themes, ThemeScreen.class), "Dark");
        // In the Dark palette colour 2, the row colour, is black.
        assertEquals(0, Theme.getColor(2));
        assertEquals("Messenger 1.0", open(Texts.about, Alert.class).getString());
        assertTrue(open(Texts.help, Alert.class).getString().contains("3/9"));
        MailScreen mail = open(Texts.mail, MailScreen.class);
        mail.setString("a@b.c");
        mail.commandAction(InputScreen.OK, mail);
        until(() -> emulatorLog.indexOf("mailto:a@b.c") >= 0);
        // Makes a 5-byte file c/d/a in the emulator's file system. Opening it should show an alert
        // with its size, 5.
        new File("target/home/.microemulator/filesystem/c/d").mkdirs();
        new FileOutputStream("target/home/.microemulator/filesystem/c/d/a").write(new byte[5]);
        assertTrue(labels(open(Texts.files, FileBrowser.class)).contains("c/"));
        choose(new FileBrowser(null, home.display, null, "c/d/", false), "a");
        assertEquals("5", current(Alert.class).getString());
    }

    @Test
    public void onlineUsesTheSavedServerWhereContactsAreAddedAndFound() {
        AccountsScreen accounts = open(Texts.accounts, AccountsScreen.class);
        ((TextField) accounts.get(2)).setString("1");
        accounts.commandAction(InputScreen.OK, accounts);
        account.disconnect();
        choose(open(Texts.status, StatusScreen.class), Texts.online);
        assertEquals(Texts.connectionFailed, home.getTitle());
        Preferences.getInstance().port = port;
        connect();
        assertEquals(Texts.online, home.getTitle());
        ContactForm form = open(Texts.addContact, ContactForm.class);
        ((TextField) form.get(0)).setString("dave");
        form.commandAction(InputScreen.OK, form);
        choose(menu(), Texts.refreshContacts);
        // The third, empty label is expected from dave, who was added without a display name.
        until(() -> labels(home).equals("Alice,Carol,,"));
        InputScreen input = open(Texts.search, InputScreen.class);
        input.setString("car");
        input.commandAction(InputScreen.OK, input);
        // Searching "car" should list Carol, and choosing her opens a contact form with her id.
        choose(current(SearchScreen.class), "Carol");
        assertEquals("carol", ((TextField) current(ContactForm.class).get(0)).getString());
    }

    @Test
    public void profilesAreAskedForOnce() {
        connect();
        choose(menu(), Texts.myProfile);
        assertEquals("Plays chess.", current(ProfileScreen.class).getString());
        int lines = Session.getInstance().log.size();
        choose(menu(), Texts.myProfile);
        current(ProfileScreen.class);
        // A second request for the own profile must add no log lines, so the first answer is
        // reused.
        assertEquals(lines, Session.getInstance().log.size());
        choose(open(Texts.services, ServicesScreen.class), "Weather");
        assertTrue(current(ProfileScreen.class).getString().startsWith("Sunny"));
    }

    @Test
    public void ignoredMessagesAreDroppedAndTrafficIsCounted() throws IOException {
        connect();
        IconMenu privacy = open(Texts.privacy, PrivacyScreen.class);
        // Choosing Alice marks her ignored, so her first message must not reach history. Choosing
        // the marked row unignores her, and only the second message adds an entry.
        choose(privacy, "Alice");
        int count = Session.getInstance().history.size();
        send("alice", "msg bob hidden");
        choose(privacy, Texts.ignoredMark + "Alice");
        send("alice", "msg bob shown");
        assertEquals(count + 1, Session.getInstance().history.size());
        assertTrue(open(Texts.traffic, Alert.class).getString().matches("Sent: [1-9]\\d*\nReceived: [1-9]\\d*"));
    }

    @Test
    public void historyRowsCollapseAndOpenTheirLinks() throws IOException {
        connect();
        // The message holds five links, separated by spaces and a no-break space, which the link
        // list must count as 5.
        send("carol", "msg bob bob: (http://a ftp://b\u00a0https://c tel:1 native:d)");
        HistoryScreen history = open(Texts.history, HistoryScreen.class);
        history.resetToEnd();
        ExpandableItem row = (ExpandableItem) history.getSelectedItem();
        until(() -> row.children != null);
        assertEquals(row.model.getTimeText(), row.getText());
        history.keyPressed(-5);
        assertEquals(16, row.getItemHeight());
        history.commandAction((Command) history.commands.elementAt(1), history);
        assertTrue(row.selected);
        history.commandAction((Command) history.commands.elementAt(0), history);
        assertEquals(5, current(List.class).size());
        history.commandAction(InputScreen.OK, current(List.class));
        until(() -> emulatorLog.indexOf("http://a") >= 0);
        // The debug log screen shows one page per log entry.
        assertEquals(Session.getInstance().log.size(), open(Texts.debugLog, DebugLogScreen.class).getPageCount());
    }

    @Test
    public void smileyGridMovesAndGroupChatSendsTheChoice() {
        connect();
        GroupChatScreen chat = open(Texts.groupChat, GroupChatScreen.class);
        chat.commandAction((Command) chat.commands.lastElement(), chat);
        InputScreen input = current(InputScreen.class);
        input.commandAction(InputScreen.SMILEYS, input);
        PagedGridMenu grid = current(PagedGridMenu.class);
        grid.keyPressed('4');
        grid.keyPressed('3');
        // Codes follow the frame order in TextFormatter: :> is code 13, :| code 9 and =) code 22,
        // the last one chosen and sent.
        assertEquals(":>", grid.getText());
        grid.pointerPressed(165, grid.top + 1);
        grid.keyPressed('6');
        assertEquals(":|", grid.getText());
        grid.pointerPressed(161, grid.top + 19);
        grid.keyPressed('9');
        grid.keyPressed(-5);
        input.commandAction(InputScreen.OK, input);
        until(() -> chat.getPageCount() > 0 && ((Message) Session.getInstance().groupChat.lastElement()).text.equals("bob: =)"));
    }
}
