/*
 * Date helpers that split a date into 1-based components, phrase its age relative to now for
 * display, and compare or shift dates using the default calendar and time zone.
 */
package com.dorromex.dorromex.utils

import android.content.Context
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.DateComponents
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

fun Date.dateComponents(): DateComponents {
        val gcal = GregorianCalendar()
        gcal.time = this

        val year = gcal.get(Calendar.YEAR)
        // Calendar months are 0-based, so January becomes 1, matching DateBuilder's 1-based month.
        val month = gcal.get(Calendar.MONTH)+1
        val day = gcal.get(Calendar.DAY_OF_MONTH)
        val hour = gcal.get(Calendar.HOUR_OF_DAY)
        val minute = gcal.get(Calendar.MINUTE)

    return DateComponents(year, month, day, hour, minute)
}

fun Date.getDifferenceString(context: Context) : String
{
    val now = Date()
    // Each coarser unit is integer-divided from whole seconds, so 90 minutes gives diffMin 90 and
    // diffHours 1, selecting the hours branch; future dates give a negative diff and the first
    // branch.
    var diff = (now.getTime() - this.getTime()) / 1000L
    var diffMin = diff/60
    var diffHours = diffMin / 60
    var diffDays = diffHours / 24
    var diffYears = diffDays / 365

    return when {
        diff < 60L -> {
            context.getString(R.string.less_than_a_minute_ago)
        }
        diffMin < 60L -> {
            String.format(context.getString(R.string.x_min_ago), diffMin)
        }
        diffHours < 24L -> {
            String.format(context.getString(R.string.x_hours_ago), diffHours)
        }
        diffDays < 365L -> {
            String.format(context.getString(R.string.x_days_ago), diffDays)
        }
        else -> {
            String.format(context.getString(R.string.x_years_ago), diffYears)
        }
    }


}

fun Date.chatDateString(): String {
    val now = Date()
    val diff = (now.getTime() - this.getTime()) / 1000L

    val dayInSeconds = 24 * 3600
    val sdf = when {
        // Anything under 24 hours shows only the time, even if it fell on the previous day; under
        // five days shows the weekday name.
        diff < dayInSeconds -> SimpleDateFormat("HH:mm", Locale.getDefault())
        //last five days
        diff < dayInSeconds * 5 -> SimpleDateFormat("EEEE", Locale.getDefault())
        else -> SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault())
    }
    return sdf.format(this)

}

fun Date.isBirthday(): Boolean
{
    val cal1 = GregorianCalendar()
    cal1.time = this

// Calendar for the current date
    val cal2 = GregorianCalendar()
    cal2.time = Date()
    // Compares day and month only, so any year matches; 29 February matches only in leap years.
    return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH) &&
            cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
}

fun Date.plusDays(days: Int) : Date
{
    //Adding days to this date
        val c = Calendar.getInstance()
        c.setTime(this)
        // Adding to DAY_OF_YEAR carries into the year, and a negative count moves backward.
        c.add(Calendar.DAY_OF_YEAR, days)
        return  c.getTime()

}

// field == Calendar.DAY_OF_YEAR, for example
fun Date.isSame(otherDate: Date, field: Int): Boolean
{
    val cal1 = Calendar.getInstance()
    val cal2 = Calendar.getInstance()
    cal1.time = this
    cal2.time = otherDate
    // Both the year and the given field must match; with Calendar.MONTH, March of two different
    // years differs.
    return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
            && cal1.get(field) == cal2.get(field))
}
