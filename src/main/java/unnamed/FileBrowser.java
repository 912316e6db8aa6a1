/*
 * Browses the device file system as an icon menu: with no path it lists the roots, otherwise the
 * entries of that directory. Choosing an entry ending in "/" opens a nested browser whose back
 * target is this one, and choosing any other entry shows its size in an alert. Listing and opening
 * errors are swallowed, leaving the list empty or the screen unchanged.
 */
package unnamed;

import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Alert;

import multime.FakeDisplay;

public final class FileBrowser extends IconMenu {
    private String path;

    public FileBrowser(Contact contact, FakeDisplay display, Account account, String path, boolean flag) {
        super(path == null ? Texts.files : path, Preferences.getInstance());
        this.path = path == null ? "" : path;
        try {
            Enumeration names = path == null ? FileSystemRegistry.listRoots() : open("").list();
            for (int i = 0; names.hasMoreElements(); i++) {
                String name = (String) names.nextElement();
                // Each item's id is its listing position; directories and files get different icon
                // numbers.
                addItem(name, i, name.endsWith("/") ? 16 : 3);
            }
        } catch (Exception e) {
        }
        show(display);
    }

    private FileConnection open(String name) throws Exception {
        return (FileConnection) Connector.open("file:///" + path + name, Connector.READ);
    }

    public void openSelectedItem() {
        MenuItem item = (MenuItem) getSelectedItem();
        if (item != null && item.label.endsWith("/")) {
            // previous is set after the constructor has already shown the new browser, so Back
            // from it returns here.
            new FileBrowser(null, display, null, path + item.label, false).previous = this;
        } else if (item != null) {
            try {
                display.setCurrent(new Alert(item.label, "" + open(item.label).fileSize(), null, null), this);
            } catch (Exception e) {
            }
        }
    }
}
