/*
 * Keeps the smiley code list and word-wraps an expandable item's text into TextLine rows that fit
 * a given width. It is one lazily created instance.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class TextFormatter {
    /** The smiley codes, in the frame order of /smileys.png. */
    public Vector smileyCodes = new Vector();
    private static TextFormatter instance;

    private TextFormatter() {
        String codes = ":) :( ;) :D :P :O :* 8) :'( :| :/ :] :[ :> :@ :S :$ B) O:) >:) :-X |-) =) ";
        // Each code ends at a space, and the trailing space in codes lets the last one, =), be
        // added. The loop stops when indexOf gives -1.
        for (int start = 0, end; (end = codes.indexOf(' ', start)) > 0; start = end + 1) {
            smileyCodes.addElement(codes.substring(start, end));
        }
    }

    public static TextFormatter getInstance() {
        return instance == null ? (instance = new TextFormatter()) : instance;
    }

    public void layout(ExpandableItem item, int width) {
        Font font = FontCache.getFont(item.selected, FontCache.mediumSlot);
        String text = item.model.text;
        Vector lines = new Vector();
        int start = 0;
        // Greedy wrap: at each space, and at the end of the text, the text from start to i is
        // measured against width minus 10. If it is too wide, the line breaks at the previous
        // space. For "aa bb cc", where only "aa bb" fits: at i=8 the line "aa bb" is emitted,
        // start moves to 6, and "cc" follows. A single overlong word stays whole, because space
        // must be past start.
        for (int i = 0, space = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == ' ') {
                if (space > start && font.stringWidth(text.substring(start, i)) > width - 10) {
                    lines.addElement(new TextLine(text.substring(start, space), font));
                    start = space + 1;
                }
                space = i;
            }
        }
        // The remainder always becomes the last line, so empty text still gives one empty row.
        lines.addElement(new TextLine(text.substring(start), font));
        item.setChildren(lines, true);
    }
}
