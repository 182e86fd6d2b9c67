package cleanup

// The callback BlissDb.loadSong hands the loaded playlist to.
typealias CleanupCallback = app.functions.UnaryCallback
