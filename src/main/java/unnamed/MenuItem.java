/*
 * Single-line menu row drawing an optional sprite icon followed by its label in the medium font.
 * It has no action or tooltip of its own; owning screens interpret its id.
 */
package unnamed;

import javax.microedition.lcdui.*;

public final class MenuItem implements ListItem {
    /**
     * Its meaning belongs to the owning menu, e.g. an index into IconMenu.contacts.
     */
    public int id;
    public String label;
    private int icon;

    public MenuItem(String label, int id, int icon) {
        this.label = label;
        this.id = id;
        this.icon = icon;
    }

    public int getItemHeight() {
        // The taller of text and icon, plus 2 pixels; paint draws at y 1.
        return Math.max(FontCache.getFont(false, FontCache.mediumSlot).getHeight(), Icons.getInstance().frameHeight) + 2;
    }

    public int getLeftPadding() {
        return 2;
    }

    public int getBackgroundColor() {
        return Theme.getColor(2);
    }

    public int getForegroundColor() {
        return Theme.getColor(0);
    }

    public void paint(Graphics graphics, int width, boolean focused) {
        int x = 0;
        if (icon >= 0) {
            Icons.getInstance().drawFrame(graphics, icon, 0, 1);
            // The label starts 2 pixels right of the icon; without an icon it starts at the
            // padding edge.
            x = Icons.getInstance().frameWidth + 2;
        }
        graphics.setFont(FontCache.getFont(false, FontCache.mediumSlot));
        graphics.drawString(label, x, 1, Graphics.TOP | Graphics.LEFT);
    }

    public void activate() {
    }

    public String getText() {
        return null;
    }
}
