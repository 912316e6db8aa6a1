/*
 * Owns one TCP socket to the saved host and port and exchanges newline-terminated UTF-8 text lines
 * over it. The constructor starts a reader thread running run, which splits incoming bytes at each
 * newline and passes every line to Account.handle, while send writes one line from the caller's
 * thread. Both directions are copied into the session log and added to the account's byte
 * counters.
 */
package unnamed;

import java.io.*;

import javax.microedition.io.*;

public final class Connection implements Runnable {
    private Account account;
    private StreamConnection socket;
    private InputStream in;
    private OutputStream out;

    public Connection(Account account) throws IOException {
        Preferences prefs = Preferences.getInstance();
        this.account = account;
        socket = (StreamConnection) Connector.open("socket://" + prefs.host + ":" + prefs.port);
        in = socket.openInputStream();
        out = socket.openOutputStream();
        new Thread(this).start();
    }

    public void send(String line) {
        Session.getInstance().log.addElement(new Message(">", line));
        try {
            byte[] bytes = (line + "\n").getBytes("UTF-8");
            out.write(bytes);
            out.flush();
            // Counts encoded bytes including the newline, e.g. "roster" adds 7.
            account.sent.count += bytes.length;
        } catch (IOException e) {
            account.disconnect();
        }
    }

    public void run() {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        try {
            // received grows by one per byte read, newlines included; the loop ends at end of
            // stream, and trailing bytes without a newline are never handled.
            for (int b; (b = in.read()) >= 0; account.received.count++) {
                if (b != '\n') {
                    line.write(b);
                } else {
                    // Bytes are collected before decoding so multi-byte UTF-8 characters are never
                    // split.
                    String text = new String(line.toByteArray(), "UTF-8");
                    line.reset();
                    Session.getInstance().log.addElement(new Message("<", text));
                    account.handle(text);
                }
            }
        } catch (IOException e) {
        }
    }

    public void close() {
        try {
            socket.close();
            in.close();
            out.close();
        } catch (IOException e) {
        }
    }
}
