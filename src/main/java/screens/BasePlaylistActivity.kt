/*
 * Sends each screen-change callback to loadData, which every subclass must implement.
 */
package screens

import app.screens.ScreenReceiverActivity

// ScreenReceiverActivity whose reload hook is named loadData (playlist screens).
abstract class BasePlaylistActivity : ScreenReceiverActivity() {
    abstract fun loadData()

    override fun onScreenChanged() = loadData()
}
