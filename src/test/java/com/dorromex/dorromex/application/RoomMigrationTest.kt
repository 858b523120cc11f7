/*
 * Fills the default Realm with a user, a friend and their planets and houses, then runs the
 * application's onCreate again. It checks that Room now returns the user and the friend's chart
 * with their fields and planets, and that none of the four Realm classes has any object left.
 */
package com.dorromex.dorromex.application

import androidx.test.core.app.ApplicationProvider
import com.dorromex.dorromex.realm.FriendV2
import com.dorromex.dorromex.realm.House
import com.dorromex.dorromex.realm.Planet
import com.dorromex.dorromex.realm.UserV2
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.room.user.UserRepository
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user and charts of the earlier Realm database move to Room when the application starts. */
@RunWith(RobolectricTestRunner::class)
class RoomMigrationTest {
    private val app get() = ApplicationProvider.getApplicationContext<DorromexApplication>()

    /**
     * Must run inside a Realm transaction. Each planet number n gets values derived from it: 3
     * gives (3, 3, 4, 91.5, 1.0, true). Only 3 gets true as the last argument, which is why planet
     * 3 is the retrograde one below. Twelve houses follow, where house h gets h - 1 and h * 30.0.
     */
    private fun Realm.storeChartData(owner: String, planets: List<Int>) {
        planets.forEach { createObject(Planet::class.java).fillInfo(owner, com.dorromex.dorromex.api.Planet(it, it % 12, it % 12 + 1, it * 30.5, 1.0, it == 3)) }
        (1..12).forEach { createObject(House::class.java).fillInfo(owner, com.dorromex.dorromex.api.House(it, it - 1, it * 30.0)) }
    }

    @Test
    fun realmUserAndChartsAreInRoomAfterStartAndGoneFromRealm() {
        // Empties Room first, so the user read later can only come from the migration.
        UserRepository.clear(app)
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            realm.createObject(UserV2::class.java).apply {
                id = "realm-user"; name = "Rui"; fullName = "Rui Costa"; gender = "Male"
                year = 1985; month = 7; day = 2; hour = 23; minute = 5; latitude = 38.7; longitude = -9.1; tzId = "Europe/Lisbon"
            }
            // An earlier version stored the Sun twice; the start removes the copy before migrating.
            realm.storeChartData("realm-user", listOf(0, 1, 2, 3, 0))
            realm.createObject(FriendV2::class.java).apply {
                id = "realm-friend"; name = "Eva"; gender = "Female"
                year = 1992; month = 1; day = 20; hour = 6; minute = 45; latitude = 41.1; longitude = -8.6; loveReport = "love text"
            }
            realm.storeChartData("realm-friend", listOf(0, 1, 2))
        }

        app.onCreate()

        val user = UserRepository.getUser(app).user
        // The gender text "Male" arrives as 1, and the friend's "Female" arrives as 2 below.
        assertEquals(listOf("realm-user", "Rui", "Rui Costa", 1), listOf(user.id, user.name, user.fullName, user.gender))
        assertEquals(listOf(1985, 7, 2, 23, 5), listOf(user.year, user.month, user.day, user.hour, user.minute))
        // The duplicated Sun is gone, so the five stored planets become four.
        assertEquals(listOf(0, 1, 2, 3), user.planets.map { it.planet })
        assertTrue(user.planets.single { it.planet == 3 }.isRetro)
        assertEquals(12, user.houses.size)
        val chart = ChartRepository.getById("realm-friend", app)!!.chart
        assertEquals(listOf("Eva", 2, 1992, "love text"), listOf(chart.name, chart.gender, chart.year, chart.loveReport))
        assertEquals(listOf(0, 1, 2), chart.planets.map { it.planet })
        // Every one of the four Realm classes must be empty after the move.
        val left = listOf(UserV2::class.java, FriendV2::class.java, Planet::class.java, House::class.java).map { realm.where(it).count() }
        assertEquals(listOf(0L, 0L, 0L, 0L), left)
    }
}
