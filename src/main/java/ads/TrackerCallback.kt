package ads

/** ActionRunner under the name the splash screen uses; kind 2 shows the splash ad, then goes on to the next screen. */
typealias TrackerCallback = app.bliss.actions.ActionRunner
