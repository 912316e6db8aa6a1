/*
 * Sends "info <id>" over the account's connection, which must be open.
 */
package unnamed;

public final class InfoRequest {
    public static void send(String id, String name) {
        Session.getInstance().account.connection.send("info " + id);
    }
}
