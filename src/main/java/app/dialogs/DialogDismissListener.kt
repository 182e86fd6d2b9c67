package app.dialogs

// The empty names map the alternative-names lambda hands back when no element has other names.
object DialogDismissListener : Map<String, Int> by emptyMap()
