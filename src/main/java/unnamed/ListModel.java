/*
 * Row count and row lookup by index that ListScreen pages through.
 */
package unnamed;

public interface ListModel {
    int getPageCount();

    ListItem setPageIndex(int index);
}
