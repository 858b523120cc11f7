/*
 * Keeps a date and time as separate fields and is Serializable, so it can be passed around whole.
 */
package com.dorromex.dorromex.api

import com.dorromex.dorromex.utils.DateBuilder
import java.io.Serializable
import java.util.Date

data class DateComponents(
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minute: Int
): Serializable {
    /**
     * Builds the Date through DateBuilder, which decides the month base and the time zone used.
     */
    fun getDate(): Date {
        return DateBuilder(
            year,
            month,
            day,
            hour,
            minute
        ).date
    }
}
