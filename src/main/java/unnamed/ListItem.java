/*
 * Row contract that ListScreen uses to measure, colour, paint, activate and label each visible
 * row.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface ListItem {
    int getItemHeight();

    int getLeftPadding();

    int getBackgroundColor();

    int getForegroundColor();

    void paint(Graphics graphics, int width, boolean focused);

    void activate();

    String getText();
}
