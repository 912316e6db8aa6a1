/*
 * Canvas-based scrolling list that pulls rows from the ListModel methods subclasses implement and
 * paints the visible ones under a title strip. selectedRow is the cursor and firstRow the first
 * painted row; every move goes through updateCursor, which clamps the cursor, scrolls so it stays
 * on screen, and repaints. Key presses, pointer taps and commands all end in moving the cursor,
 * activating the selected row, or closing to the previous screen or the contact list. top, the
 * height of the title strip, is recorded by each paint and used by scrolling and hit testing.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.*;

import multime.FakeDisplay;

public abstract class ListScreen extends Canvas implements CommandListener, ListModel {
    public FakeDisplay display;
    public Displayable previous;
    public Vector commands = new Vector();
    public ScrollBar scrollBar = new ScrollBar();
    public int selectedRow;
    /**
     * Index of the topmost painted row; never above selectedRow after updateCursor.
     */
    private int firstRow;
    /**
     * Y where rows begin, set from the title strip on each paint; zero until the first paint.
     */
    public int top;

    public ListScreen(FakeDisplay display) {
        this.display = display;
        setCommandListener(this);
    }

    /**
     * The cursor is reset to the first row before showing.
     */
    public void show(FakeDisplay display) {
        this.display = display;
        resetToStart();
        display.setCurrent(this);
    }

    public void close() {
        // With no previous screen, falls back to the contact list.
        display.setCurrent(previous != null ? previous : Session.getInstance().contactList);
    }

    public void addCommand(ScreenCommand command) {
        commands.addElement(command);
        super.addCommand(command);
    }

    protected void paint(Graphics graphics) {
        int width = getLayoutWidth();
        int height = getHeight();
        String label = null;
        int labelY = 0;
        graphics.setColor(Theme.getColor(2));
        graphics.fillRect(0, 0, getWidth(), height);
        // The value Tooltip.draw returns for the title is where the first row starts.
        top = Tooltip.draw(graphics, getTitle());
        // Paints from firstRow until rows run out or the next row would start below the screen;
        // the last row may be cut by the clip.
        for (int row = firstRow, y = top; row < getPageCount() && y < height; row++) {
            ListItem item = setPageIndex(row);
            int itemHeight = item.getItemHeight();
            // Clip and translate give each item its own coordinates, with y 0 at its top edge.
            graphics.setClip(0, y, width, itemHeight);
            graphics.translate(0, y);
            graphics.setColor(item.getBackgroundColor());
            graphics.fillRect(0, 0, width, itemHeight);
            if (row == selectedRow) {
                paintBackground(graphics, width, itemHeight);
                // Only the selected row's text is kept, so its label is drawn last, over later
                // rows.
                label = item.getText();
                labelY = y;
            }
            graphics.setColor(item.getForegroundColor());
            // Left padding shifts the item's origin, but it still receives the full layout width.
            graphics.translate(item.getLeftPadding(), 0);
            item.paint(graphics, width, row == selectedRow);
            // Resetting to the origin undoes both translations at once, whatever the item did.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            y += itemHeight;
        }
        // Restores the full clip so the label can overlap other rows.
        graphics.setClip(0, 0, getWidth(), height);
        if (label != null) {
            drawLabel(graphics, labelY, label);
        }
    }

    public void paintBackground(Graphics graphics, int width, int height) {
        graphics.setColor(Theme.getColor(1));
        graphics.fillRect(0, 0, width, height);
    }

    public void drawLabel(Graphics graphics, int y, String text) {
        graphics.translate(0, y);
        Tooltip.draw(graphics, text);
    }

    public void selectPreviousRow() {
        // Wraps from the first row to the last, e.g. with 5 rows 0 becomes 4; with no rows it
        // becomes -1, which updateCursor clamps to 0.
        selectedRow = (selectedRow > 0 ? selectedRow : getPageCount()) - 1;
        updateCursor();
    }

    public void selectNextRow() {
        // Wraps from the last row back to the first.
        selectedRow = selectedRow < getPageCount() - 1 ? selectedRow + 1 : 0;
        updateCursor();
    }

    public void moveLeft() {
        // Left and right step one row without wrapping; updateCursor clamps them at the ends.
        selectedRow--;
        updateCursor();
    }

    public void moveRight() {
        selectedRow++;
        updateCursor();
    }

    public void resetToStart() {
        selectedRow = 0;
        updateCursor();
    }

    public void resetToEnd() {
        selectedRow = getPageCount() - 1;
        updateCursor();
    }

    public void updateCursor() {
        // Clamped to 0 through count-1, or to 0 when the list is empty.
        selectedRow = Math.max(0, Math.min(selectedRow, getPageCount() - 1));
        // Scrolls up at once when the cursor has moved above the first painted row.
        firstRow = Math.min(firstRow, selectedRow);
        // Walks up from the cursor summing row heights and moves firstRow below the first row that
        // overflows. Example: screen 100 high, top 20, rows 30 high, cursor 5, firstRow 0: sums
        // reach 110 at row 3, firstRow becomes 4, and the loop stops because row 2 is now below
        // firstRow.
        for (int row = selectedRow, y = top; row >= firstRow && row < getPageCount(); row--) {
            y += setPageIndex(row).getItemHeight();
            if (y > getHeight() && row < selectedRow) {
                firstRow = row + 1;
            }
        }
        refresh();
    }

    public void refresh() {
        // The title is re-read on every refresh so subclasses can change it.
        setTitle(getMenuTitle());
        repaint();
    }

    public void relayout() {
        updateCursor();
    }

    public int getLayoutWidth() {
        // Rows leave the scroll bar's width free at the right edge.
        return getWidth() - scrollBar.width;
    }

    public void pointerPressed(int x, int y) {
        // Subtracts row heights from the tap's y until it passes above top; the row that crosses
        // is selected. Example: top 20, rows 30 high, a tap at y 70 selects firstRow + 1. Taps in
        // the title strip select nothing.
        for (int row = firstRow; row < getPageCount() && y >= top; row++) {
            y -= setPageIndex(row).getItemHeight();
            if (y < top) {
                selectedRow = row;
                updateCursor();
            }
        }
    }

    public void keyPressed(int key) {
        handleKeyPress(key);
        repaint();
    }

    /** Moves by game action; digit keys are the subclasses'. */
    public void handleKeyPress(int key) {
        int action = key < '0' || key > '9' ? getGameAction(key) : 0;
        if (action == UP) {
            selectPreviousRow();
        } else if (action == DOWN) {
            selectNextRow();
        } else if (action == LEFT) {
            moveLeft();
        } else if (action == RIGHT) {
            moveRight();
        } else if (action == FIRE) {
            onDone();
        }
    }

    public void onDone() {
        openSelectedItem();
    }

    public void openSelectedItem() {
        if (getSelectedItem() != null) {
            getSelectedItem().activate();
        }
    }

    public ListItem getSelectedItem() {
        // Returns null on an empty list rather than asking the model for row 0.
        return getPageCount() == 0 ? null : setPageIndex(selectedRow);
    }

    public void commandAction(Command command, Displayable displayable) {
        // The cast throws for any command that is not a ScreenCommand, including from other
        // screens that name this listener.
        onCommand((ScreenCommand) command, displayable);
    }

    public void onCommand(ScreenCommand command, Displayable displayable) {
        // Dispatch is by command type: BACK-type commands close, OK-type ones activate the
        // selected row, and others are left to subclasses.
        if (command.getCommandType() == ScreenCommand.CLOSE) {
            close();
        } else if (command.getCommandType() == ScreenCommand.SELECT) {
            openSelectedItem();
        }
    }

    public String getMenuTitle() {
        // Null leaves the canvas untitled unless a subclass overrides it.
        return null;
    }
}
