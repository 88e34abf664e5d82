package app.touch;

/**
 * interface for handling swipe and move callbacks of list items
 */
public interface TouchAdapter {
    void onItemSwiped(int position);

    /**
     * Return true only if the item now sits at the target position.
     */
    boolean onItemMoved(int from, int to);
}
