package com.dorromex.dorromex.ownchart

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.dorromex.dorromex.R
import com.dorromex.dorromex.fragments.ProfileFragment
import com.dorromex.dorromex.idle
import org.robolectric.Robolectric

// What the own-chart tests share: the application and the Profile tab's views.

internal val app get() = ApplicationProvider.getApplicationContext<Application>()

internal fun str(id: Int) = app.getString(id)

internal fun all(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

internal fun texts(root: View, id: Int) = all(root).filter { it.id == id && it.isShown }.map { (it as TextView).text.toString() }

/** The Profile tab as Home shows it, turned to the given tab; returns the host and that tab's view. */
internal fun profile(tab: Int): Pair<AppCompatActivity, View> {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val profile = ProfileFragment()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()
    host.requireViewById<ViewPager2>(R.id.viewPager).setCurrentItem(tab, false)
    idle()
    return host to profile.childFragmentManager.findFragmentByTag("f$tab")!!.requireView()
}
