package com.dorromex.dorromex.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dorromex.dorromex.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (not part of `mvn test`): `mvn test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false`
 * starts the stand-in server, opens the launcher activity named in the manifest as Android's launcher would,
 * follows each screen it opens and prints the screen it reached.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun run() {
        StubServer.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("Reached: ${openFollowing(launch).javaClass.name}")
    }
}

/** Opens the activity of [intent], then each activity it starts in turn; returns the last one. */
fun openFollowing(intent: Intent): Activity {
    var activity = open(intent)
    while (true) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity ?: return activity
        activity = open(next)
    }
}

@Suppress("UNCHECKED_CAST")
fun open(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
