/*
 * Polling helper for tests: it checks the condition first, then alternates idling queued
 * main-looper tasks with 10 ms sleeps.
 */
package com.renvavik.bliss

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Waits for the app's background work: idles the main looper until [condition] holds, for at most five seconds. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        // Kotlin's check throws IllegalStateException, with what in the message.
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
