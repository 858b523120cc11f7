package com.dorromex.dorromex.rules

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.dorromex.dorromex.R
import com.dorromex.dorromex.StubServer
import com.dorromex.dorromex.api.AstrologyResult
import com.dorromex.dorromex.api.DateComponents
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.api.TimeZoneResult
import com.dorromex.dorromex.api.TriviaApiRepository
import com.dorromex.dorromex.fragments.RulerSignature
import com.dorromex.dorromex.room.DorromexDatabase
import com.dorromex.dorromex.room.user.User
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.room.user.UserWrapper
import com.dorromex.dorromex.service.ChartInformation
import com.dorromex.dorromex.service.Compatibility
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.UserDefaults.Keys
import com.dorromex.dorromex.service.astrology.AstralStatus
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Decan
import com.dorromex.dorromex.service.astrology.Element
import com.dorromex.dorromex.service.astrology.HouseEnum
import com.dorromex.dorromex.service.astrology.Modality
import com.dorromex.dorromex.service.astrology.Numerology
import com.dorromex.dorromex.service.astrology.Polarity
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.utils.dateComponents
import com.dorromex.dorromex.utils.getDegrees
import com.dorromex.dorromex.utils.getLatitudeInDegrees
import com.dorromex.dorromex.utils.getLongitudeInDegrees
import com.dorromex.dorromex.utils.withLetterSuffix
import com.dorromex.dorromex.view.EMPCalc
import java.io.File
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The calculations the screens rest on: sign tables, weights, houses, aspects, composite, numerology, dates. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    private val defaults get() = UserDefaults(app)

    private fun planet(astro: Astro, degree: Double, house: Int = 1, speed: Double = 1.0) =
        Planet(astro.value, (degree / 30).toInt() + 1, house, degree, speed, speed < 0)

    // Twelve cusps 30° apart from the ascendant.
    private fun houses(ascendant: Double) = (1..12).map {
        val degree = (ascendant + (it - 1) * 30) % 360
        House(it, (degree / 30).toInt() + 1, degree)
    }

    @Test
    fun signTablesAgreeWithEachOther() {
        Signo.all.forEach { sign ->
            val opposite = Signo.valueOf((sign.value + 5) % 12 + 1)!!
            assertEquals(sign, sign.element.tonicWith(sign.modality))
            assertTrue(sign.element.signs.contains(sign))
            assertEquals(if (sign.value % 2 == 1) Polarity.POSITIVE else Polarity.NEGATIVE, sign.polarity)
            // House N has the element of sign N and the house modality of its modality.
            val house = HouseEnum.valueOf(sign.value)!!
            assertEquals(sign.element to sign.modality.houseModalityEquivalent, house.element to house.modality)
            // Detriment is the ruler of the opposite sign, fall the exaltation of the opposite sign.
            assertEquals(opposite.domicile.first(), sign.detriment)
            assertEquals(opposite.exaltation, sign.fall)
            // Compatibility depends only on the distance between the signs, the same both ways.
            Signo.all.forEach { other ->
                val distance = minOf((other.value - sign.value + 12) % 12, (sign.value - other.value + 12) % 12)
                assertEquals("$sign-$other", listOf(2, 1, 3, 0, 3, 1, 2)[distance], sign.compatibilityWith(other))
            }
        }
        // Decans are 10° bands of a sign, the next sign starting on the first again.
        assertEquals(listOf(Decan.FIRST, Decan.SECOND, Decan.SECOND, Decan.THIRD, Decan.FIRST),
            listOf(9.99, 10.0, 47.5, 59.99, 60.0).map { Decan.from(planet(Astro.SOL, it)) })
    }

    @Test
    fun compatibilityWeighsEachPlanetByTheDistanceOfItsSigns() {
        val astros = (0..10).mapNotNull { Astro.valueOf(it) } + Astro.CHIRON
        val roomPlanets = astros.map { com.dorromex.dorromex.room.embeddings.Planet(it.value, Signo.ARIES.value, 1, 5.0, 1.0, false) }
        val user = UserWrapper(User("u", "U", null, 0, 1990, 1, 1, 12, 0, 0.0, 0.0, 0.0, 0.0, null, null, roomPlanets, emptyList()))
        val friend = { sign: Signo, list: List<Astro> -> list.map { Planet(it.value, sign.value, 1, (sign.value - 1) * 30.0, 1.0, false) } }
        // A trine for every planet is the full 100; the same sign scores 0.75 of it; Chiron does not count.
        assertEquals(100f, Compatibility.calcular(user, friend(Signo.LEO, astros)), 0.01f)
        assertEquals(75f, Compatibility.calcular(user, friend(Signo.ARIES, astros)), 0.01f)
        // One planet gives its weight's share: the Sun weighs 30 of 141, a square scores 0.2.
        assertEquals(30 * 100 * 0.2f / 141, Compatibility.calcular(user, friend(Signo.CANCER, listOf(Astro.SOL))), 0.01f)
        assertEquals(0f, Compatibility.calcular(user, emptyList()), 0f)
    }

    @Test
    fun elementModalityPolarityShareWeightsRoundedToWholePercentsAndGiveTheSignature() {
        // Sun (3) in Aries, Moon (3) in Taurus, Jupiter (1) in Gemini; the north node is a virtual point
        // and the south node never counts.
        val planets = listOf(planet(Astro.SOL, 5.0), planet(Astro.LUA, 35.0), planet(Astro.JUPITER, 65.0),
            planet(Astro.NODE, 95.0), planet(Astro.SOUTH_NODE, 275.0))
        val chart = FullBirthChart(planets, houses(215.0))
        val points = EMPCalc(chart, app).planetPoints
        assertEquals(listOf(Element.FIRE to 0.43f, Element.EARTH to 0.43f, Element.AIR to 0.14f), points.elements)
        assertEquals(listOf(Modality.CARDINAL to 0.43f, Modality.FIXED to 0.43f, Modality.MUTABLE to 0.14f), points.modalities)
        assertEquals(listOf(Polarity.NEGATIVE to 0.43f, Polarity.POSITIVE to 0.57f), points.polarities)
        // Tied elements and tied modalities pair up; the rulers are those of the ascendant's sign (Scorpio).
        assertEquals(RulerSignature(listOf(Astro.MARTE, Astro.PLUTAO), listOf(Signo.ARIES, Signo.LEO, Signo.CAPRICORN, Signo.TAURUS)),
            RulerSignature.from(app, chart))

        defaults.save(Keys.CALC_VIRTUAL_PLANETS, true)
        assertEquals(listOf(Element.FIRE to 0.42f, Element.EARTH to 0.41f, Element.AIR to 0.14f, Element.WATER to 0.03f),
            EMPCalc(chart, app).planetPoints.elements)
        defaults.save(Keys.CALC_VIRTUAL_PLANETS, false)
        defaults.save(Keys.CALC_WEIGHTED, false)
        // Equal thirds: the extra point goes to the first.
        assertEquals(listOf(Element.FIRE to 0.34f, Element.EARTH to 0.33f, Element.AIR to 0.33f), EMPCalc(chart, app).planetPoints.elements)
    }

    @Test
    fun aspectsFollowTheOrbsAcrossZeroDegrees() {
        val chart = FullBirthChart(emptyList(), houses(0.0))
        val aspect = { a: Double, b: Double -> chart.aspectBetween(planet(Astro.SOL, a), planet(Astro.LUA, b))?.let { it.type to it.orb } }
        assertEquals("Conjunction" to 10.0, aspect(355.0, 5.0))
        assertEquals("Opposition" to 8.0, aspect(0.0, 172.0))
        assertEquals("Square" to 3.0, aspect(10.0, 283.0))
        assertEquals("Trine" to 5.0, aspect(0.0, 125.0))
        assertNull(aspect(0.0, 67.0))
        defaults.save(Keys.SEXTILE_ASPECT_ORB, 7)
        assertEquals("Sextile" to 7.0, aspect(0.0, 67.0))
        // Each pair once, and none with the midheaven.
        val withMidheaven = FullBirthChart(listOf(planet(Astro.SOL, 0.0), planet(Astro.LUA, 2.0), planet(Astro.MIDHEAVEN, 1.0)), houses(0.0))
        assertEquals(listOf(Triple(Astro.LUA, Astro.SOL, "Conjunction")), withMidheaven.aspects.map { Triple(it.aspectingAstro, it.aspectedAstro, it.type) })
    }

    @Test
    fun planetsNearTheNextCuspMoveIntoItAndWholeSignHousesFollowTheFirstSign() {
        val placidus = { FullBirthChart(listOf(planet(Astro.MERCURIO, 58.0, 2), planet(Astro.VENUS, 358.0, 12), planet(Astro.MARTE, 45.0, 2)), houses(0.0)) }
        assertEquals(listOf(2, 12, 2), placidus()._planets.map { it.house })
        // Before a cadent cusp the cadent orb counts, before an angular one the angular orb; 12 goes on to 1.
        defaults.save(Keys.CADENT_HOUSE_ORB, 3)
        defaults.save(Keys.ANGULAR_HOUSE_ORB, 3)
        assertEquals(listOf(3, 1, 2), placidus()._planets.map { it.house })

        defaults.save(Keys.HOUSE_SYSTEM, 1)
        val wholeSign = FullBirthChart(listOf(planet(Astro.SOL, 15.0, 1), planet(Astro.LUA, 305.0, 11)), houses(320.0))
        assertEquals(listOf(11, 12) + (1..10), wholeSign._houses.map { it.sign })
        assertEquals(wholeSign._houses.map { (it.sign - 1) * 30.0 }, wholeSign._houses.map { it.degree })
        assertEquals(300.0, wholeSign.ascendantDegree, 0.0)
        assertEquals(listOf(3, 1), wholeSign._planets.map { it.house })
    }

    @Test
    fun compositeChartTakesMidpointsOnTheCircle() {
        val a = FullBirthChart(listOf(planet(Astro.SOL, 350.0), planet(Astro.LUA, 100.0, speed = -0.5), planet(Astro.VENUS, 350.0),
            planet(Astro.MERCURIO, 50.0)), houses(0.0))
        val b = FullBirthChart(listOf(planet(Astro.SOL, 30.0), planet(Astro.LUA, 220.0, speed = 0.2), planet(Astro.VENUS, 14.0)), houses(10.0))
        val composite = a.compositeChartWith(b)
        assertEquals((1..12).map { (it - 1) * 30.0 + 5 }, composite.houses.map { it.degree }.map { Math.round(it * 1e6) / 1e6 })
        assertEquals((1..12).toList(), composite.houses.map { it.sign })
        // Sun 350/30 meets at 10 (Aries, house 1), Moon 100/220 at 160 (Virgo, house 6, retrograde by mean speed),
        // Venus at 2 lies before the first cusp (5) and so in house 12; Mercury has no partner.
        assertEquals(listOf(Triple(Astro.SOL, 1, 1), Triple(Astro.LUA, 6, 6), Triple(Astro.VENUS, 1, 12)),
            composite.planets.map { Triple(it.astro, it.sign, it.house) })
        assertEquals(listOf(10.0, 160.0, 2.0), composite.planets.map { Math.round(it.fullDegree * 1e6) / 1e6 })
        assertEquals(listOf(false, true, false), composite.planets.map { it.isRetro })
    }

    @Test
    fun numerologyKeepsMasterNumbersAndReadsAccentedLetters() {
        // 29 -> 11, 9, 2000 -> 2: 22 stays; 22, 9, 2 make 33, which stays too.
        assertEquals(22, Numerology.getMasterNumber(DateBuilder(2000, 9, 29, 0, 0)))
        assertEquals(33, Numerology.getMasterNumber(DateBuilder(2000, 9, 22, 0, 0)))
        // "Kí" is K 2 + i 9 = 11, kept per word; blank words and digits add nothing.
        assertEquals(22, Numerology.getDestinyNumber("Kí  Ki1"))
        assertEquals(4, Numerology.getDestinyNumber("José"))
        assertEquals(0, Numerology.getDestinyNumber("  "))
    }

    @Test
    fun chartTextsFollowSunMoonAndMercuryAndCountModalities() {
        // Sun Aries and Moon Taurus share no element, modality or polarity; Mercury joins the Sun; four
        // cardinal planets and no mutable one.
        val planets = listOf(planet(Astro.SOL, 5.0), planet(Astro.LUA, 35.0), planet(Astro.MERCURIO, 10.0),
            planet(Astro.VENUS, 20.0), planet(Astro.MARTE, 95.0))
        val aries = app.getString(R.string.aries)
        val taurus = app.getString(R.string.touro)
        assertEquals(listOf(
            app.getString(R.string.sol_lua_descricao) + "\n" + app.getString(R.string.sol_lua_conflict, aries, taurus),
            app.getString(R.string.sol_lua_alinhamento, aries, taurus) + " " + app.getString(R.string.sol_lua_aries_touro),
            app.getString(R.string.mercury_same_sun_sign, aries),
            app.getString(R.string.cardeal_many),
            app.getString(R.string.mutavel_few),
        ), ChartInformation.getData(app, planets))
        // One shared trait is harmony; a yin Sun with a yang Mercury points to extroversion.
        val harmony = ChartInformation.getData(app, listOf(planet(Astro.SOL, 35.0), planet(Astro.LUA, 95.0), planet(Astro.MERCURIO, 65.0)))
        assertEquals(app.getString(R.string.sol_lua_descricao) + "\n" + app.getString(R.string.sol_lua_harmony, taurus, app.getString(R.string.cancer)), harmony[0])
        assertEquals(app.getString(R.string.mercury_extroversion), harmony[2])
    }

    @Test
    fun numbersAndDegreesAreWrittenWithTheirUnits() {
        assertEquals(listOf("999", "1.5k", "1.0M", "2.1G"), listOf(999, 1500, 1_000_000, Int.MAX_VALUE).map { it.withLetterSuffix() })
        assertEquals("12°30'00\"", 12.5.getDegrees())
        assertEquals("30°00'00\"", 29.99999999.getDegrees())
        assertEquals("23°33'00\"S 46°37'48\"W", "${(-23.55).getLatitudeInDegrees()} ${(-46.63).getLongitudeInDegrees()}")
    }

    @Test
    fun datesKeepOneBasedMonthsAndAgeAndAstralSeasonsCountFromTheBirthday() {
        assertEquals(DateComponents(2024, 3, 10, 14, 5), DateBuilder(2024, 3, 10, 14, 5).date.dateComponents())

        val born = { date: DateTime -> AstralStatus.getAstralStatus(date.minusYears(30).toDate()) }
        assertEquals(AstralStatus.INFERNO, born(DateTime().plusDays(10)))
        assertEquals(AstralStatus.CEU, born(DateTime().plusMonths(6).plusDays(15)))
        assertEquals(AstralStatus.NORMAL, born(DateTime().plusMonths(3)))

        // Age by month and day: born today in leap 2000 has had the birthday; born tomorrow in 2001 has not.
        val today = Calendar.getInstance()
        val tomorrow = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        val result = AstrologyResult(emptyList(), emptyList(), emptyList(), TimeZoneResult(0.0, 0.0, "UTC"))
        val ageIfBorn = { year: Int, day: Calendar ->
            DorromexDatabase.getDatabase(app).clearAllTables()
            UserRepository.insertUserData(app, "A", null, 0, DateBuilder(year, day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 12, 0), 0.0, 0.0, result, null)
            UserRepository.getUserAge(app)
        }
        assertEquals(today.get(Calendar.YEAR) - 2000, ageIfBorn(2000, today))
        val leapDay = tomorrow.get(Calendar.MONTH) == Calendar.FEBRUARY && tomorrow.get(Calendar.DAY_OF_MONTH) == 29
        if (tomorrow.get(Calendar.YEAR) == today.get(Calendar.YEAR) && !leapDay) {
            assertEquals(today.get(Calendar.YEAR) - 2001 - 1, ageIfBorn(2001, tomorrow))
        }
    }

    @Test
    fun todaysTriviaCountsDaylightSavingOnlyWhileItIsInEffect() {
        StubServer.start()
        val saved = TimeZone.getDefault()
        try {
            // A zone whose clock reads 23:xx now and whose daylight saving (one hour) starts in two months.
            val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
            val hours = ((23 - utcHour) % 24 + 24) % 24
            val raw = (if (hours > 11) hours - 24 else hours) * 3_600_000
            val day = { add: Int -> Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, add) } }
            val (start, end) = day(60) to day(90)
            TimeZone.setDefault(SimpleTimeZone(raw, "Test/Dst", start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), 0, 0,
                end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH), 0, 0, 3_600_000))
            val before = Math.floorDiv(System.currentTimeMillis() + raw, 86_400_000L).toInt()
            val trivia = runBlocking { TriviaApiRepository.getTrivia() }.body()!!
            val after = Math.floorDiv(System.currentTimeMillis() + raw, 86_400_000L).toInt()
            // The server picks the trivia of the local day; an hour too many would be tomorrow's.
            assertTrue("trivia of day ${trivia.id}, local day $before", trivia.id == before || trivia.id == after)
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun aSavedPictureReplacesAnOlderVersionsPngOfTheSameName() {
        val picture = { color: Int -> Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) } }
        File(app.getDir("images", Context.MODE_PRIVATE), "user-profile-image.png").outputStream().use {
            picture(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        LocalStorage(app).saveImageToLocal(picture(Color.BLUE), "user-profile-image")
        val kept = LocalStorage(app).loadBitmap("user-profile-image")!!.getPixel(0, 0)
        assertTrue(Color.blue(kept) > 200 && Color.red(kept) < 50)
    }
}
