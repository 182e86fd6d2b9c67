/*
 * Implementers register a cancellation hook naming the segment and the cell index that hold them.
 */
package continuation;

import store.ItemStore;

// kotlinx's Waiter: a waiter kept in a cell of a segment, which is cleared if the waiter is cancelled.
public interface Resumable {
    void invokeOnCancellation(ItemStore segment, int index);
}
