/*
 * Room data-access interface for the charts table: suspend reads, deletes and single-column
 * updates for coroutine callers, plus blocking insert and lookup methods. Inserts replace any row
 * with the same id, so saving a chart again overwrites the whole row, while each update query
 * changes one text column and leaves the planets and houses untouched.
 */
package com.dorromex.dorromex.room.chart

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChartDao {
  /**
   * Returns an empty list when the table is empty.
   */
  @Query("SELECT * FROM charts ORDER BY name ASC")
  suspend fun getAll(): List<Chart>

  @Query("SELECT * FROM charts WHERE id = :id")
  suspend fun getById(id: String): Chart?

  @Query("SELECT * FROM charts WHERE id = :id")
  fun getByIdSync(id: String): Chart?

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(chart: Chart)

  /**
   * Each chart in the batch replaces any existing row with the same id.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertMany(vararg charts: Chart)

  @Query("DELETE FROM charts WHERE id = :id")
  suspend fun delete(id: String)

  /**
   * An id with no matching row changes nothing and raises no error.
   */
  @Query("UPDATE charts SET loveReport = :loveReport WHERE id = :id")
  suspend fun updateLoveReport(id: String, loveReport: String)

  @Query("UPDATE charts SET friendshipReport = :friendshipReport WHERE id = :id")
  suspend fun updateFriendshipReport(id: String, friendshipReport: String)

  @Query("UPDATE charts SET karmaReport = :karmaReport WHERE id = :id")
  suspend fun updateKarmaReport(id: String, karmaReport: String)

  @Query("UPDATE charts SET fullName = :fullName WHERE id = :id")
  suspend fun updateFullName(id: String, fullName: String)
}
