/*
 * Builds and stores the app's single local user record, either from a locally computed astrology
 * result or from a server user response, and exposes reads, updates and clearing through the
 * database's user DAO. Every call fetches the DAO again through DorromexDatabase.getDatabase. Some
 * methods run the DAO call on the caller's thread, so the caller must pick a thread allowed to
 * touch the database. Others launch on a passed coroutine scope. getUser, the completion-based
 * getUser and updateUserDataForUnregisteredUser assume a user row already exists and throw
 * otherwise.
 */
package com.dorromex.dorromex.room.user

import android.content.Context
import com.dorromex.dorromex.api.AstrologyResult
import com.dorromex.dorromex.api.CurrentUserResponse
import com.dorromex.dorromex.room.DorromexDatabase
import com.dorromex.dorromex.room.embeddings.House
import com.dorromex.dorromex.room.embeddings.Planet
import com.dorromex.dorromex.utils.DateBuilder
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserRepository {
    companion object {
        /**
         * Only a DAO result of exactly 1 counts as existing; zero or any larger count reads as
         * false.
         */
        fun exists(context: Context) = DorromexDatabase.getDatabase(context).getUserDao().userExists() == 1
        fun getUserId(context: Context) = DorromexDatabase.getDatabase(context).getUserDao().getUserId()
        /**
         * The !! throws a NullPointerException when no user is stored, so check exists first.
         */
        fun getUser(context: Context) = UserWrapper(DorromexDatabase.getDatabase(context).getUserDao().getUser()!!)

        /**
         * The read runs on coroutineScope's own dispatcher, and only the completion is switched to
         * the main thread; a missing user throws inside the coroutine, and the completion is never
         * called.
         */
        fun getUser(context: Context, coroutineScope: CoroutineScope, completion: (UserWrapper) -> Unit) {
            coroutineScope.launch {
                val user = DorromexDatabase.getDatabase(context).getUserDao().getUserAsync()
                withContext(Dispatchers.Main) {
                    completion(UserWrapper(user!!))
                }
            }
        }
        /**
         * A fresh random UUID becomes the user id. This is the only builder that stores a place of
         * birth; the others pass null there.
         */
        fun insertUserData(context: Context, name: String, preferredName: String?, gender: Int, dob: DateBuilder, latitude: Double, longitude: Double, data: AstrologyResult, pob: String?) {
            val planets = data.planets.map { planet -> Planet(planet.planet, planet.sign, planet.house, planet.fullDegree, planet.speed, planet.isRetro) }
            val houses = data.houses.map { house -> House(house.house, house.sign, house.degree) }
            val user = User(UUID.randomUUID().toString(), name, preferredName, gender, dob.year, dob.month, dob.day, dob.hour, dob.minute, latitude, longitude, data.tz.rawOffset, data.tz.dstOffset, data.tz.id, pob, planets, houses)
            DorromexDatabase.getDatabase(context).getUserDao().insert(user)
        }

        /**
         * Keeps the server's id, and fullname fills the constructor slot that preferredName fills
         * in the locally built user.
         */
        fun insertUserData(context: Context, data: CurrentUserResponse) {
            val planets = data.planets.map { planet -> Planet(planet.planet, planet.sign, planet.house, planet.fullDegree, planet.speed, planet.isRetro) }
            val houses = data.houses.map { house -> House(house.house, house.sign, house.degree) }
            val user = User(data.id, data.name, data.fullname, data.gender, data.dob.year, data.dob.month, data.dob.day, data.dob.hour, data.dob.minute, data.latitude, data.longitude, data.tzRawOffset, data.tzDstOffset, data.tzId, null, planets, houses)
            DorromexDatabase.getDatabase(context).getUserDao().insert(user)
        }

        /**
         * The row is built on the caller's thread, but the DAO update and then the callback run
         * inside the launched coroutine, not on the main thread.
         */
        fun updateUserData(context: Context, coroutineScope: CoroutineScope, data: CurrentUserResponse, callback: (() -> Unit)? = null) {
            val planets = data.planets.map { planet -> Planet(planet.planet, planet.sign, planet.house, planet.fullDegree, planet.speed, planet.isRetro) }
            val houses = data.houses.map { house -> House(house.house, house.sign, house.degree) }
            val user = User(data.id, data.name, data.fullname, data.gender, data.dob.year, data.dob.month, data.dob.day, data.dob.hour, data.dob.minute, data.latitude, data.longitude, data.tzRawOffset, data.tzDstOffset, data.tzId, null, planets, houses)
            coroutineScope.launch {
                DorromexDatabase.getDatabase(context).getUserDao().update(user)
                callback?.invoke()
            }
        }

        fun updateUserDataForUnregisteredUser(context: Context, coroutineScope: CoroutineScope, name: String, preferredName: String?, gender: Int, dob: DateBuilder, latitude: Double, longitude: Double, data: AstrologyResult) {
            val planets = data.planets.map { planet -> Planet(planet.planet, planet.sign, planet.house, planet.fullDegree, planet.speed, planet.isRetro) }
            val houses = data.houses.map { house -> House(house.house, house.sign, house.degree) }
            // The existing id is read synchronously before launching, so the update targets the
            // stored row; the !! throws if no user is stored yet.
            val updatedUser = User(UserRepository.getUserId(context)!!, name, preferredName, gender, dob.year, dob.month, dob.day, dob.hour, dob.minute, latitude, longitude, data.tz.rawOffset, data.tz.dstOffset, data.tz.id, null, planets, houses)
            coroutineScope.launch {
                DorromexDatabase.getDatabase(context).getUserDao().update(updatedUser)
            }
        }

        /**
         * These three run the DAO call directly on the caller's thread.
         */
        fun updateId(context: Context, id: String) = DorromexDatabase.getDatabase(context).getUserDao().updateId(id)
        fun updateFullName(context: Context, fullName: String) = DorromexDatabase.getDatabase(context).getUserDao().updateFullName(fullName)
        fun clear(context: Context) = DorromexDatabase.getDatabase(context).getUserDao().clear()

        /**
         * Counts whole years; one is taken off when today's month and day come before the birth
         * month and day. Example: born 10 March 2000, today 9 March 2024, so 24 - 1 = 23.
         */
        fun getUserAge(context: Context): Int {
            val dob = UserRepository.getUser(context).dobComponents
            val today = Calendar.getInstance()
            val dateOfBirth = Calendar.getInstance()
            // The stored month is 1-based and Calendar's is 0-based.
            dateOfBirth.set(dob.year, dob.month - 1, dob.day)
            val age = today.get(Calendar.YEAR) - dateOfBirth.get(Calendar.YEAR)

            // Month times 100 plus day gives one number to compare, because a day never reaches
            // 100, so the month decides first. Example: 5 June is month index 5, giving 505, and
            // 20 December is month index 11, giving 1120; a June date comes before a December
            // birthday, so one year is taken off.
            return if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < dateOfBirth.get(Calendar.MONTH) * 100 + dateOfBirth.get(Calendar.DAY_OF_MONTH)){
                age - 1
            } else {
                age
            }
        }
    }
}
