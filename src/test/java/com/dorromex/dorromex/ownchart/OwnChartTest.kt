/*
 * Drives the Profile tab for one stored user. A @Before step computes the user's chart through
 * AstrologyRepository and inserts it, and the tests compare screens with that stored UserWrapper.
 * Each test opens profile() on a tab and checks rows against the stored chart, then taps one.
 * opened() turns the started intent into the activity it names. recreated() then rebuilds that
 * same page, as after rotation, to check it still shows the tapped item. opened() must run before
 * recreated(), since recreated() uses the controller that opened() stores.
 */
package com.dorromex.dorromex.ownchart

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.dorromex.dorromex.R
import com.dorromex.dorromex.StubServer
import com.dorromex.dorromex.idle
import com.dorromex.dorromex.waitFor
import com.dorromex.dorromex.activity.explanation.aspect.AspectDescriptionActivity
import com.dorromex.dorromex.activity.explanation.house.HouseDescriptionActivity
import com.dorromex.dorromex.activity.explanation.numerology.NumerologyInfoActivity
import com.dorromex.dorromex.activity.explanation.planet.PlanetDescriptionActivity
import com.dorromex.dorromex.activity.explanation.transit.TransitDescriptionActivity
import com.dorromex.dorromex.activity.share.ShareChartActivity
import com.dorromex.dorromex.api.AstrologyInput
import com.dorromex.dorromex.api.AstrologyRepository
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.room.user.UserWrapper
import com.dorromex.dorromex.service.Billing
import com.dorromex.dorromex.service.NotificationCenter
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.view.EMPType
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The Profile tab with a stored user (chart from the stand-in server), its tabs and the pages they open. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class OwnChartTest {
    /**
     * Read back after the insert, so expectations use the chart as the repository stores it rather
     * than the raw response.
     */
    private lateinit var user: UserWrapper

    /**
     * Runs before every test, so each test starts from an empty table holding only this user.
     */
    @Before
    fun storeUser() {
        // StubServer must be running before getWesternInfo is called.
        StubServer.start()
        UserRepository.clear(app)
        val result = runBlocking {
            // Only date, time and São Paulo coordinates are given; the trailing arguments are
            // null.
            AstrologyRepository.getWesternInfo(AstrologyInput(1990, 11, 29, 14, 30, -23.55, -46.63, null, null, null, null))
        }.body()!!
        // The full name "Ana Souza" and the date 1990-11-29 are the inputs to the numerology
        // numbers checked in the details test.
        UserRepository.insertUserData(app, "Ana", "Ana Souza", 2, DateBuilder(1990, 11, 29, 14, 30), -23.55, -46.63, result, "São Paulo")
        user = UserRepository.getUser(app)
    }

    /**
     * Holds the controller of the last page built by opened(), so that recreated() can rebuild it.
     * Calling recreated() first throws, because the field is still unset.
     */
    private lateinit var openedPage: ActivityController<Activity>

    /**
     * Takes the next intent the host started, loads its target class by name and builds that
     * activity with the intent, so the page reads the same extras the tap supplied. It idles so
     * the page's views are filled before they are read.
     */
    private fun opened(from: Activity): Activity {
        val intent: Intent = shadowOf(from).nextStartedActivity!!
        // The class name comes from the intent at runtime, so the cast to Class<Activity> cannot
        // be checked.
        @Suppress("UNCHECKED_CAST")
        openedPage = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        idle()
        return openedPage.get()
    }

    /** The last opened page as the system recreates it, after a rotation or a restore. */
    private fun recreated(): Activity {
        // Destroys the page and builds a new instance from its saved state. get() then returns the
        // new instance, not the old one.
        openedPage.recreate()
        idle()
        return openedPage.get()
    }

    /**
     * Finds the first view with [id] whose text starts with [text], then climbs to its tappable
     * row. The prefix match lets rows carry extra text after the name.
     */
    private fun rowOf(root: View, id: Int, text: String) = row(all(root).first { it.id == id && (it as TextView).text.startsWith(text) })

    /** The list row holding [view]: the nearest parent that answers taps. */
    private fun row(view: View): View = if (view.hasOnClickListeners()) view else row(view.parent as View)

    /**
     * The banner sits in the host activity above the tabs, so it is looked up on the host, not on
     * the tab view.
     */
    @Test
    fun bannerShowsSunMoonAscendantAndOpensDrawerAndShareCard() {
        val (host, _) = profile(0)
        val banner = host.requireViewById<View>(R.id.user_profile_banner)
        // The sign images expose the sign name only as their content description.
        val sign = { id: Int -> banner.requireViewById<View>(id).contentDescription }
        assertEquals("Ana", banner.requireViewById<TextView>(R.id.name_textview).text)
        assertEquals(str(user.signFor(Astro.SOL).nameResource), sign(R.id.sun_imageView))
        assertEquals(str(user.signFor(Astro.LUA).nameResource), sign(R.id.moon_imageView))
        assertEquals(str(user.signFor(Astro.ASCENDENTE).nameResource), sign(R.id.ascendant_imageView))

        // The listener is added before the tap and removed after, so only this tap can set the
        // flag.
        var drawer = false
        NotificationCenter.defaultCenter().addFunctionForNotification("openDrawer") { drawer = true }
        banner.requireViewById<View>(R.id.right_button).performClick()
        // Idling lets anything the click posted run before the flag is checked.
        idle()
        NotificationCenter.defaultCenter().removeFunctionForNotification("openDrawer") {}
        assertTrue(drawer)

        banner.requireViewById<View>(R.id.left_button).performClick()
        // The left button starts an activity instead of posting a notification, so the next
        // started intent is checked.
        assertTrue(opened(host) is ShareChartActivity)
    }

    @Test
    fun todayShowsTransitsThroughHousesAndTheirPage() {
        val (host, today) = profile(0)
        // Transit rows appear only after loading, so the test waits until at least one title is
        // shown.
        waitFor { texts(today, R.id.titleTextview).isNotEmpty() }
        val sunRow = rowOf(today, R.id.titleTextview, str(Astro.SOL.nameResource))
        // The house text is taken from the row itself, so the expected page title follows whatever
        // house the Sun transits today.
        val house = sunRow.requireViewById<TextView>(R.id.houseTextview).text.toString()
        assertTrue(sunRow.requireViewById<TextView>(R.id.contentTextview).text.isNotBlank())
        // Exactly four horoscope texts are expected on the Today tab.
        assertEquals(4, all(today).count { it.id == R.id.horoscope_textview })

        sunRow.performClick()
        val title = str(R.string.planet_transiting_house).format(str(Astro.SOL.nameResource), house)
        // Matches only a shown TextView whose whole text equals the title.
        val shows = { page: Activity -> all(page.window.decorView).any { it is TextView && it.isShown && it.text.toString() == title } }
        assertTrue(shows(opened(host) as TransitDescriptionActivity))
        // The recreated page must rebuild the same title from its saved state.
        assertTrue(shows(recreated()))
    }

    @Test
    fun astrosListsEachPlanetWithItsSignAndOpensItsPage() {
        val (host, astros) = profile(1)
        val names = texts(astros, R.id.nome_textview)
        val signs = texts(astros, R.id.signo_textview)
        // One row per stored planet. The index loop below also requires rows to follow the stored
        // order.
        assertEquals(user.birthChart.planets.size, names.size)
        user.birthChart.planets.forEachIndexed { i, planet ->
            assertTrue(names[i], names[i].startsWith(str(planet.astro.nameResource).trim()))
            assertTrue(signs[i], signs[i].startsWith(str(planet.mSign.nameResource)))
        }

        // Jupiter's stored sign fills the expected page title.
        val jupiter = user.birthChart.planets.first { it.astro == Astro.JUPITER }
        rowOf(astros, R.id.nome_textview, str(Astro.JUPITER.nameResource)).performClick()
        val page = opened(host) as PlanetDescriptionActivity
        val title = str(R.string.planet_in_sign).format(str(Astro.JUPITER.nameResource), str(jupiter.mSign.nameResource))
        assertEquals(title, texts(page.window.decorView, R.id.planet_textview).single())
        // single() also fails if the recreated page shows the title twice.
        assertEquals(title, texts(recreated().window.decorView, R.id.planet_textview).single())
    }

    @Test
    fun housesAreLockedUntilThePurchaseFlagIsSet() {
        // A new install has no HOUSES_PURCHASED flag, so all rows start locked.
        val (host, houses) = profile(2)
        var asked = false
        NotificationCenter.defaultCenter().addFunctionForNotification("ASK_TO_BUY_HOUSE") { asked = true }
        // All 12 rows show a lock.
        assertEquals(12, all(houses).count { it.id == R.id.lock_imageView && it.isShown })
        // Tapping a locked row posts ASK_TO_BUY_HOUSE instead of starting a page; the assertNull
        // below checks nothing was started.
        rowOf(houses, R.id.casa_number_textview, "1").performClick()
        idle()
        NotificationCenter.defaultCenter().removeFunctionForNotification("ASK_TO_BUY_HOUSE") {}
        assertTrue(asked)
        assertNull(shadowOf(host).nextStartedActivity)

        // What Home does after the purchase: the flag is stored and the purchase announced.
        UserDefaults(app).save(UserDefaults.Keys.HOUSES_PURCHASED, true)
        // The notification name is the house SKU's value; posting it after saving the flag makes
        // the open tab unlock.
        NotificationCenter.defaultCenter().postNotification(Billing.DorromexSku.ASTRAL_HOUSES.value)
        idle()
        // The same tab view is checked without reopening it, so unlocking must happen live on the
        // posted notification.
        assertEquals(0, all(houses).count { it.id == R.id.lock_imageView && it.isShown })
        // House 7 is opened once unlocked, and its number must survive recreation.
        rowOf(houses, R.id.casa_number_textview, "7").performClick()
        val page = opened(host) as HouseDescriptionActivity
        assertEquals(listOf("7"), texts(page.window.decorView, R.id.houseTextView))
        assertEquals(listOf("7"), texts(recreated().window.decorView, R.id.houseTextView))
    }

    @Test
    fun aspectPageShowsTheChosenAspect() {
        val (host, aspects) = profile(3)
        // Uses the third stored aspect.
        val chosen = user.birthChart.aspects[2]
        // Takes the third shown type text. Its row only matches `chosen` if rows follow the order
        // of birthChart.aspects, which the next line checks by name.
        val row = row(all(aspects).filter { it.id == R.id.type_textview }[2])
        assertEquals(listOf(str(chosen.enum.nameResource)), texts(row, R.id.type_textview))
        row.performClick()

        val page = opened(host) as AspectDescriptionActivity
        // The page text is the aspected astro, then the aspect name in lower case, then the
        // aspecting astro.
        val text = "${str(chosen.aspectedAstro.nameResource)} ${str(chosen.enum.nameResource).lowercase()} ${str(chosen.aspectingAstro.nameResource)}"
        assertEquals(listOf(text), texts(page.window.decorView, R.id.aspect_textview))
        assertEquals(listOf(text), texts(recreated().window.decorView, R.id.aspect_textview))
    }

    @Test
    fun detailsShowTheirHeadingsAndNumerologyOfNameAndBirthDate() {
        val (host, details) = profile(4)
        // The first five titles on the Details tab must be these headings, in this order.
        val headings = listOf(EMPType.ELEMENTS.titleResource, EMPType.MODALITY.titleResource, EMPType.POLARITY.titleResource,
            R.string.ruler_and_signature, R.string.numerology).map { str(it) }
        assertEquals(headings, texts(details, R.id.title_textview).take(5))
        // 29 -> 11, 11, 1990 -> 1: 23 -> 5. "Ana" 1+5+1 = 7, "Souza" 1+6+3+8+1 = 19 -> 1: 8.
        assertEquals(listOf("5"), texts(details, R.id.master_number_textview))
        // The destiny number 8 comes from the letters of the stored full name.
        assertEquals(listOf("8"), texts(details, R.id.destiny_number_textview))

        // The second stacked-bar card opens the numerology page.
        details.requireViewById<View>(R.id.stackedBarView2_card).performClick()
        val page = opened(host) as NumerologyInfoActivity
        // The page subtitle must lead with the destiny number 8 followed by " - ".
        assertTrue(texts(page.window.decorView, R.id.subtitle_textview).single().startsWith("8 - "))
    }

    @Test
    fun wheelReportsTheSignTouched() {
        // Tab 5 holds the chart wheel.
        val (_, chart) = profile(5)
        val wheel = chart.requireViewById<View>(R.id.chart_mandala)
        // The Sun's stored sign is the sign the touch must report.
        val sun = user.birthChart.planets.first { it.astro == Astro.SOL }.mSign
        // The middle of the Sun's sign on the sign ring (ascendant on the left, longitude counter-clockwise).
        val angle = Math.toRadians(user.birthChart.ascendantDegree + 180 - ((sun.value - 1) * 30 + 15))
        // Distance from the centre as a fraction of half the smaller side, so the point stays
        // inside the wheel whatever its aspect ratio. For example, with ascendant 100° and the Sun
        // in sign 3, the angle is 100 + 180 - 75 = 205°.
        val distance = min(wheel.width, wheel.height) / 2f * 0.93f
        val x = wheel.width / 2f + distance * cos(angle).toFloat()
        val y = wheel.height / 2f + distance * sin(angle).toFloat()
        // Both events share one down time, so the wheel receives them as a single gesture.
        val time = SystemClock.uptimeMillis()
        // DOWN then UP at the same point is dispatched as a tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0))
        }
        // The title shows the touched sign's name.
        assertEquals(str(sun.nameResource), chart.requireViewById<TextView>(R.id.chart_title_textview).text)
        // The subtitle joins element, modality and polarity titles with " • ".
        assertEquals(
            listOf(sun.element.titleResource, sun.modality.titleResource, sun.polarity.titleResource).joinToString(" • ") { str(it) },
            chart.requireViewById<TextView>(R.id.chart_subtitle_textview).text
        )
    }
}
