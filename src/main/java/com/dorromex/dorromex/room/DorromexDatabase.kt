/*
 * Room database holding the user and chart tables, built once per process and shared. Callers
 * obtain it through getDatabase, which builds it from the application context with the shared
 * Converters instance registered, then returns that same instance on every later call.
 */
package com.dorromex.dorromex.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dorromex.dorromex.room.chart.Chart
import com.dorromex.dorromex.room.chart.ChartDao
import com.dorromex.dorromex.room.embeddings.Converters
import com.dorromex.dorromex.room.user.User
import com.dorromex.dorromex.room.user.UserDao

@Database(entities = [User::class, Chart::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class DorromexDatabase: RoomDatabase() {

    abstract fun getUserDao(): UserDao
    abstract val chartDao: ChartDao

    companion object {
        @Volatile
        private var INSTANCE: DorromexDatabase? = null

        fun getDatabase(context: Context): DorromexDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built,
            // and the second check inside synchronized stops two threads that both saw null from
            // each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                // allowMainThreadQueries lets the blocking DAO methods, such as insert and
                // getByIdSync, run on the UI thread without Room throwing.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    DorromexDatabase::class.java,
                    "dorromex_db",
                ).addTypeConverter(Converters()).allowMainThreadQueries().build()
                INSTANCE = instance
                instance
            }
        }
    }
}
