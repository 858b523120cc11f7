/*
 * Exports the Room user and every chart to a private text file, one record per line with fields
 * joined by "#:$". The database is read and the file is written in a coroutine on the IO
 * dispatcher, so start returns before the backup exists and callers cannot tell when it finishes.
 */
package com.dorromex.dorromex.application

import android.content.Context
import android.util.Log
import com.dorromex.dorromex.room.DorromexDatabase
import com.dorromex.dorromex.room.user.UserRepository
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoomBackupToTxt(val context: Context) {

    // Writes the user and all charts as "#:$"-separated lines to a private backup file
    fun start() {
        val dorromexDB = DorromexDatabase.getDatabase(context)
        val userDao = dorromexDB.getUserDao()
        val chartDao = dorromexDB.chartDao

        // The launched job is never joined, and GlobalScope ties it to no lifecycle, so it can
        // outlive the caller.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val user = userDao.getUser()
                val charts = chartDao.getAll()

                // The user and charts are queried before this check, but the user is only
                // dereferenced after the check passes.
                if (!UserRepository.exists(context)) return@withContext

                // The user gives 14 fields and 13 separators, and appending three more separators
                // yields 17 columns with the last three empty, matching the 17 chart columns whose
                // last three hold the reports.
                val userLine =
                    arrayOf(
                        user!!.id,
                        user.name,
                        user.fullName ?: "",
                        user.gender.toString(),
                        user.year.toString(),
                        user.month.toString(),
                        user.day.toString(),
                        user.hour.toString(),
                        user.minute.toString(),
                        user.latitude.toString(),
                        user.longitude.toString(),
                        user.pob ?: "",
                        user.tzId ?: "",
                        user.tzDstOffset.toString()
                    ).joinToString("#:$") { it } +
                    "#:$" + "#:$" + "#:$" + "\n"

                val chartLines =
                    charts.map { chart ->
                        arrayOf(
                            chart.id,
                            chart.name,
                            chart.fullName ?: "",
                            chart.gender.toString(),
                            chart.year.toString(),
                            chart.month.toString(),
                            chart.day.toString(),
                            chart.hour.toString(),
                            chart.minute.toString(),
                            chart.latitude.toString(),
                            chart.longitude.toString(),
                            chart.pob ?: "",
                            chart.tzId ?: "",
                            chart.tzDstOffset.toString(),
                            chart.friendshipReport ?: "",
                            chart.loveReport ?: "",
                            chart.karmaReport ?: ""
                        ).joinToString("#:$") + "\n"
                    }

                // MODE_PRIVATE replaces any earlier backup. The user line comes first, then the
                // charts in query order, and use closes the stream even when a write fails.
                context.openFileOutput("dorromex_db_backup.txt", Context.MODE_PRIVATE).use {
                    it.write(userLine.toByteArray())
                    chartLines.forEach { line ->
                        it.write(line.toByteArray())
                    }
                }
            }
        }
    }

    /**
     * Overwrites dst with the bytes of src. An IOException is logged and swallowed, so a failed
     * copy can leave dst partial with no error reaching the caller.
     */
    private fun copyFile(src: String, dst: String) {
        Log.d("Migration", "Copying $src to $dst")
        try {
            FileInputStream(src).use { srcReader ->
                FileOutputStream(dst).use { dstWriter -> srcReader.copyTo(dstWriter) }
            }
        } catch (e: IOException) {
            Log.d("Migration", "Error copying database files")
            Log.d("Migration", e.message ?: "")
            e.printStackTrace()
        }
    }
}
