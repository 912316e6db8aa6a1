/*
 * Holds only the width that ListScreen leaves free at the right edge.
 */
package unnamed;

public final class ScrollBar {
    public int width = 4;
}
