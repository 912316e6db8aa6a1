/*
 * Profile-style screen with the traffic title. It shows two lines, one each for sent and received,
 * in the form "text: count".
 */
package unnamed;

import multime.FakeDisplay;

public final class TrafficScreen extends ProfileScreen {
    public TrafficScreen(FakeDisplay display, Account account) {
        super(display, Session.getInstance().contactList, Texts.traffic, account.sent.text + ": " + account.sent.count + "\n" + account.received.text + ": " + account.received.count);
    }
}
