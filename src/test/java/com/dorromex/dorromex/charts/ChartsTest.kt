/*
 * Screen tests of the Charts tab, with HomeActivity and the activities it starts built by
 * Robolectric and StubServer answering the api calls. Before each test, the local user and three
 * charts are created through the server and stored in Room, and the created results are kept to
 * compute expected values. The tests use waitFor on the main looper until lists, labels and
 * started intents reach the expected state, and they follow a click into its next screen with
 * started. The tall screen size in Config gives lists room to lay out every row, which rows waits
 * for.
 */
package com.dorromex.dorromex.charts

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.StandInStore
import com.dorromex.dorromex.R
import com.dorromex.dorromex.StubServer
import com.dorromex.dorromex.idle
import com.dorromex.dorromex.waitFor
import com.dorromex.dorromex.activity.HomeActivity
import com.dorromex.dorromex.activity.charts.profile.FriendActivity
import com.dorromex.dorromex.activity.charts.profile.FriendReportActivity
import com.dorromex.dorromex.activity.explanation.synastry.SynastryDescriptionActivity
import com.dorromex.dorromex.activity.onboarding.OnboardingActivity
import com.dorromex.dorromex.activity.share.ShareChartActivity
import com.dorromex.dorromex.api.AstrologyInput
import com.dorromex.dorromex.api.AstrologyRepository
import com.dorromex.dorromex.api.ChartApiRepository
import com.dorromex.dorromex.api.CreateFriendResult
import com.dorromex.dorromex.api.DateComponents
import com.dorromex.dorromex.api.MoonRepository
import com.dorromex.dorromex.api.SynastryRepository
import com.dorromex.dorromex.fragments.SynastryData
import com.dorromex.dorromex.room.DorromexDatabase
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.Billing
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.DateBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Charts tab with charts stored as onboarding stores them, a saved chart's screen and its synastry and reports. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ChartsTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Filled during setup in creation order; tests look up a chart by its friend name to get its
     * id or its planets.
     */
    private val charts = mutableListOf<CreateFriendResult>()

    @Before
    fun storeUserAndCharts() {
        StubServer.start()
        UserRepository.clear(app)
        val dao = DorromexDatabase.getDatabase(app).chartDao
        // Deletes each stored chart, so only the three added below are listed.
        runBlocking { dao.getAll().forEach { dao.delete(it.id) } }
        val result = runBlocking {
            // The server computes the user's chart from the birth input, with the trailing
            // arguments left null.
            AstrologyRepository.getWesternInfo(AstrologyInput(1990, 11, 29, 14, 30, -23.55, -46.63, null, null, null, null))
        }.body()!!
        UserRepository.insertUserData(app, "Ana", "Ana Souza", 2, DateBuilder(1990, 11, 29, 14, 30), -23.55, -46.63, result, "São Paulo")
        // Stored as onboarding stores an added chart: the chart the server computes, then its Room row.
        listOf(Triple("Zoe", 1985, 3), Triple("Bruno", 1992, 7), Triple("Marta", 1978, 12)).forEach { (name, year, month) ->
            val chart = runBlocking { ChartApiRepository.createFriend(name, 1, DateComponents(year, month, 10, 8, 0), 38.72, -9.14) }.body()!!
            // This is the Room row the list shows, while charts keeps the server result for
            // expected values.
            ChartRepository.insertChartData(app, chart)
            charts += chart
        }
    }

    /**
     * Waits until the adapter holds exactly count items and each position has a bound view holder,
     * then returns their item views in adapter order. A list that is still loading, or that shows
     * a different count, keeps the wait going until waitFor's 20 s limit fails the test.
     */
    private fun rows(list: RecyclerView, count: Int): List<View> {
        waitFor { list.adapter?.itemCount == count && (0 until count).all { list.findViewHolderForAdapterPosition(it) != null } }
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    /**
     * Opens HomeActivity on its Charts item, then lets the main looper run so the tab's fragment
     * is shown.
     */
    private fun chartsTab(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.bottom_nav_charts
        idle()
        return home
    }

    /**
     * Waits for an intent started from from, takes it off the shadow's queue, and builds the
     * activity class it names with that same intent, so a test can go on in the next screen.
     */
    private fun started(from: Activity): Activity {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun chartsTabShowsTheMoonAndEachChartWithItsSignsSortedByNameOrCompatibility() {
        val home = chartsTab()
        // The moon phase is fetched directly to build the title the action bar must show.
        val moon = runBlocking { MoonRepository.getMoonPhase() }.body()!!
        val moonTitle = home.supportActionBar!!.customView.findViewById<TextView>(R.id.moon_title_textview)!!
        waitFor { moonTitle.text.isNotEmpty() }
        assertEquals(home.getString(R.string.moon_phase_in_sign, home.getString(moon.titleResource()!!), home.getString(moon.moonSign.nameResource)), moonTitle.text.toString())

        val list = home.findViewById<RecyclerView>(R.id.listview_friends)!!
        val toolbar = home.findViewById<Toolbar>(R.id.charts_toolbar)!!
        val byName = rows(list, 3)
        // Rows start in name order.
        assertEquals(listOf("Bruno", "Marta", "Zoe"), byName.map { text(it, R.id.nome_textview) })
        byName.forEach { row ->
            val planets = charts.single { it.friend.name == text(row, R.id.nome_textview) }.astrologicalData.planets
            listOf(R.id.sol_imageview to Astro.SOL, R.id.lua_imageview to Astro.LUA, R.id.ascendente_imageview to Astro.ASCENDENTE).forEach { (id, astro) ->
                val sign = Signo.valueOf(planets.single { it.planet == astro.value }.sign)!!
                assertEquals(sign.symbolResource, shadowOf(row.findViewById<ImageView>(id)!!.drawable).createdFromResId)
            }
        }

        // Both lambdas read the rows again on each call, since sorting rebinds them.
        val names = { rows(list, 3).map { text(it, R.id.nome_textview) } }
        val percentages = { rows(list, 3).map { text(it, R.id.compatibilidade_textview).removeSuffix("%").toInt() } }
        // The stored charts must not already be in descending compatibility, or the sort below
        // would prove nothing.
        assertNotEquals(percentages().sortedDescending(), percentages())
        toolbar.menu.performIdentifierAction(R.id.action_sort_compatibility, 0)
        // Sorting by compatibility must change the order before the percentages are compared.
        waitFor { names() != listOf("Bruno", "Marta", "Zoe") }
        assertEquals(percentages().sortedDescending(), percentages())
        toolbar.menu.performIdentifierAction(R.id.action_sort_alphabetical, 0)
        // Sorting by name brings back the first order.
        waitFor { names() == listOf("Bruno", "Marta", "Zoe") }
    }

    @Test
    fun addingAChartWhenTheAdFailsOpensOnboardingForAChart() {
        val home = chartsTab()
        val toolbar = home.findViewById<Toolbar>(R.id.charts_toolbar)!!
        // Ads are on (nothing bought, no moderator role), so the add item is the one behind the rewarded ad.
        assertFalse(toolbar.menu.findItem(R.id.action_add).isVisible)
        // In the test the ad fails, so the item goes straight to OnboardingActivity.
        toolbar.menu.performIdentifierAction(R.id.action_add_ad, 0)
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, intent.component!!.className)
        // The default of true makes a missing extra fail, so the intent must carry false: the
        // onboarding is for a chart, not for the user.
        assertEquals(false, intent.getBooleanExtra(OnboardingActivity.KEY_IS_FOR_USER, true))
    }

    @Test
    fun deletingAChartRemovesItFromRoom() {
        val list = chartsTab().findViewById<RecyclerView>(R.id.listview_friends)!!
        // A long press asks for confirmation, and the dialog's positive button deletes the chart.
        rows(list, 3).first { text(it, R.id.nome_textview) == "Marta" }.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("Bruno", "Zoe"), rows(list, 2).map { text(it, R.id.nome_textview) })
        val id = charts.single { it.friend.name == "Marta" }.friend.id!!
        // The Room row is awaited, as its removal may finish after the list updates.
        waitFor { ChartRepository.getById(id, app) == null }
        assertEquals(2, runBlocking { DorromexDatabase.getDatabase(app).chartDao.getAll() }.size)
    }

    private fun openChart(name: String): Pair<FriendActivity, TabLayout> {
        val home = chartsTab()
        rows(home.findViewById(R.id.listview_friends)!!, 3).first { text(it, R.id.nome_textview) == name }.performClick()
        val chartScreen = started(home) as FriendActivity
        val tabs = chartScreen.findViewById<TabLayout>(R.id.personTabLayout)!!
        // The tabs are added after the screen starts, so the test waits for their count.
        waitFor { tabs.tabCount > 0 }
        return chartScreen to tabs
    }

    @Test
    fun aSavedChartOpensWithItsTabsAndASynastryRowOpensItsDescription() {
        val (chartScreen, tabs) = openChart("Zoe")
        val titles = listOf(R.string.tab_today, R.string.tab_astros, R.string.tab_houses, R.string.tab_aspects, R.string.tab_details,
            R.string.tab_synastry, R.string.tab_chart, R.string.tab_reports).map { app.getString(it) }
        // There are eight tabs in this order; index 5 is synastry and index 7 is reports.
        assertEquals(titles, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("Zoe", text(chartScreen.findViewById(R.id.friendProfileBanner)!!, R.id.name_textview))

        tabs.getTabAt(5)!!.select()
        idle()
        val list = chartScreen.findViewById<RecyclerView>(R.id.synastryRecyclerView)!!
        // The first of the six synastry rows is the Sun.
        val sun = { rows(list, 6)[0] }
        // The row is clicked only once its icon shows that a description is available.
        waitFor { sun().findViewById<View>(R.id.descriptionAvailabilityIcon)!!.visibility == View.VISIBLE }
        sun().performClick()
        val description = started(chartScreen) as SynastryDescriptionActivity
        val zoe = charts.single { it.friend.name == "Zoe" }.astrologicalData.planets.single { it.planet == Astro.SOL.value }.sign
        // The expected description is built from the Sun, the user's Sun sign and the chart's Sun
        // sign, and fetched directly to compare with the screen.
        val data = SynastryData(Astro.SOL, UserRepository.getUser(app).planets.single { it.planet == Astro.SOL.value }.mSign, Signo.valueOf(zoe)!!)
        val expected = runBlocking { SynastryRepository.getSynastryDescription(data) }.body()!!.description
        val content = description.findViewById<TextView>(R.id.contentSynastryTextView)!!
        waitFor { content.text.toString() == expected }
        assertEquals(data.title(app), text(description.window.decorView, R.id.titleSynastryTextView))

        // The share button starts ShareChartActivity at once, so the intent is read without
        // waiting.
        chartScreen.findViewById<View>(R.id.left_button)!!.performClick()
        val share = shadowOf(chartScreen).nextStartedActivity
        assertEquals(ShareChartActivity::class.java.name, share.component!!.className)
    }

    @Test
    fun aReportStaysLockedUntilBoughtThenIsFetchedSavedAndShown() {
        // Clears grants left by earlier tests, so the report starts unpaid.
        StandInStore.clear()
        val (chartScreen, tabs) = openChart("Bruno")
        tabs.getTabAt(7)!!.select()
        idle()
        val list = chartScreen.findViewById<RecyclerView>(R.id.recyclerview_reports)!!
        val friendship = { rows(list, 3).single { text(it, R.id.report_title_label) == app.getString(R.string.report_friendship) } }
        val label = { text(friendship(), R.id.report_price_label) }
        // The price label fills in once the product details load.
        waitFor { label().isNotEmpty() }
        val price = label()
        val id = charts.single { it.friend.name == "Bruno" }.friend.id!!

        // Unpaid: the store's purchase screen gives nothing, the row keeps its price and no report is fetched.
        friendship().performClick()
        // A toast is awaited as the sign that the unpaid purchase flow has ended; nothing else may
        // change.
        waitFor { ShadowToast.shownToastCount() > 0 }
        idle()
        assertEquals(price, label())
        assertEquals(null, shadowOf(chartScreen).nextStartedActivity)
        assertEquals(null, ChartRepository.getById(id, app)!!.chart.friendshipReport)

        // Bought in the store and known to the server as paid.
        val sku = Billing.DorromexSku.FRIENDSHIP_REPORT.value
        StandInStore.grant(sku)
        StubServer.post("test/purchases", "{\"purchaseToken\":\"standin-$sku\"}")
        // The first click after the grant turns the label to purchased; the second leads to the
        // report being saved in Room and the label showing done.
        friendship().performClick()
        waitFor { label() == app.getString(R.string.purchased) }
        friendship().performClick()
        waitFor { label() == app.getString(R.string.done) }
        val chart = ChartRepository.getById(id, app)!!
        // The same compatibility request, made directly, gives the text the saved report must
        // equal.
        val expected = runBlocking { AstrologyRepository.getCompatibility(UserRepository.getUser(app), "friendship", chart) }.body()!!.text
        assertEquals(expected, chart.chart.friendshipReport)

        // With the report saved, a click opens it in FriendReportActivity.
        friendship().performClick()
        val report = started(chartScreen) as FriendReportActivity
        val content = report.findViewById<TextView>(R.id.report_content_textView)!!
        waitFor { content.text.toString() == expected }
        assertEquals("Bruno", text(report.window.decorView, R.id.report_friend_name))
    }
}
