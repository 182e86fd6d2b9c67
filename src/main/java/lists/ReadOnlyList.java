/*
 * Copies the given elements into a private list and offers only get and size. AbstractList's add,
 * set and remove throw UnsupportedOperationException, so the list never changes after
 * construction.
 */
package lists;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.ReportElement;

// Crashlytics' ImmutableList: a read-only copy of the given elements; it is also a report element (the threads or
// the binary images of an execution report).
public final class ReadOnlyList<E> extends AbstractList<E> implements ReportElement {
    private final List<E> elements;

    @SafeVarargs
    public ReadOnlyList(E... elements) {
        // Both constructors copy, so later changes to the caller's array or list do not reach this
        // one.
        this.elements = new ArrayList<>(Arrays.asList(elements));
    }

    public ReadOnlyList(List<E> elements) {
        this.elements = new ArrayList<>(elements);
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
