/*
 * Returns colours from one of two fixed palettes, chosen by the saved theme preference. The theme
 * index picks the row, matching the order of names, and the colour index picks the column.
 */
package unnamed;

/** Colours: 0 text, 1 focus, 2 row, 3 expanded message, 4 grid. */
public final class Theme {
    public static final String[] names = {"Light", "Dark"};
    private static final int[][] palettes = {
        {0x000000, 0xA0C8FF, 0xFFFFFF, 0xE8E8F8, 0x000000},
        {0xFFFFFF, 0x305080, 0x000000, 0x202038, 0xFFFFFF}};

    public static int getColor(int index) {
        return palettes[Preferences.getInstance().theme][index];
    }
}
