/*
 * A fixed number of slots; onCancellation empties the slot at the given index and ignores the
 * cause.
 */
package store;

// kotlinx's Segment as a waiter sees it: cells of waiters; a cancelled waiter's cell is cleared.
public class ItemStore {
    public final Object[] items;

    public ItemStore(int size) {
        this.items = new Object[size];
    }

    public void onCancellation(int index, Throwable cause) {
        items[index] = null;
    }
}
