/*
 * Scrollable view of a message vector, the private history by default, that builds one
 * ExpandableItem row per message lazily as rows are painted or selected. Rows are cached in order
 * and never rebuilt, so the vector is expected only to grow at its end. Commands toggle selection
 * of a row or list the links found in it, and a chosen link is opened through the platform.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.*;

import multime.FakeDisplay;

public class HistoryScreen extends ListScreen {
    private Vector messages;
    /**
     * Row cache parallel to messages: entry i wraps message i.
     */
    private Vector rows = new Vector();
    private String title;
    private ScreenCommand linksCommand = new ScreenCommand(Texts.links, Command.SCREEN, 3);
    private ScreenCommand selectCommand = new ScreenCommand(Texts.select, Command.SCREEN, 4);

    public HistoryScreen(FakeDisplay display, Displayable previous) {
        this(display, previous, Session.getInstance().history, Texts.history);
    }

    protected HistoryScreen(FakeDisplay display, Displayable previous, Vector messages, String title) {
        super(display);
        this.previous = previous;
        this.messages = messages;
        this.title = title;
        addCommand(linksCommand);
        addCommand(selectCommand);
        addCommand(InputScreen.BACK);
        show(display);
    }

    public int getPageCount() {
        return messages.size();
    }

    public ListItem setPageIndex(int index) {
        // Builds every missing row up to index, e.g. asking for row 3 with one row cached builds
        // rows 1, 2 and 3.
        while (rows.size() <= index) {
            rows.addElement(new ExpandableItem((Message) messages.elementAt(rows.size()), this, false));
        }
        return (ListItem) rows.elementAt(index);
    }

    public String getMenuTitle() {
        return title;
    }

    public void onCommand(ScreenCommand command, Displayable displayable) {
        // Null when there are no messages.
        ExpandableItem item = (ExpandableItem) getSelectedItem();
        Vector links = item == null ? null : item.getLinks();
        // The link picker names this screen as its listener, so its commands arrive here too.
        if (displayable instanceof List) {
            List list = (List) displayable;
            if (command == InputScreen.OK) {
                // The chosen link text goes straight to platformRequest.
                Main.request(list.getString(list.getSelectedIndex()));
            }
            display.setCurrent(this);
        } else if (item == null || command == InputScreen.BACK) {
            // With no rows, or on Back, the base class closes the screen or activates the selected
            // row.
            super.onCommand(command, displayable);
        } else if (command == selectCommand) {
            item.toggleSelected();
        } else if (links != null) {
            // Any other command on a row with links shows them in a list whose OK opens the chosen
            // one.
            String[] urls = new String[links.size()];
            links.copyInto(urls);
            List list = new List(Texts.links, List.IMPLICIT, urls, null);
            list.setSelectCommand(InputScreen.OK);
            list.addCommand(InputScreen.BACK);
            list.setCommandListener(this);
            display.setCurrent(list);
        }
    }
}
