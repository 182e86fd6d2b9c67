/*
 * Subclasses supply binding and loadSingers. createBinding casts binding to ViewBinding, so any
 * other value throws ClassCastException.
 */
package screens

import androidx.viewbinding.ViewBinding
import app.screens.ScreenReceiverActivity

// ScreenReceiverActivity whose reload hook is named loadSingers and whose binding is a property (singer screen).
abstract class BaseDetailsActivity : ScreenReceiverActivity() {
    abstract val binding: Any

    abstract fun loadSingers()

    override fun createBinding() = binding as ViewBinding

    override fun onScreenChanged() = loadSingers()
}
