/*
 * Checks chart rules under Robolectric on a tall screen. These are the element, modality and
 * polarity percentages and lists from EMPCalc, ruler and signature, the one dignity shown per
 * planet, house-angle titles under two house systems, and the solar-return mark on the Today tab.
 * Some tests build a FullBirthChart by hand with planet() and pass it straight to EMPCalc or to a
 * fragment shown through hosted(). Others call storeUser first, so that the Profile tab opened
 * with profile() has a stored user to show. Settings are saved through UserDefaults before the
 * EMPCalc or screen that should see them is created.
 */
package com.dorromex.dorromex.ownchart

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.dorromex.R
import com.dorromex.dorromex.StubServer
import com.dorromex.dorromex.idle
import com.dorromex.dorromex.waitFor
import com.dorromex.dorromex.activity.explanation.planet.PlanetDescriptionActivity
import com.dorromex.dorromex.api.AstrologyInput
import com.dorromex.dorromex.api.AstrologyRepository
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.fragments.PlanetsFragment
import com.dorromex.dorromex.fragments.RulerSignature
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Element
import com.dorromex.dorromex.service.astrology.Modality
import com.dorromex.dorromex.service.astrology.Polarity
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.view.EMPCalc
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Rules of the chart screens that OwnChartTest's job tests do not reach: weights, dignities, house systems, returns. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ChartScreensRulesTest {
    /** The list row (direct child of its RecyclerView) holding [view]. */
    private fun item(view: View): View = if (view.parent is RecyclerView) view else item(view.parent as View)

    /**
     * Adds the fragment to a bare AppCompatActivity's content view with commitNow, so its view
     * exists when the call returns. It then idles the main looper so list rows are bound before
     * the caller reads them.
     */
    private fun hosted(fragment: Fragment): View {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment.requireView()
    }

    /** Stores a user born at [birth] (UTC, at 0°N 0°E) with the chart the stand-in server computes. */
    private fun storeUser(birth: ZonedDateTime) {
        // StubServer is started before getWesternInfo is called. The user table is cleared so that
        // the user the screens read back is this one.
        StubServer.start()
        UserRepository.clear(app)
        // Converting to UTC keeps the date parts sent to the chart and those stored in DateBuilder
        // in the same zone as the "Etc/UTC" id passed in. For example, 14:30 at -03:00 becomes
        // 17:30 on the same day.
        val b = birth.withZoneSameInstant(ZoneOffset.UTC)
        // runBlocking waits for the suspend call. body()!! fails the test at once if the response
        // carries no body.
        val result = runBlocking {
            AstrologyRepository.getWesternInfo(AstrologyInput(b.year, b.monthValue, b.dayOfMonth, b.hour, b.minute, 0.0, 0.0, 0.0, 0.0, "Etc/UTC", null))
        }.body()!!
        // The stored coordinates 0.0, 0.0 match the ones the chart was computed for.
        UserRepository.insertUserData(app, "Bea", null, 1, DateBuilder(b.year, b.monthValue, b.dayOfMonth, b.hour, b.minute), 0.0, 0.0, result, null)
    }

    /**
     * Builds a Planet from [astro]'s value, a sign number and an ecliptic degree. The remaining
     * three arguments are the same for every planet, so test charts differ only in sign and
     * degree.
     */
    private fun planet(astro: Astro, sign: Int, degree: Double) = Planet(astro.value, sign, 1, degree, 1.0, false)

    /**
     * House n gets sign (n+6)%12+1 and cusp ((n+6)%12)*30. So house 1 is sign 8 at 210°, and house
     * 6 wraps to sign 1 at 0°.
     */
    @Test
    fun elementModalityAndSignatureWeighThePlanetsRoundToWholePercentsAndFollowTheSettings() {
        // Fire: Sun 3 + Moon 3; earth: Mercury 2 + Uranus 1; air: Venus 2; water: Mars 2 + Ascendant 3.
        val chart = FullBirthChart(
            listOf(
                planet(Astro.SOL, 1, 5.0), planet(Astro.LUA, 1, 20.0), planet(Astro.MERCURIO, 2, 40.0),
                planet(Astro.VENUS, 3, 70.0), planet(Astro.MARTE, 4, 100.0), planet(Astro.URANO, 6, 160.0),
                planet(Astro.ASCENDENTE, 8, 220.0), planet(Astro.NODE, 9, 250.0), planet(Astro.SOUTH_NODE, 3, 70.0)
            ),
            (1..12).map { House(it, (it + 6) % 12 + 1, ((it + 6) % 12) * 30.0) }
        )
        // Keeps each pair's key and turns its Float share into a rounded whole percent. Because
        // roundToInt takes 12.5 to 13, the expected 12 for air means EMPCalc must return shares
        // already settled on whole percents.
        val percents = { shares: List<Pair<Any, Float>> -> shares.map { it.first to (it.second * 100).roundToInt() } }

        // 6, 3, 2 and 5 of 16 are 37.5, 18.75, 12.5 and 31.25: the two missing points go to the largest remainders.
        val calc = EMPCalc(chart, app)
        // Floors 37, 18, 12 and 31 sum to 98. Earth's remainder .75 takes one point, and of the
        // two .5 ties fire, listed before air, takes the other.
        assertEquals(listOf(Element.FIRE to 38, Element.EARTH to 19, Element.AIR to 12, Element.WATER to 31), percents(calc.planetPoints.elements))
        // Cardinal is Sun 3 + Moon 3 + Mars 2, fixed is Mercury 2 + Ascendant 3, and mutable is
        // Venus 2 + Uranus 1. That gives 8, 5 and 3 of 16, or 50, 31.25 and 18.75, and the .75
        // takes the missing point.
        assertEquals(listOf(Modality.CARDINAL to 50, Modality.FIXED to 31, Modality.MUTABLE to 19), percents(calc.planetPoints.modalities))
        // Fire and air give 6 + 2 = 8 positive points, and earth and water give 3 + 5 = 8 negative
        // points, so the split is even. Negative is listed first.
        assertEquals(listOf(Polarity.NEGATIVE to 50, Polarity.POSITIVE to 50), percents(calc.planetPoints.polarities))
        // Rulers come from the first house's sign (Scorpio), the signature from the top element and modality.
        assertEquals(RulerSignature(listOf(Astro.MARTE, Astro.PLUTAO), listOf(Signo.ARIES)), RulerSignature.from(app, chart))

        // Unweighted: 2, 2, 1 and 2 of 7; equal remainders go in list order, and both top elements sign.
        UserDefaults(app).save(UserDefaults.Keys.CALC_WEIGHTED, false)
        // The save above comes before this construction, so only this EMPCalc and later ones count
        // each planet as one point.
        val unweighted = EMPCalc(chart, app)
        // Each share is 28.57, 28.57, 14.29 and 28.57. Floors sum to 98, and the three equal .57
        // remainders give the two points to fire and earth, which come first in the list.
        assertEquals(listOf(Element.FIRE to 29, Element.EARTH to 29, Element.AIR to 14, Element.WATER to 28), percents(unweighted.planetPoints.elements))
        // Unweighted modalities are cardinal 3 (Sun, Moon, Mars) against 2 and 2. Cardinal fire
        // gives Aries and cardinal earth gives Capricorn.
        assertEquals(listOf(Signo.ARIES, Signo.CAPRICORN), unweighted.chartSignatureSigns)

        // Generational planets drop out when switched off; virtual points join when switched on, the South Node never.
        assertEquals(listOf(Astro.MERCURIO, Astro.URANO), calc.earthPlanets.map { it.astro })
        assertEquals(listOf(Astro.VENUS), calc.airPlanets.map { it.astro })
        // Both switches are saved before `switched` is built; `calc` above is not rebuilt.
        UserDefaults(app).save(UserDefaults.Keys.CALC_GENERATIONAL_PLANETS, false)
        UserDefaults(app).save(UserDefaults.Keys.CALC_VIRTUAL_PLANETS, true)
        val switched = EMPCalc(chart, app)
        // Uranus leaves earth once generational planets are off.
        assertEquals(listOf(Astro.MERCURIO), switched.earthPlanets.map { it.astro })
        // The Node, in sign 9, now joins fire after Sun and Moon.
        assertEquals(listOf(Astro.SOL, Astro.LUA, Astro.NODE), switched.firePlanets.map { it.astro })
        // Virtual points are on, yet air still holds only Venus, so the South Node in sign 3 stays
        // out.
        assertEquals(listOf(Astro.VENUS), switched.airPlanets.map { it.astro })
    }

    /**
     * Each row shows the planet name followed by at most one dignity word.
     */
    @Test
    fun astrosShowOneDignityWithDomicileFirstAndTheDecanOnlyForTheSun() {
        // Degrees match the signs given, and only the Sun's degree matters for the decan.
        val planets = listOf(
            planet(Astro.SOL, 7, 195.5),       // Libra: fall, second decan
            planet(Astro.LUA, 2, 33.0),        // Taurus: exaltation
            planet(Astro.MERCURIO, 6, 160.0),  // Virgo: domicile and exaltation
            planet(Astro.VENUS, 1, 10.0),      // Aries: detriment
            planet(Astro.MARTE, 12, 340.0),    // Pisces: none
        )
        // The planets reach the fragment only through the bundle from createBundle, as they would
        // when the screen is recreated.
        val list = hosted(PlanetsFragment().apply { arguments = PlanetsFragment.createBundle(planets) })
        // Names are trimmed so each expected row is name, one space, then the dignity word.
        val name = { a: Astro -> str(a.nameResource).trim() }
        // Mercury in Virgo qualifies for domicile and exaltation but shows only domicile. Mars in
        // Pisces shows its bare name.
        assertEquals(
            listOf(
                "${name(Astro.SOL)} ${str(R.string.fall)}", "${name(Astro.LUA)} ${str(R.string.exaltation)}",
                "${name(Astro.MERCURIO)} ${str(R.string.domicile)}", "${name(Astro.VENUS)} ${str(R.string.detriment)}",
                name(Astro.MARTE)
            ),
            texts(list, R.id.nome_textview)
        )
        // Only one decan text is shown. 195.5° is 15.5° into Libra, which runs 180°–210°, and that
        // falls in the 10°–20° band of the second decan.
        assertEquals(listOf(str(R.string.second_decan)), texts(list, R.id.decan_textview))
    }

    /**
     * Title lookup for the Houses tab under the default system and then under HOUSE_SYSTEM 1.
     */
    @Test
    fun houseTitlesMarkTheAnglesOfEachHouseSystem() {
        // 17:30 UTC at 0°N 0°E fixes the cusps that the whole-sign expectations are derived from.
        storeUser(ZonedDateTime.of(1990, 11, 29, 17, 30, 0, 0, ZoneOffset.UTC))
        // Maps each visible house number to its row's small title. Rows whose title is hidden are
        // dropped, so the map holds only the houses that carry an angle.
        val titles = { houses: View ->
            all(houses).filter { it.id == R.id.casa_number_textview && it.isShown }.mapNotNull { number ->
                val title = item(number).findViewById<TextView>(R.id.house_smalltitle_textview)
                // The house number is read back from its TextView text, so that text must be a
                // bare integer.
                if (title.isShown) (number as TextView).text.toString().toInt() to title.text.toString() else null
            }.toMap()
        }
        val asc = str(R.string.ascendente)
        val ic = str(R.string.imum_coeli)
        val dsc = str(R.string.descendant)
        val mc = str(R.string.midheaven)
        // Placidus: the four angles are the cusps of houses 1, 4, 7 and 10.
        assertEquals(mapOf(1 to asc, 4 to ic, 7 to dsc, 10 to mc), titles(profile(2).second))

        // Whole sign: the Midheaven marks the house of its sign, the Imum Coeli the one opposite.
        val houses = UserRepository.getUser(app).houses
        // Counts signs from house 1's sign to house 10's sign. For example, house 1 in sign 8 and
        // house 10 in sign 5 give (5-8+12)%12+1 = 10.
        val mcHouse = (houses.first { it.house == 10 }.sign - houses.first { it.house == 1 }.sign + 12) % 12 + 1
        // The 7..12 range keeps mcHouse - 6 between 1 and 6, a real house number, for the Imum
        // Coeli.
        assertTrue("Midheaven in house $mcHouse", mcHouse in 7..12)
        // A fresh profile() is opened after this save, so the Houses tab is built under the new
        // system.
        UserDefaults(app).save(UserDefaults.Keys.HOUSE_SYSTEM, 1)
        assertEquals(mapOf(1 to asc, 7 to dsc, mcHouse to mc, mcHouse - 6 to ic), titles(profile(2).second))
    }

    @Test
    fun inWholeSignTheMidheavenIsListedAndAPlanetAfterItOpensItsOwnPage() {
        // Same birth moment as the house-title test, so the same chart is stored.
        storeUser(ZonedDateTime.of(1990, 11, 29, 17, 30, 0, 0, ZoneOffset.UTC))
        // Saved before profile(1) builds the Astros tab that should list the Midheaven.
        UserDefaults(app).save(UserDefaults.Keys.HOUSE_SYSTEM, 1)
        val (host, astros) = profile(1)
        // The row text starts with the name and may carry more after it.
        assertTrue(texts(astros, R.id.nome_textview).any { it.startsWith(str(Astro.MIDHEAVEN.nameResource)) })

        // The expected sign comes from the stored chart, not from a fixed value.
        val lilith = UserRepository.getUser(app).planets.first { it.astro == Astro.LILITH }
        // Finds the Lilith name text and walks up to its RecyclerView row, which takes the click.
        item(all(astros).first { it.id == R.id.nome_textview && (it as TextView).text.startsWith(str(Astro.LILITH.nameResource)) }).performClick()
        // nextStartedActivity!! fails the test if the tap started nothing.
        val intent: Intent = shadowOf(host).nextStartedActivity!!
        // The page is built from the captured intent, so it sees only what the tap put in the
        // intent.
        val page: Activity = Robolectric.buildActivity(PlanetDescriptionActivity::class.java, intent).setup().get()
        idle()
        // The title is the planet_in_sign format filled with Lilith's name and the name of her
        // stored sign.
        assertEquals(
            listOf(str(R.string.planet_in_sign).format(str(Astro.LILITH.nameResource), str(lilith.mSign.nameResource))),
            texts(page.window.decorView, R.id.planet_textview)
        )
    }

    /**
     * Builds a fresh user for each birth moment and reads the return label on the Today tab's Sun
     * row.
     */
    @Test
    fun todayMarksTheSolarReturnOnlyWhenTheSunIsBackOnItsBirthPlace() {
        // 32 years keep the leap-year phase, so on the same day and hour the Sun is within a degree of today's.
        val solarReturn = { birth: ZonedDateTime ->
            storeUser(birth)
            val (_, today) = profile(0)
            waitFor { texts(today, R.id.titleTextview).isNotEmpty() }
            val sunRow = item(all(today).first { it.id == R.id.titleTextview && (it as TextView).text.startsWith(str(Astro.SOL.nameResource)) })
            texts(sunRow, R.id.planetReturnTextview)
        }
        // Both births are derived from the current time, so the Sun's place at birth is compared
        // with today's.
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        // A birth exactly 32 years ago to the minute puts the natal Sun on today's Sun, so the
        // label shows.
        assertEquals(listOf(str(R.string.birthday_solar_return)), solarReturn(now.minusYears(32)))
        // A birth 182 days later puts the natal Sun about half the zodiac away from today's, so no
        // label is shown.
        assertEquals(emptyList<String>(), solarReturn(now.minusYears(32).plusDays(182)))
    }
}
