/*
 * Copies the single Realm user profile and all of its friend charts into the Room database, then
 * deletes those Realm records. migrate opens the default Realm and stops early when there is no
 * Realm user or Room already holds a user. Otherwise it builds a Room User and an array of Chart
 * objects, using convertPlanet and convertHouse for the nested lists. It inserts both through the
 * DAOs and then, in one Realm transaction, deletes the planets, houses, aspects and owning
 * objects.
 */
package com.dorromex.dorromex.application

import android.content.Context

import com.dorromex.dorromex.realm.FriendV2
import com.dorromex.dorromex.realm.House
import com.dorromex.dorromex.realm.Planet
import com.dorromex.dorromex.realm.UserV2
import com.dorromex.dorromex.room.DorromexDatabase
import com.dorromex.dorromex.room.chart.Chart
import com.dorromex.dorromex.room.user.User
import com.dorromex.dorromex.room.user.UserRepository

import io.realm.Realm

class RoomMigration(val context: Context) {

    fun migrate() {
        // This instance must be closed by hand, so each early return below closes it first.
        val myRealm = Realm.getDefaultInstance()

        //Get Dorromex user
        val realmUser = myRealm.where(UserV2::class.java).findFirst() ?: run {
            myRealm.close()
            return
        }

        //Get all friend charts from realm
        val realmFriends = myRealm.where(FriendV2::class.java).findAll()

        //Is user already migrated?
        if(UserRepository.exists(context)) {
            myRealm.close()
            return
        }

        //Start migrating
        val database = DorromexDatabase.getDatabase(context)
        val userDao = database.getUserDao()
        val chartDao = database.chartDao

        //Create main user
        val user = realmUser.let {
            // Required fields are forced with !!, so a Realm record missing any of them throws
            // before anything is written to Room; absent timezone offsets become 0.0.
            User(
                it.id!!,
                it.name!!,
                it.fullName,
                it.genderInt,
                it.year!!,
                it.month!!,
                it.day!!,
                it.hour!!,
                it.minute!!,
                it.latitude!!,
                it.longitude!!,
                it.tzRawOffset ?: 0.0,
                it.tzDstOffset ?: 0.0,
                it.tzId,
                null,
                planets = it.planets.map { a -> convertPlanet(a) },
                houses = it.houses.map { a -> convertHouse(a) },
            )
        }
        //Create all user friends
        val friendCharts = realmFriends.map {
            // Each friend maps like the user, plus its friendship, love and karma report texts.
            Chart(
                it.id!!,
                it.name!!,
                it.fullName,
                it.genderInt,
                it.year!!,
                it.month!!,
                it.day!!,
                it.hour!!,
                it.minute!!,
                it.latitude!!,
                it.longitude!!,
                it.tzRawOffset ?: 0.0,
                it.tzDstOffset ?: 0.0,
                it.tzId,
                null,
                planets = it.planets.map { p -> convertPlanet(p) },
                houses = it.houses.map { h -> convertHouse(h) },
                friendshipReport = it.friendshipReport,
                loveReport = it.loveReport,
                karmaReport = it.karmaReport
            )
        }.toTypedArray()

        // Both inserts run before the Realm cleanup, so if either throws, the Realm records stay
        // in place.
        userDao.insert(user)
        chartDao.insertMany(*friendCharts)

        //Cleanup old realm
        myRealm.executeTransaction {
            // Child lists are deleted before their owner, because a deleted Realm object's lists
            // can no longer be read; aspects are deleted even though they were not migrated.
            realmFriends.forEach { friend ->
                friend.planets.forEach { it.deleteFromRealm() }
                friend.houses.forEach { it.deleteFromRealm() }
                friend.aspects.forEach { it.deleteFromRealm() }
                friend.deleteFromRealm()
            }

            realmUser.planets.forEach { it.deleteFromRealm() }
            realmUser.houses.forEach { it.deleteFromRealm() }
            realmUser.aspects.forEach { it.deleteFromRealm() }
            realmUser.deleteFromRealm()
        }

        myRealm.close()
    }

    //Map old RealmPlanet model to Entity Planet model
    private fun convertPlanet(planet: Planet): com.dorromex.dorromex.room.embeddings.Planet {
        return planet.let {
            // Every field except isRetro is forced non-null, so a partial planet record aborts the
            // migration.
            com.dorromex.dorromex.room.embeddings.Planet(
                it.planet!!,
                it.sign!!,
                it.house!!,
                it.fullDegree!!,
                it.speed!!,
                it.isRetro
            )
        }
    }

    //Map old House model to Entity House model
    private fun convertHouse(house: House) : com.dorromex.dorromex.room.embeddings.House {
        return house.let {
            com.dorromex.dorromex.room.embeddings.House(
                it.house!!,
                it.sign!!,
                it.degree!!
            )
        }
    }
}
