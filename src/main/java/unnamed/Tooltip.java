/*
 * Paints a one-line label at the graphics origin in the small plain font. It draws a background
 * box in the row colour, as wide as the text plus 2 pixels each side, then the text in the text
 * colour. It returns the font height, so callers know the height used.
 */
package unnamed;

import javax.microedition.lcdui.*;

public final class Tooltip {
    public static int getSpacing() {
        return 2;
    }

    public static int draw(Graphics graphics, String text) {
        Font font = FontCache.getFont(false, FontCache.smallSlot);
        graphics.setColor(Theme.getColor(2));
        graphics.fillRect(0, 0, font.stringWidth(text) + 2 * getSpacing(), font.getHeight());
        graphics.setColor(Theme.getColor(0));
        graphics.setFont(font);
        graphics.drawString(text, getSpacing(), 0, Graphics.TOP | Graphics.LEFT);
        return font.getHeight();
    }
}
