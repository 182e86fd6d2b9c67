/*
 * Lets a UnaryCallback observe LiveData: every value delivered, null included, goes straight to
 * the callback.
 */
package observers

import androidx.lifecycle.Observer
import app.functions.UnaryCallback

// Observer handing each value to a callback (the compiler's Observer { fn(it) } wrapper; kind is unused).
class ObserverAdapter(val kind: Int, private val callback: UnaryCallback) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
