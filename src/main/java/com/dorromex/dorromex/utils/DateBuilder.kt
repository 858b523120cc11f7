/*
 * Holds date fields with a 1-based month and builds a Date from them in the default time zone,
 * with seconds set to zero.
 */
package com.dorromex.dorromex.utils

import java.io.Serializable
import java.util.Calendar
import java.util.Date

data class DateBuilder(
        val year: Int,
        val month: Int,
        val day: Int,
        val hour: Int,
        val minute: Int
) : Serializable
{
    val date: Date get()
    {
        val calendar = Calendar.getInstance() // creates calendar
        calendar.set(year, month-1, day, hour, minute, 0) // sets calendar time/date
        return calendar.time // returns new date object
    }
}
