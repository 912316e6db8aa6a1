/*
 * One line of wrapped text with its font. Its height is the font height, and paint draws it at the
 * given x with its top at y 0 of the current graphics origin.
 */
package unnamed;

import javax.microedition.lcdui.*;

public final class TextLine {
    private String text;
    private Font font;

    public TextLine(String text, Font font) {
        this.text = text;
        this.font = font;
    }

    public boolean isEmpty() {
        return text.length() == 0;
    }

    public int getItemHeight() {
        return font.getHeight();
    }

    public void paint(Graphics graphics, int x, boolean focused) {
        graphics.setFont(font);
        graphics.drawString(text, x, 0, Graphics.TOP | Graphics.LEFT);
    }
}
