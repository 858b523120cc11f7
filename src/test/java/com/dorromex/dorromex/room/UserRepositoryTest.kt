/*
 * Inserts a user built from a hand-made AstrologyResult through UserRepository.insertUserData and
 * reads it back with getUser. It checks that the name, birth date, time-zone id, planet signs, Sun
 * sign and house signs survive the round trip. All tables are cleared first, so the user read back
 * is the one inserted.
 */
package com.dorromex.dorromex.room

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorromex.dorromex.api.AstrologyResult
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.api.TimeZoneResult
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.DateBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun storesUserFromAstrologyResultAndReadsItBack() {
        val signs = mapOf(Astro.SOL to Signo.LEO, Astro.LUA to Signo.PISCES, Astro.MERCURIO to Signo.VIRGO, Astro.ASCENDENTE to Signo.CAPRICORN)
        // Each planet sits 12.5° into its sign. For example, Leo (5) gives 132.5°.
        val planets = signs.map { (astro, sign) -> Planet(astro.value, sign.value, 1, (sign.value - 1) * 30 + 12.5, 1.0, false) }
        // House n gets sign (10 + n - 2) % 12 + 1 counted from Capricorn. House 1 is sign 10, and
        // house 4 wraps to sign 1.
        val houses = (1..12).map { House(it, (Signo.CAPRICORN.value + it - 2) % 12 + 1, ((Signo.CAPRICORN.value + it - 2) % 12) * 30.0) }
        val result = AstrologyResult(planets, houses, emptyList(), TimeZoneResult(-3.0, 0.0, "America/Sao_Paulo"))
        DorromexDatabase.getDatabase(context).clearAllTables()

        UserRepository.insertUserData(context, "Ana", "Ana Souza", 2, DateBuilder(1990, 8, 10, 14, 30), -23.55, -46.63, result, "São Paulo")

        assertTrue(UserRepository.exists(context))
        val user = UserRepository.getUser(context)
        // fullNameNotBlank returns the stored full name "Ana Souza" rather than the short name.
        assertEquals("Ana Souza", user.fullNameNotBlank)
        assertEquals(DateBuilder(1990, 8, 10, 14, 30), user.dobComponents)
        assertEquals("America/Sao_Paulo", user.user.tzId)
        val chart = user.birthChart
        // Planets are compared as an astro-to-sign map, so their stored order does not matter.
        assertEquals(signs, chart.planets.associate { it.astro to it.mSign })
        assertEquals(Signo.LEO, chart.sunSign)
        // Houses are compared in order, so house signs must keep their positions.
        assertEquals(houses.map { it.mSign }, chart.houses.map { it.mSign })
    }
}
