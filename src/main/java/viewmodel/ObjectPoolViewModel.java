/*
 * A ViewModel that owns an IndexedArray pool and empties it when the ViewModel is cleared.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import collection.IndexedArray;

import errors.Errors;

public final class ObjectPoolViewModel extends ViewModel {

    public final IndexedArray pool = new IndexedArray();

    public static final PoolViewModelFactory FACTORY = new PoolViewModelFactory(1);

    /**
     * A non-empty pool passes its first value to Errors.fail, and the throw null after it stops
     * control from going on. Otherwise the first count slots of values are nulled, then count and
     * dirty are reset.
     */
    @Override
    public final void onCleared() {
        IndexedArray p = this.pool;
        if (p.size() > 0) {
            Errors.fail(p.valueAt(0));
            throw null;
        }
        int n = p.count;
        Object[] keys = p.values;
        for (int i = 0; i < n; i++) {
            keys[i] = null;
        }
        p.count = 0;
        p.dirty = false;
    }
}
