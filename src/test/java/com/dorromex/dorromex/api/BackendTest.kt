/*
 * Calls the app's api repositories against StubServer, which setUp starts before any request and
 * which runs for the whole test JVM, so accounts made by earlier tests stay on it. Each test first
 * empties every Room table, then checks one flow: the chart for a fixed birth input, a place
 * search, registration followed by login with the token then stored for the next call, and the
 * error text for an unknown e-mail.
 */
package com.dorromex.dorromex.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorromex.dorromex.StubServer
import com.dorromex.dorromex.room.DorromexDatabase
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.utils.ErrorHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's api repositories against the running stand-in backend (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class BackendTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    // Born 14 March 1879, 11:30 local mean time (UTC+0:40), Ulm: Sun 23° Pisces, ascendant 11°38' Cancer.
    private val ulm1879 = AstrologyInput(1879, 3, 14, 11, 30, 48.4, 10.0, 2 / 3.0, 0.0, "Europe/Berlin", null)

    /**
     * StubServer.start must run before the first network call, and clearing all tables keeps a
     * user or chart stored by another test out of these calls.
     */
    @Before
    fun setUp() {
        StubServer.start()
        DorromexDatabase.getDatabase(app).clearAllTables()
    }

    @Test
    fun knownBirthGivesSunSignAndAscendant() {
        val chart = runBlocking { AstrologyRepository.getWesternInfo(ulm1879) }.body()!!
        // Takes the first point of the given astro; if that point is missing, the lookup throws
        // and the test fails.
        val at = { astro: Astro -> chart.planets.first { it.astro == astro } }
        assertEquals(Signo.PISCES, at(Astro.SOL).mSign)
        assertEquals(Signo.CANCER, at(Astro.ASCENDENTE).mSign)
        // normDegree is the position inside the sign: 11°38' is 11 + 38/60 ≈ 11.63, which is
        // within the 0.5 tolerance of 11.6.
        assertEquals(11.6, at(Astro.ASCENDENTE).normDegree, 0.5)
        // The first house cusp must equal the ascendant's full longitude.
        assertEquals(at(Astro.ASCENDENTE).fullDegree, chart.houses.first { it.house == 1 }.degree, 1e-6)
        // The 15 points PlanetsFragment splits into sections, with no midheaven (ChartWrapper adds it at 11).
        assertEquals((0..15).filter { it != Astro.MIDHEAVEN.value }, chart.planets.map { it.planet })
    }

    @Test
    fun placeSearchFindsCityByName() {
        val place = runBlocking { PlacesRepository.getPlaces("Curitiba") }.body()!!.first()
        assertEquals("Curitiba" to "Brazil", place.city to place.country)
        assertEquals(-25.4, place.latitude, 0.1)
        assertEquals(-49.3, place.longitude, 0.1)
    }

    @Test
    fun registrationThenLoginGivesTokenTheNextCallCarries() = runBlocking {
        val chart = AstrologyRepository.getWesternInfo(ulm1879).body()!!
        UserRepository.insertUserData(app, "Albert", null, 1, DateBuilder(1879, 3, 14, 11, 30), 48.4, 10.0, chart, "Ulm")
        // nanoTime gives a new address on each run, so registration does not meet an account left
        // in the long-running server.
        val email = "backend-${System.nanoTime()}@example.com"
        val registered = AccountApiRepository.registerByEmail(app, email, "secret1").body()!!
        val login = AccountApiRepository.loginByEmail(email, "secret1").body()!!.tokenData
        assertEquals(registered.tokenData.userId, login.userId)
        // getCurrentUser takes no token argument, so the call relies on the token saved under
        // TOKEN, and the returned id must match the login's.
        UserDefaults(app).save(UserDefaults.Keys.TOKEN, login.token)
        val user = UserApiRepository.getCurrentUser().body()!!
        assertEquals(login.userId, user.id)
        assertEquals(Signo.PISCES.value, user.planets.first { it.astro == Astro.SOL }.sign)
    }

    @Test
    fun unknownEmailGetsTheAppsErrorMessage() = runBlocking {
        val email = "nobody-${System.nanoTime()}@example.com"
        val login = AccountApiRepository.loginByEmail(email, "secret1")
        val forgot = AccountApiRepository.forgotPassword(email)
        for (response in listOf(login, forgot)) {
            assertTrue(!response.isSuccessful)
            assertEquals("No account was found for this e-mail.", ErrorHandler.messageFromErrorBody(response.errorBody()!!))
        }
    }
}
