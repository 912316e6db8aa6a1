/*
 * A list row that shows one Message as wrapped text lines, which TextFormatter lays out for the
 * owning ListScreen. paint asks for a layout while no lines are set. setChildren stores the lines,
 * recomputes the height kept in the message and tells the owner to re-layout, for every complete
 * result and only some partial ones. activate toggles the collapsed state, which limits height and
 * painting to the first line, and re-runs layout if the last result was partial. getLinks pulls
 * URL-like substrings out of the message text.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class ExpandableItem implements ListItem {
    public Message model;
    
    /**
     * Supplies the layout width, and its relayout is called when the lines change.
     */
    private ListScreen owner;
    /**
     * TextLine rows from the last setChildren call. It stays null until the first layout result
     * arrives.
     */
    public Vector children;
    public boolean expanded;
    public boolean selected;
    /**
     * True when the last setChildren call was partial, so activate knows to lay the text out
     * again.
     */
    private boolean dirty = false;
    /**
     * Countdown that throttles owner relayouts for partial results. It starts at 0 and is reset to
     * 5 after each relayout.
     */
    public byte refreshCounter;

    static {
        MultiME.classLoaded("pa");
    }

    public ExpandableItem(Message model, ListScreen owner, boolean selected) {
        this.model = model;
        this.owner = owner;
        this.selected = selected;
    }

    /**
     * A negative model height means it has not been measured yet, so one line of the label font is
     * used. A marked message is never shorter than one icon frame.
     */
    public final int getItemHeight() {
        if (this.model == null) {
            return 0;
        } else {
            if (this.model.height < 0) {
                this.model.height = labelFont().getHeight();
            }

            if (this.model.marked) {
                int iconHeight = Icons.getInstance().frameHeight;
                if (this.model.height < iconHeight) {
                    return iconHeight;
                }
            }

            return this.model.height;
        }
    }

    private static Font labelFont() {
        return FontCache.getFont(false, FontCache.mediumSlot);
    }

    public final int getLeftPadding() {
        return 0;
    }

    public final int getBackgroundColor() {
        return Theme.getColor(this.expanded ? 3 : 2);
    }

    public final int getForegroundColor() {
        return this.model.getColor();
    }

    /**
     * Saves the current translation so that it can be restored exactly after the per-line
     * translations below.
     */
    public final void paint(Graphics graphics, int width, boolean focused) {
        int translateX = graphics.getTranslateX();
        int translateY = graphics.getTranslateY();
        graphics.translate(2, 0);
        if (this.children == null) {
            TextFormatter.getInstance().layout(this, this.owner.getLayoutWidth());
            return;
        }

        Enumeration lines = this.children.elements();
        TextLine line;
        // drawing stops at the first empty line
        while (lines.hasMoreElements() && !(line = (TextLine)lines.nextElement()).isEmpty()) {
            int lineHeight = line.getItemHeight();
            int clipY = graphics.getClipY();
            // Lines outside the clip are skipped but still advance the translation, so the lines
            // after them stay in place.
            if (clipY <= lineHeight && clipY + graphics.getClipHeight() > 0) {
                // A collapsed message with more than one line gets a leading icon, and its text is
                // shifted 8 pixels right.
                if (this.model.collapsed && this.children.size() > 1) {
                    Icons.getInstance().drawFrame(graphics, 22, 0, 0);
                    graphics.translate(8, 0);
                }

                line.paint(graphics, 0, focused);
            }

            graphics.translate(0, lineHeight);
            if (this.model.collapsed) {
                break;
            }
        }

        // Undoes every translate made above by moving back by the difference from the saved
        // origin.
        graphics.translate(translateX - graphics.getTranslateX(), translateY - graphics.getTranslateY());
        if (this.model.marked) {
            int right = graphics.getClipX() + graphics.getClipWidth();
            // The mark icon is right-aligned with a 3 pixel gap from the clip's right edge.
            Icons.getInstance().drawFrame(graphics, 39, right - Icons.getInstance().frameWidth - 3, 0);
        }
    }

    /**
     * Toggling changes which lines count, so the height is recomputed before any relayout.
     */
    public final void activate() {
        this.model.collapsed = !this.model.collapsed;
        this.updateHeight();
        if (this.dirty) {
            this.dirty = false;
            TextFormatter.getInstance().layout(this, this.owner.getLayoutWidth());
        }
    }

    /**
     * Height is recomputed first so that the owner's relayout sees the new value.
     */
    public final void setChildren(Vector lines, boolean complete) {
        this.children = lines;
        this.updateHeight();
        this.dirty = !complete;
        // partial results only refresh the owner every few calls
        if (complete || this.model.collapsed || --this.refreshCounter < 0) {
            this.refreshCounter = 5;
            this.owner.relayout();
        }
    }

    /**
     * Sums the heights of the line rows, counting only the first row while the message is
     * collapsed.
     */
    private void updateHeight() {
        int height = 0;
        Enumeration lines = this.children.elements();

        while(lines.hasMoreElements()) {
            height += ((TextLine)lines.nextElement()).getItemHeight();
            if (this.model.collapsed) {
                break;
            }
        }

        this.model.height = height;
    }

    /**
     * Each prefix is scanned on its own, so links come grouped by prefix. A link that appears
     * twice is returned twice. null is returned instead of an empty vector.
     */
    public final Vector getLinks() {
        Vector links = new Vector();
        collectLinks(this.model.text, "http://", links);
        collectLinks(this.model.text, "https://", links);
        collectLinks(this.model.text, "tel:", links);
        collectLinks(this.model.text, "ftp://", links);
        collectLinks(this.model.text, "native:", links);
        return links.size() == 0 ? null : links;
    }

    private static void collectLinks(String text, String prefix, Vector links) {
        int pos = 0;
        int length = text.length();

        int start;
        // pos resumes at the end of the previous match, so the scan moves forward and ends once
        // pos reaches the text length.
        while(pos < length && (start = text.indexOf(prefix, pos)) >= 0) {
            for(pos = start; pos < length; ++pos) {
                char ch;
                if ((ch = text.charAt(pos)) == ' ' || ch == '\t' || ch == '\r' || ch == '\n' || ch == '\u00a0' || ch == ')') {
                    break;
                }
            }

            links.addElement(text.substring(start, pos));
        }

    }

    public final String getText() {
        // messages older than a day also show the date
        return Clock.now() - this.model.time > 86400000L ? this.model.getDateTimeText() : this.model.getTimeText();
    }

    /**
     * Flips the flag and runs layout again for the new state.
     */
    public final void toggleSelected() {
        this.selected = !this.selected;
        TextFormatter.getInstance().layout(this, this.owner.getLayoutWidth());
    }

    public final boolean isFocusable() {
        return true;
    }

    public final boolean canHandleKey(int key) {
        return false;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("pa");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
