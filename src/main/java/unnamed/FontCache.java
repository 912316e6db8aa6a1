/*
 * Caches MIDP fonts so that each face, style and size combination is created at most once. getFont
 * maps a size code of 0, 8 or 16 (the MIDP medium, small and large sizes) and a bold flag to one
 * of six proportional fonts, built lazily on first request. The public slot fields hold size codes
 * that callers pass to getFont and are all 0 here. staticSuperCleaningRoutine drops the cached
 * fonts so that later calls create them again.
 */
package unnamed;

import javax.microedition.lcdui.Font;

import multime.MultiME;

public final class FontCache {

    /**
     * Size codes passed to getFont by callers. A value of 0 selects the medium fonts.
     */
    public static int smallSlot = 0;
    public static int mediumSlot = 0;
    public static int largeSlot = 0;
    public static int boldSlot = 0;

    private static Font smallPlainFont;
    private static Font smallBoldFont;
    private static Font mediumPlainFont;
    private static Font mediumBoldFont;
    private static Font largePlainFont;
    private static Font largeBoldFont;

    static {
        MultiME.classLoaded("ou");
    }

    private static final Font getSmallPlainFont() {
        // Face 64 is the proportional face, style 0 is plain and 1 is bold, and sizes 8, 0 and 16
        // are small, medium and large. The same values are used in every getter below.
        return smallPlainFont == null ? (smallPlainFont = Font.getFont(64, 0, 8)) : smallPlainFont;
    }

    private static final Font getSmallBoldFont() {
        return smallBoldFont == null ? (smallBoldFont = Font.getFont(64, 1, 8)) : smallBoldFont;
    }

    private static final Font getMediumPlainFont() {
        return mediumPlainFont == null ? (mediumPlainFont = Font.getFont(64, 0, 0)) : mediumPlainFont;
    }

    private static final Font getMediumBoldFont() {
        return mediumBoldFont == null ? (mediumBoldFont = Font.getFont(64, 1, 0)) : mediumBoldFont;
    }

    private static final Font getLargePlainFont() {
        return largePlainFont == null ? (largePlainFont = Font.getFont(64, 0, 16)) : largePlainFont;
    }

    private static final Font getLargeBoldFont() {
        return largeBoldFont == null ? (largeBoldFont = Font.getFont(64, 1, 16)) : largeBoldFont;
    }

    /**
     * Any size code other than 0, 8 or 16 falls back to the small plain font, whatever the bold
     * flag.
     */
    public static final Font getFont(boolean bold, int size) {
        switch (size) {
            case 0: return bold ? getMediumBoldFont() : getMediumPlainFont();
            case 8: return bold ? getSmallBoldFont() : getSmallPlainFont();
            case 16: return bold ? getLargeBoldFont() : getLargePlainFont();
        }
        return getSmallPlainFont();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ou");
        smallSlot = 0;
        mediumSlot = 0;
        largeSlot = 0;
        boldSlot = 0;
    }

    /**
     * Clears every cached font and resets the slots, so the next getFont call builds its font
     * anew.
     */
    public static void staticSuperCleaningRoutine() {
        smallPlainFont = null;
        smallBoldFont = null;
        mediumPlainFont = null;
        mediumBoldFont = null;
        largePlainFont = null;
        largeBoldFont = null;
        smallSlot = 0;
        mediumSlot = 0;
        largeSlot = 0;
        boldSlot = 0;
    }
}
