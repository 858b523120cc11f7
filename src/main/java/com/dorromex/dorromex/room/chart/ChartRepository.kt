/*
 * Wraps the chart table behind static helpers, each opening the database through
 * DorromexDatabase.getDatabase and calling chartDao. Some helpers run on the caller's thread and
 * the rest inside a coroutine launched on the given scope. Asynchronous reads map rows to
 * ChartWrapper and pass them to the completion on Dispatchers.Main. insertChartData builds a Chart
 * row from a CreateFriendResult, copying the birth moment, location, time-zone data, planets and
 * houses. The update helpers each change one text column of a row chosen by id.
 */
package com.dorromex.dorromex.room.chart

import android.content.Context
import com.dorromex.dorromex.api.CreateFriendResult
import com.dorromex.dorromex.room.DorromexDatabase
import com.dorromex.dorromex.utils.DateBuilder
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChartRepository {
    companion object {
        fun getAll(
            context: Context,
            coroutineScope: CoroutineScope,
            completion: (List<ChartWrapper>) -> Unit
        ) {
            // The DAO call runs on whatever dispatcher the caller's scope uses, and only the
            // callback is moved to the main thread.
            coroutineScope.launch {
                val database = DorromexDatabase.getDatabase(context)
                val charts = database.chartDao.getAll()
                withContext(Dispatchers.Main) {
                    completion(charts.map { dbChart -> ChartWrapper(dbChart) })
                }
            }
        }

        /**
         * This overload has no coroutine, so the DAO query runs on the calling thread; it returns
         * null when no row has this id.
         */
        fun getById(id: String, context: Context): ChartWrapper? {
            val database = DorromexDatabase.getDatabase(context)
            val dbChart = database.chartDao.getByIdSync(id)
            return dbChart?.let { ChartWrapper(it) }
        }

        fun getById(
            id: String,
            context: Context,
            coroutineScope: CoroutineScope,
            completion: (ChartWrapper) -> Unit
        ) {
            coroutineScope.launch {
                val database = DorromexDatabase.getDatabase(context)
                val dbChart = database.chartDao.getById(id)

                withContext(Dispatchers.Main) {
                    // When no row matches, the completion is never invoked, so the caller gets no
                    // signal for a missing id.
                    if (dbChart != null) {
                        completion(ChartWrapper(dbChart))
                    }
                }
            }
        }

        /**
         * This runs on the calling thread, with no coroutine and no completion.
         */
        fun insertChartData(context: Context, data: CreateFriendResult) {
            // The birth fields go through DateBuilder and are read back from it, rather than being
            // copied straight from dob into the row.
            val date =
                DateBuilder(
                    data.friend.dob.year,
                    data.friend.dob.month,
                    data.friend.dob.day,
                    data.friend.dob.hour,
                    data.friend.dob.minute
                )

            val planets = data.astrologicalData.planets.map { planet ->
                com.dorromex.dorromex.room.embeddings.Planet(
                    planet.planet,
                    planet.sign,
                    planet.house,
                    planet.fullDegree,
                    planet.speed,
                    planet.isRetro
                )
            }

            val houses = data.astrologicalData.houses.map { house ->
                com.dorromex.dorromex.room.embeddings.House(
                    house.house,
                    house.sign,
                    house.degree
                )
            }

            // A friend without an id gets a random UUID key, so each such insert gets a key that
            // no earlier row has.
            val dbChart = Chart(
                data.friend.id ?: UUID.randomUUID().toString(),
                data.friend.name,
                null,
                data.friend.gender,
                date.year,
                date.month,
                date.day,
                date.hour,
                date.minute,
                data.friend.latitude,
                data.friend.longitude,
                data.friend.tzRawOffset,
                data.friend.tzDstOffset,
                data.friend.tzId,
                null,
                null,
                null,
                null,
                planets,
                houses
            )

            val database = DorromexDatabase.getDatabase(context)

            database.chartDao.insert(dbChart)
        }

        fun updateFullName(id: String, fullName: String, context: Context, coroutineScope: CoroutineScope) {
            coroutineScope.launch {
                val database = DorromexDatabase.getDatabase(context)
                database.chartDao.updateFullName(id, fullName)
            }
        }

        /**
         * Written as expression bodies, this helper and the two below return the Job from launch,
         * so callers can join or cancel it. updateFullName and delete return nothing.
         */
        fun updateFriendshipReport(id: String, friendshipReport: String, context: Context, coroutineScope: CoroutineScope) =
            coroutineScope.launch {
                val database = DorromexDatabase.getDatabase(context)
                database.chartDao.updateFriendshipReport(id, friendshipReport)
            }

        fun updateLoveReport(id: String, loveReport: String, context: Context, coroutineScope: CoroutineScope) =
            coroutineScope.launch {
                val database = DorromexDatabase.getDatabase(context)
                database.chartDao.updateLoveReport(id, loveReport)
            }

        fun updateKarmaReport(id: String, karmaReport: String, context: Context, coroutineScope: CoroutineScope) =
            coroutineScope.launch {
                val database = DorromexDatabase.getDatabase(context)
                database.chartDao.updateKarmaReport(id, karmaReport)
            }

        /**
         * Fire and forget: nothing reports when the delete finishes or whether a row existed.
         */
        fun delete(context: Context, coroutineScope: CoroutineScope, id: String) {
            coroutineScope.launch {
                val database = DorromexDatabase.getDatabase(context)
                database.chartDao.delete(id)
            }
        }
    }
}
