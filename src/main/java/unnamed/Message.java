/*
 * One log or chat line stamped at creation, stored as "from: text", and marked when it contains
 * the user's login. Times are shown in GMT shifted by the whole-hour time-zone preference.
 */
package unnamed;

import java.util.*;

public final class Message {
    public String text;
    public long time = Clock.now();
    public int height = -1;
    public boolean marked;
    public boolean collapsed;

    public Message(String from, String text) {
        String login = Preferences.getInstance().login;
        // The length check stops an empty login from marking every message, since indexOf of an
        // empty string is 0.
        marked = login.length() > 0 && text.indexOf(login) >= 0;
        this.text = from + ": " + text;
    }

    public int getColor() {
        return Theme.getColor(0);
    }

    public String getTimeText() {
        // Drops the "dd.mm " prefix, leaving "hh:mm".
        return getDateTimeText().substring(6);
    }

    public String getDateTimeText() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Example: timeZone 3 adds 10800000 ms, so 22:30 GMT shows as 01:30 the next day.
        calendar.setTime(new Date(time + Preferences.getInstance().timeZone * 3600000L));
        return twoDigits(calendar.get(Calendar.DAY_OF_MONTH)) + "." + twoDigits(calendar.get(Calendar.MONTH) + 1) + " "
            + twoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + twoDigits(calendar.get(Calendar.MINUTE));
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : "" + value;
    }
}
