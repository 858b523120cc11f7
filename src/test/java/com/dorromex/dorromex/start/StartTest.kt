/*
 * Robolectric tests that start the app against StubServer and follow it through onboarding, home
 * and drawer screens. Before each test, setUp starts the server and clears both the stored user
 * and the onboarding answers, so launch opens onboarding unless the test first calls storeUser.
 * Onboarding pages are reached through page, which idles the main looper so queued fragment
 * changes run, then picks the one fragment of the wanted type. Results that arrive later, such as
 * the city search, the move to home and the backup file, are awaited with waitFor before any
 * assertion.
 */
package com.dorromex.dorromex.start

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dorromex.dorromex.R
import com.dorromex.dorromex.StubServer
import com.dorromex.dorromex.activity.AstrologersActivity
import com.dorromex.dorromex.activity.HomeActivity
import com.dorromex.dorromex.activity.onboarding.OnboardingActivity
import com.dorromex.dorromex.activity.onboarding.OnboardingDOBFragment
import com.dorromex.dorromex.activity.onboarding.OnboardingData
import com.dorromex.dorromex.activity.onboarding.OnboardingGenderFragment
import com.dorromex.dorromex.activity.onboarding.OnboardingNameFragment
import com.dorromex.dorromex.activity.onboarding.OnboardingPOBFragment
import com.dorromex.dorromex.activity.onboarding.OnboardingPreferredNameFragment
import com.dorromex.dorromex.api.AstrologerApiRepository
import com.dorromex.dorromex.application.DorromexApplication
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.utils.isNightMode
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.timepicker.MaterialTimePicker
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start path from LaunchActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so each read asks ApplicationProvider again and gets the application of the test
     * now running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        StubServer.start()
        // Without a stored user, launch lands on onboarding; the tests that need home call
        // storeUser after this.
        UserRepository.clear(app)
        // OnboardingData is used without an instance, so its answers would carry over between
        // tests without this reset; emptyNameIsRefusedOnTheFirstPage relies on fullName starting
        // null.
        OnboardingData.reset()
    }

    /**
     * Idling first lets a page change queued by the last click take effect. single() throws when
     * no fragment of type F is attached, or more than one, and requireView throws when that
     * fragment has no view yet.
     */
    private inline fun <reified F : Fragment> page(activity: FragmentActivity): View {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<F>().single().requireView()
    }

    @Test
    fun onboardingWithNameDateAndSearchedCityOpensHomeWithTheChartStored() {
        // The cast fails the test if a leftover user sent the app elsewhere.
        val onboarding = launch() as OnboardingActivity

        page<OnboardingNameFragment>(onboarding).apply {
            // Typed in lower case: the check further down expects "Ana souza", so only the first
            // letter is raised.
            requireViewById<EditText>(R.id.nome_edittext).setText("ana souza")
            requireViewById<View>(R.id.proximo_button).performClick()
        }
        page<OnboardingPreferredNameFragment>(onboarding).apply {
            requireViewById<EditText>(R.id.preferredNameEdittext).setText("Ana")
            requireViewById<View>(R.id.nextButton).performClick()
        }
        page<OnboardingGenderFragment>(onboarding).apply {
            requireViewById<View>(R.id.femaleButton).performClick()
            requireViewById<View>(R.id.nextButton).performClick()
        }
        val dob = page<OnboardingDOBFragment>(onboarding)
        dob.requireViewById<View>(R.id.date_edittext).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).apply {
            // DatePicker months count from zero, so 4 is May, and the stored user is later
            // expected to have month 5.
            findDatePicker(window!!.decorView)!!.updateDate(1990, 4, 15)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        dob.requireViewById<View>(R.id.time_edittext).performClick()
        // The time picker is shown through the DOB fragment's own child manager, so it is looked
        // up there after idling, not among the activity's fragments.
        shadowOf(Looper.getMainLooper()).idle()
        val dobFragment = onboarding.supportFragmentManager.fragments.filterIsInstance<OnboardingDOBFragment>().single()
        dobFragment.childFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single().apply {
            setHour(8)
            requireView().requireViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        }
        dob.requireViewById<View>(R.id.nextButton).performClick()

        val pob = page<OnboardingPOBFragment>(onboarding)
        pob.requireViewById<EditText>(R.id.local_edittext).apply {
            setText("Lisbon")
            // The search action sends "Lisbon" to the stub server; rows come back later, so the
            // next wait holds until row 0 exists and is bound.
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        val list = pob.requireViewById<RecyclerView>(R.id.location_listview)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        pob.requireViewById<View>(R.id.proximo_button).performClick()

        // peek leaves the intent in place, so nextStartedActivity below still returns it.
        waitFor { shadowOf(onboarding).peekNextStartedActivity() != null }
        assertTrue(openFollowing(shadowOf(onboarding).nextStartedActivity) is HomeActivity)
        val user = UserRepository.getUser(app).user
        assertEquals("Ana", user.name)
        assertEquals("Ana souza", user.fullName)
        // Month 5 comes from the picker's 4 plus one; hour 8 comes from setHour(8).
        assertEquals(listOf(1990, 5, 15, 8), listOf(user.year, user.month, user.day, user.hour))
        assertEquals("Lisbon", user.pob)
        assertTrue(user.planets.isNotEmpty())
        val backup = File(app.filesDir, "dorromex_db_backup.txt")
        // The backup is written after the move to home, so the test polls until the file has
        // content.
        waitFor { backup.exists() && backup.length() > 0 }
        // Fields are joined by the literal #:$ (the backslash keeps Kotlin from reading $Ana as a
        // template): id, preferred name, full name, then 2, then the birth year.
        assertTrue(backup.readText().startsWith("${user.id}#:\$Ana#:\$Ana souza#:\$2#:\$1990"))
    }

    /**
     * Depth first, in child order; gives the first DatePicker met, or null when there is none,
     * which the caller's !! turns into a failure.
     */
    private fun findDatePicker(view: View): DatePicker? = when (view) {
        is DatePicker -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findDatePicker(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun storedUserOpensHome() {
        // A stored adult user makes launch skip onboarding and show the social tab.
        storeUser(1990)
        val home = launch()
        assertTrue(home is HomeActivity)
        assertTrue(home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.bottom_nav_social).isVisible)
    }

    @Test
    fun userUnder13SeesNoSocialTab() {
        // A birth year ten years before the current one makes the user about ten, under 13, so the
        // social tab is hidden.
        storeUser(java.time.Year.now().value - 10)
        val home = launch()
        assertFalse(home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.bottom_nav_social).isVisible)
    }

    @Test
    fun darkModeChosenIsOnAgainAfterARestart() {
        storeUser(1990)
        val home = launch()
        // Runs the dark mode item as a tap would, so the app applies night mode and saves the
        // choice.
        home.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_dark_mode, 0)

        // A new process starts with the default mode, then the application applies the saved one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        (app as DorromexApplication).onCreate()
        val again = launch()
        // After the restart, night mode is on, and the menu offers the way back through the light
        // mode item.
        assertTrue(again.isNightMode())
        assertTrue(again.requireViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_light_mode).isVisible)
    }

    @Test
    fun questionsAndAnswersPageOpensWithItsText() {
        storeUser(1990)
        val qa = drawer(launch(), R.id.nav_questions_answers)
        // This tap starts the answer page; openFollowing launches that intent so its title and
        // body can be compared with the string resources.
        qa.requireViewById<View>(R.id.astral_heaven_textView).performClick()
        val faq = openFollowing(shadowOf(qa).nextStartedActivity)
        assertEquals(app.getString(R.string.qa_astral), faq.requireViewById<TextView>(R.id.title_textView).text.toString())
        assertEquals(app.getString(R.string.faq_astral_heaven_hell), faq.requireViewById<TextView>(R.id.contentSynastryTextView).text.toString())
    }

    @Test
    fun astrologersListShowsWhatTheStandInLists() {
        storeUser(1990)
        // The expected names come straight from the repository, through the same stub server the
        // screen uses.
        val listed = runBlocking { AstrologerApiRepository.getAstrologers() }.body()!!.map { it.name }
        val screen = drawer(launch(), R.id.nav_astrologers) as AstrologersActivity
        val list = screen.requireViewById<RecyclerView>(R.id.listview_astrologers)
        val placeholder = screen.requireViewById<View>(R.id.no_astrologer_placeholder)
        // First wait until the load has ended either way; then wait for every row to be bound,
        // since findViewHolderForAdapterPosition gives null for rows not yet laid out.
        waitFor { list.adapter != null || placeholder.visibility == View.VISIBLE }
        waitFor { (0 until (list.adapter?.itemCount ?: 0)).all { list.findViewHolderForAdapterPosition(it) != null } }
        val shown = (0 until (list.adapter?.itemCount ?: 0)).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.requireViewById<TextView>(R.id.name_textview).text.toString()
        }
        // Checked first, so that two empty lists cannot make the comparison below pass on their
        // own.
        assertTrue(listed.isNotEmpty())
        assertEquals(listed, shown)
        assertEquals(listed.isEmpty(), placeholder.visibility == View.VISIBLE)
    }

    @Test
    fun emptyNameIsRefusedOnTheFirstPage() {
        val onboarding = launch() as OnboardingActivity
        page<OnboardingNameFragment>(onboarding).apply {
            // Three spaces are blank once trimmed; the Next action must not advance, the button
            // must be disabled, and the click is made anyway to prove it has no effect.
            requireViewById<EditText>(R.id.nome_edittext).apply { setText("   "); onEditorAction(EditorInfo.IME_ACTION_NEXT) }
            assertFalse(requireViewById<View>(R.id.proximo_button).isEnabled)
            requireViewById<View>(R.id.proximo_button).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The pager is still on page 0 and no full name was saved.
        assertEquals(0, onboarding.requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.onboardingViewPager).currentItem)
        assertNull(OnboardingData.fullName)
    }
}
