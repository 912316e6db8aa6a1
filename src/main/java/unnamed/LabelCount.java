/*
 * A plain holder pairing a text with an integer count in public fields. It has no behaviour beyond
 * storing them.
 */
package unnamed;

import multime.MultiME;

public final class LabelCount {
    public String text;
    public int count;

    static {
        MultiME.classLoaded("ox");
    }

    public LabelCount(String text, int count) {
        this.text = text;
        this.count = count;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ox");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
