package com.dorromex.dorromex

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The main looper as the screen tests drive it: its clock moves on, so posted delays run too.

internal fun idle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

/** Runs the main looper until [what] holds (coroutines on other threads included), failing after 20 s. */
internal fun waitFor(what: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!what()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        idle()
        Thread.sleep(20)
    }
}
