/*
 * Shows a date picker and a time picker, and each hands its result to a callback as a Joda
 * DateTime plus a string formatted for the device. The date path converts between Joda's 1-based
 * months and the picker's 0-based months in both directions. The time path puts the picked hour
 * and minute on today's date. No state is kept between calls, and the callbacks run only when the
 * user confirms.
 */
package com.dorromex.dorromex.service

import android.content.Context
import android.text.format.DateFormat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.timepicker.MaterialTimePicker
import com.dorromex.dorromex.R
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

class DateHelper {
        companion object {
                fun displayDatePicker(defaultTime: DateTime,
                                      activity: FragmentActivity,
                                      callback: (DateTime, String) -> Unit
                ) {
                        val todayDate = DateTime()

                        // Joda months run 1 to 12 and the picker's run 0 to 11, so each month is
                        // shifted. A default of March (3) is passed as 2, and a picked 2 becomes 3
                        // again in the callback. Dates after today or before 1 January 1930 cannot
                        // be chosen.
                        val datePicker = SpinnerDatePickerDialogBuilder().context(activity)
                                .showTitle(true).showDaySpinner(true)
                                .dialogTheme(R.style.Dorromex_DatePickerDialog)
                                .spinnerTheme(R.style.Dorromex_DatePickerDialog)
                                .defaultDate(defaultTime.year, defaultTime.monthOfYear - 1, defaultTime.dayOfMonth)
                                .maxDate(todayDate.year, todayDate.monthOfYear - 1, todayDate.dayOfMonth)
                                .minDate(1930, 0, 1)
                                .callback { _, year, monthOfYear, dayOfMonth ->
                                        val time = DateTime().withDate(year, monthOfYear + 1, dayOfMonth)
                                        // The chosen day always gets 12:00:00.000 in the default
                                        // zone, so the same date gives the same instant whenever
                                        // it is picked.
                                        val userSelectedDateWithNoonTime: DateTime =
                                                time.withTime(12, 0, 0, 0)
                                        val formatter = DateFormat.getLongDateFormat(activity)
                                        val dateString: String = formatter.format(userSelectedDateWithNoonTime.millis)
                                        callback(userSelectedDateWithNoonTime, dateString)
                                }.build()
                        datePicker.show()
                }

                fun displayTimePicker(
                        context: Context,
                        fm: FragmentManager,
                        hour: Int? = null,
                        minute: Int? = null,
                        callback: (DateTime, String) -> Unit
                ) {
                        val builder = MaterialTimePicker.Builder()
                                .setHour(hour ?: 12)
                                .setMinute(minute ?: 0)
                                .setTitleText(R.string.time)
                                .setTheme(R.style.Dorromex_MaterialTimePicker)
                        val picker = builder.build()
                        picker.addOnPositiveButtonClickListener { v ->
                                val time = DateTime().withTime(picker.hour, picker.minute, 0, 0)
                                // The display string is built on its own, from the current UTC
                                // date given the picked hour and minute and then placed in the
                                // default zone. getTimeFormat follows the device's 12- or 24-hour
                                // setting, so 18:30 may show as 6:30 PM.
                                val ds = LocalDateTime(DateTimeZone.UTC)
                                        .withHourOfDay(picker.hour)
                                        .withMinuteOfHour(picker.minute)
                                        .toDateTime()
                                val formatter = DateFormat.getTimeFormat(context)
                                val dateString: String = formatter.format(ds.millis)
                                callback(time, dateString)
                        }
                        picker.show(fm, "TOB_TIME_PICKER")
                }
        }
}
