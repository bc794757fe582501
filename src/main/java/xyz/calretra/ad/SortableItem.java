package xyz.calretra.ad;

/**
 * An item ordered by its numeric sort key.
 */
public interface SortableItem {
    /**
     * A string holding a number; items order by its numeric value.
     */
    String getSortKey();
}
