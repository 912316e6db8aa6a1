/*
 * A picker that shows the strings of TextFormatter's smileyCodes as icons in a grid and inserts
 * the chosen one into a TextBox. The ListScreen base sees each grid row as a "page". getPageCount
 * gives the row count, and setPageIndex returns this same object as the ListItem for whichever row
 * is being painted. The base tracks the selected row, while cursorColumn tracks the column within
 * it. Every horizontal move clamps the column on the last row, which may hold fewer items.
 * Activating, selecting or finishing inserts the string under the cursor at insertPosition and
 * closes the picker.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

import multime.FakeDisplay;
import multime.MultiME;

public final class PagedGridMenu extends ListScreen implements ListModel, ListItem {
    private Vector items;

    private int rowHeight;
    private int cellWidth;
    /**
     * Column of the cursor within the base's selected row. It stays within 0 to columnsPerPage -
     * 1, or to lastPageItems - 1 on the last row.
     */
    private int cursorColumn;
    private int pageCount;
    private int columnsPerPage;
    private int itemCount;

    private int leftOffset;
    
    private SpriteSheet iconSheet;

    /**
     * Row being painted, set by the base through setPageIndex just before paint.
     */
    public int pageIndex;
    /**
     * Number of items on the last row, from 1 up to columnsPerPage.
     */
    private int lastPageItems;
    private TextBox textBox;
    /**
     * Character position in textBox where the chosen string is inserted.
     */
    private int insertPosition;
    public ScreenCommand selectCommand;

    static {
        MultiME.classLoaded("or");
    }

    /**
     * Worked example: a grid 170 wide with 14 pixel frames gives cells 16 wide and 10 columns.
     * With 45 items that is 4 full rows plus 5 left over, so there are 5 rows, and the 10 spare
     * pixels give a left offset of 5. With exactly 40 items there are 4 rows and lastPageItems
     * becomes 10.
     */
    public PagedGridMenu(FakeDisplay display, Displayable previous, int insertPosition, TextBox textBox) {
        super(display);
        this.closeCommand = new ScreenCommand(Texts.close, ScreenCommand.CLOSE, 99);
        this.selectCommand = new ScreenCommand(Texts.select, ScreenCommand.SELECT, 1);

        this.insertPosition = insertPosition;
        this.textBox = textBox;
        
        this.iconSheet = SmileyIcons.getInstance();
        this.items = TextFormatter.getInstance().smileyCodes;
        this.itemCount = this.items.size();
        
        // Cells are the frame size plus 2, leaving a 1 pixel border around each icon.
        this.gridWidth = this.getWidth() - super.scrollBar.width;
        this.cellWidth = this.iconSheet.frameWidth + 2;
        this.rowHeight = this.iconSheet.frameHeight + 2;
        this.columnsPerPage = this.gridWidth / this.cellWidth;
        this.pageCount = this.itemCount / this.columnsPerPage;
        this.lastPageItems = this.itemCount - this.pageCount * this.columnsPerPage;
        // a partial last page adds a page; otherwise the last page is full
        if (this.lastPageItems > 0) {
            ++this.pageCount;
        } else {
            this.lastPageItems = this.columnsPerPage;
        }

        // Centres the columns by splitting the leftover width, which is always less than one cell.
        this.leftOffset = (this.gridWidth - this.columnsPerPage * this.cellWidth) / 2;

        this.buildCommands();
        super.previous = previous;
    }

    /**
     * Replaces any commands the base screen added with just select and close.
     */
    private void buildCommands() {
        this.commands.removeAllElements();
        this.addCommand(this.selectCommand);
        this.addCommand(this.closeCommand);
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    /**
     * Returning this makes one object paint every row, and it relies on pageIndex being set right
     * before paint.
     */
    public final ListItem setPageIndex(int index) {
        this.pageIndex = index;
        return this;
    }

    public final int getLeftPadding() {
        return 0;
    }

    public final int getItemHeight() {
        return this.rowHeight;
    }

    public final int getForegroundColor() {
        return Theme.getColor(4);
    }

    public final int getBackgroundColor() {
        return Theme.getColor(2);
    }

    /**
     * Any exception from the insert, such as going past the box's maximum size, is ignored, and
     * the picker still closes.
     */
    public final void activate() {
        try {
            this.textBox.insert(this.getText(), this.insertPosition);
        } catch (Exception e) {
        }
        this.close();
    }

    public final void paint(Graphics graphics, int width, boolean focused) {
        // Only the last row uses the shorter lastPageItems count.
        int count = this.pageIndex == this.pageCount - 1 ? this.lastPageItems : this.columnsPerPage;

        for(int column = 0; column < count; ++column) {
            // Frame index equals item index: row 2, column 3 with 10 columns draws frame 23, at x
            // = offset + 3 * cell + 1.
            this.iconSheet.drawFrame(graphics, this.pageIndex * this.columnsPerPage + column, this.leftOffset + column * this.cellWidth + 1, 1);
        }
    }

    /**
     * Fills the whole row, then lets the base draw its highlight over just the cursor cell by
     * translating to it and passing the cell size.
     */
    public final void paintBackground(Graphics graphics, int width, int height) {
        int x = this.leftOffset + this.cursorColumn * this.cellWidth;
        graphics.setColor(this.getBackgroundColor());
        graphics.fillRect(0, 0, width, height);
        graphics.translate(x, 0);
        super.paintBackground(graphics, this.cellWidth, this.rowHeight);
        graphics.translate(-x, 0);
    }

    public final void drawLabel(Graphics graphics, int y, String text) {
        // On the first row the tooltip is moved down below the row, by its height plus the tooltip
        // spacing.
        if (super.selectedRow == 0) {
            y += this.rowHeight + Tooltip.getSpacing();
        }
    
        graphics.translate(this.leftOffset + this.cursorColumn * this.cellWidth, y);
        Tooltip.draw(graphics, text);
    }

    /**
     * At column 0 the cursor moves to the end of the previous row, and from the first row it wraps
     * to the last row.
     */
    public final void moveLeft() {
        if (this.cursorColumn > 0) {
            --this.cursorColumn;
        } else {
            if (super.selectedRow == 0) {
                super.resetToEnd();
                // Sets the column one past the last item so that the recursive call lands on
                // lastPageItems - 1.
                this.cursorColumn = this.lastPageItems;
                this.moveLeft();
            } else {
                this.cursorColumn = this.columnsPerPage - 1;
                this.selectPreviousRow();
                this.refresh();
            }
        }

    }

    public final void moveRight() {
        // The right limit is the full column count except on the last row, which stops at
        // lastPageItems - 1.
        if (this.cursorColumn < (super.selectedRow < this.pageCount - 1 ? this.columnsPerPage : this.lastPageItems) - 1) {
            ++this.cursorColumn;
            this.refresh();
        } else {
            // On the last item of the last row the move stops, with no wrap to the start.
            if (super.selectedRow == this.pageCount - 1) {
                return;
            }
            this.cursorColumn = 0;
            super.moveRight();
        }
    }

    /**
     * After the base changes rows, the column is clamped if the new row is the shorter last one.
     */
    public final void updateCursor() {
        super.updateCursor();
        if (super.selectedRow != this.pageCount - 1) {
            return;
        }

        if (this.cursorColumn >= this.lastPageItems) {
            this.cursorColumn = this.lastPageItems - 1;
        }
    }

    public final void onCommand(ScreenCommand command, Displayable displayable) {
        if (command == this.closeCommand) {
            this.close();
        } else if (command == this.selectCommand) {
            this.openSelectedItem();
        }

    }

    /**
     * Jumping to the end also puts the cursor on the last item of the last row.
     */
    public final void resetToEnd() {
        super.resetToEnd();
        this.cursorColumn = this.lastPageItems - 1;
    }

    public final void resetToStart() {
        super.resetToStart();
        this.cursorColumn = 0;
    }

    /**
     * Item index is row times columns plus column, the same mapping paint uses for frames.
     */
    public final String getText() {
        return (String)this.items.elementAt(super.selectedRow * this.columnsPerPage + this.cursorColumn);
    }

    /**
     * Only x picks the column, and the base handles the press first.
     */
    public final void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        x -= this.leftOffset;

        // Taps right of the last column leave the cursor unchanged. Taps in the left margin give
        // column 0, because the offset is under one cell and integer division truncates toward
        // zero.
        if (x >= this.columnsPerPage * this.cellWidth) {
            return;
        }

        this.cursorColumn = x / this.cellWidth;
        this.refresh();
        // On the last row a tap past its items is clamped to the last item.
        if (this.selectedRow != this.pageCount - 1) {
            return;
        }

        if (this.cursorColumn >= this.lastPageItems) {
            this.cursorColumn = this.lastPageItems - 1;
        }
    }

    public final void handleKeyPress(int key) {
        switch(key) {
        // Keys 3 and 9 go to the base's row moves, with 3 clamping the column afterwards. Keys 4
        // and 6 move by column.
        case KEY_NUM3:
            super.moveLeft();
            this.updateCursor();
            break;
        case KEY_NUM4:
            this.moveLeft();
            break;
        case KEY_NUM6:
            this.moveRight();
            break;
        case KEY_NUM9:
            super.moveRight();
        }

        // Every key, including those handled above, is also passed on to the base.
        super.handleKeyPress(key);
    }

    public final boolean isFocusable() {
        return true;
    }

    public final boolean canHandleKey(int key) {
        return false;
    }

    public final void onDone() {
        this.openSelectedItem();
    }
    
    /**
     * Set in the constructor. Field initializers run before the constructor body, so this 0 never
     * overwrites that value.
     */
    private int gridWidth = 0;

    public final String getMenuTitle() {
        return Texts.select;
    }

    public final String getHelpText() {
        return Texts.hint;
    }

    public ScreenCommand closeCommand;

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("or");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
