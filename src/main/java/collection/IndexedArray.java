/*
 * Public parallel arrays let callers read and write entries directly, while size and valueAt only
 * expose count and a value slot.
 */
package collection;

// androidx.collection's SparseArrayCompat as the loader view model holds it: keys and values in step, count
// entries in use, dirty while removed entries still wait to be squeezed out.
public class IndexedArray {
    /**
     * Both arrays start with room for ten entries, and only the first count slots hold live
     * entries.
     */
    public int[] keys = new int[10];
    public Object[] values = new Object[10];
    public int count;
    public boolean dirty;

    public int size() {
        return count;
    }

    public Object valueAt(int index) {
        return values[index];
    }
}
