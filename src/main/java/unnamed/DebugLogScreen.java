/*
 * Shows the session's log of sent and received lines in the history viewer.
 */
package unnamed;

import multime.FakeDisplay;

public final class DebugLogScreen extends HistoryScreen {
    public DebugLogScreen(FakeDisplay display) {
        super(display, null, Session.getInstance().log, Texts.debugLog);
    }
}
