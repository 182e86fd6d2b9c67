package app.dialogs

// A dialog the dismiss lambda closes: android.app.Dialog.
typealias SimpleDialog = android.app.Dialog
