package app.builders

// The descriptor-builder lambda (kinds 22-27): the one app.bridge.MultiCallback.
typealias ElementBuilder = app.bridge.MultiCallback
