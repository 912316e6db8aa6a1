/*
 * Lazily loaded singleton of user settings stored as record 1 of the "prefs" record store. The
 * constructor reads the fields in a fixed order and save writes them in the same order, so both
 * lists must change together. A read failure keeps the defaults for every field not yet read.
 */
package unnamed;

import java.io.*;

import javax.microedition.rms.RecordStore;

public final class Preferences {
    public String login = "";
    public String host = "localhost";
    public int port = 5190;
    public int timeZone;
    public int theme;
    public boolean menuIcons = true;
    private static Preferences instance;

    Preferences() {
        try {
            // Opening with create true makes the store on first run; the empty store then makes
            // getRecord throw, leaving every default.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(RecordStore.openRecordStore("prefs", true).getRecord(1)));
            login = in.readUTF();
            host = in.readUTF();
            port = in.readInt();
            timeZone = in.readInt();
            theme = in.readInt();
            menuIcons = in.readBoolean();
        } catch (Exception e) {
        }
    }

    public static Preferences getInstance() {
        return instance == null ? (instance = new Preferences()) : instance;
    }

    public void save() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeUTF(login);
            out.writeUTF(host);
            out.writeInt(port);
            out.writeInt(timeZone);
            out.writeInt(theme);
            out.writeBoolean(menuIcons);
            RecordStore store = RecordStore.openRecordStore("prefs", true);
            // Adds an empty record so setRecord has record 1 to overwrite; the first record added
            // to a new store gets id 1.
            if (store.getNumRecords() == 0) {
                store.addRecord(null, 0, 0);
            }
            store.setRecord(1, bytes.toByteArray(), 0, bytes.size());
        } catch (Exception e) {
        }
    }
}
