/*
 * Room access for the user table, used as a single-row store: reads return the first row via LIMIT
 * 1, while clear and the id and fullName updates touch every row.
 */
package com.dorromex.dorromex.room.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserDao {

	/**
	 * A duplicate id replaces the existing row.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insert(user: User)

	@Query("SELECT * FROM user LIMIT 1")
	fun getUser(): User?

	@Query("SELECT * FROM user LIMIT 1")
	suspend fun getUserAsync(): User?

	@Query("SELECT id FROM user LIMIT 1")
	fun getUserId(): String?

	@Query("SELECT COUNT(*) FROM user")
	fun userExists(): Int

	@Query("DELETE FROM user")
	fun clear()

	@Update
	suspend fun update(user: User)

	@Query("UPDATE user SET id = :id")
	fun updateId(id: String)

	@Query("UPDATE user SET fullName = :fullName")
	fun updateFullName(fullName: String)
}
