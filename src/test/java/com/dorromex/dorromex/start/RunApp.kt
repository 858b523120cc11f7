package com.dorromex.dorromex.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dorromex.dorromex.R
import com.dorromex.dorromex.StubServer
import com.dorromex.dorromex.api.AstrologyInput
import com.dorromex.dorromex.api.AstrologyRepository
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.utils.DateBuilder
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.runBlocking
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
        println("Reached: ${launch().javaClass.name}")
    }
}

/** Opens the launcher activity named in the manifest, as Android's launcher would, and follows what it starts. */
fun launch(): Activity {
    val app = ApplicationProvider.getApplicationContext<Application>()
    return openFollowing(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

/** Runs the main looper until [what] holds (coroutines on other threads included), failing after 20 s. */
fun waitFor(what: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!what()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Stores the user onboarding would store, born in [year], with the chart the stand-in server computes. */
fun storeUser(year: Int) {
    val result = runBlocking {
        AstrologyRepository.getWesternInfo(AstrologyInput(year, 3, 14, 9, 30, -23.55, -46.63, null, null, null, null))
    }.body()!!
    UserRepository.insertUserData(ApplicationProvider.getApplicationContext(), "Bia", "Bia Lima", 2,
        DateBuilder(year, 3, 14, 9, 30), -23.55, -46.63, result, "São Paulo")
}

/** Taps [item] of Home's drawer and opens the screen it starts. */
fun drawer(home: Activity, item: Int): Activity {
    home.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
    return openFollowing(shadowOf(home).nextStartedActivity)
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
