package bridge

// SingerActivity's item callback: MultiCallback (kind 9 opens the singer's songs).
typealias ItemCallback = app.bridge.MultiCallback
