/*
 * One-argument callback switched on mode: 0 sets hadIoError on the captured IoErrorHost and
 * returns Unit; any other mode ignores its argument and returns captured.
 */
package callbacks

import app.functions.UnaryCallback
import kotlin.jvm.internal.Lambda

class ResultCallback(@JvmField val captured: Any?, @JvmField val mode: Int) : Lambda<Any?>(1),
    UnaryCallback {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                (captured as IoErrorHost).hadIoError = true
                return Unit
            }

            else -> {
                return captured
            }
        }
    }

}
