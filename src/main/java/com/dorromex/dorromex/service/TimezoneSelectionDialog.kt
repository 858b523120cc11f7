/*
 * Shows two single-choice Material dialogs, one for a UTC offset in hours and one for a
 * daylight-saving no/yes flag, and hands the chosen value to a callback. In both functions the
 * current choice lives in a local variable. The item listener overwrites it on each tap, and the
 * positive button passes it to the callback, so tapping an item alone reports nothing. Cancel or
 * the back press closes the dialog without calling the callback.
 */
package com.dorromex.dorromex.service

import android.content.Context

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorromex.dorromex.R

class TimezoneSelectionDialog {

    /**
     * Pairs the label shown in the list with its offset in hours, fractional for half and quarter
     * hours; for example "UTC+05:45" carries 5.75.
     */
    data class TimeZoneOffset(val title: String, val value: Double)

    companion object {

        fun displayTimezoneDialog(context: Context, defaultValue: Double, callback: (Double) -> Unit) {

            // Ordered from -12 to +13, so a list position equals the dialog item position and the
            // listener's index maps straight back to an entry.
            val timeZoneList = listOf(
                TimeZoneOffset("UTC-12:00", -12.0),
                TimeZoneOffset("UTC-11:00", -11.0),
                TimeZoneOffset("UTC-10:00", -10.0),
                TimeZoneOffset("UTC-09:30", -9.5),
                TimeZoneOffset("UTC-09:00", -9.0),
                TimeZoneOffset("UTC-08:00", -8.0),
                TimeZoneOffset("UTC-07:00", -7.0),
                TimeZoneOffset("UTC-06:00", -6.0),
                TimeZoneOffset("UTC-05:30", -5.5),
                TimeZoneOffset("UTC-05:00", -5.0),
                TimeZoneOffset("UTC-04:30", -4.5),
                TimeZoneOffset("UTC-04:00", -4.0),
                TimeZoneOffset("UTC-03:30", -3.5),
                TimeZoneOffset("UTC-03:00", -3.0),
                TimeZoneOffset("UTC-02:00", -2.0),
                TimeZoneOffset("UTC-01:00", -1.0),
                TimeZoneOffset("UTC+00:00", 0.0),
                TimeZoneOffset("UTC+01:00", 1.0),
                TimeZoneOffset("UTC+02:00", 2.0),
                TimeZoneOffset("UTC+03:00", 3.0),
                TimeZoneOffset("UTC+03:30", 3.5),
                TimeZoneOffset("UTC+04:00", 4.0),
                TimeZoneOffset("UTC+04:30", 4.5),
                TimeZoneOffset("UTC+05:00", 5.0),
                TimeZoneOffset("UTC+05:30", 5.5),
                TimeZoneOffset("UTC+05:45", 5.75),
                TimeZoneOffset("UTC+06:00", 6.0),
                TimeZoneOffset("UTC+06:30", 6.5),
                TimeZoneOffset("UTC+07:00", 7.0),
                TimeZoneOffset("UTC+07:30", 7.5),
                TimeZoneOffset("UTC+08:00", 8.0),
                TimeZoneOffset("UTC+08:30", 8.5),
                TimeZoneOffset("UTC+09:00", 9.0),
                TimeZoneOffset("UTC+09:30", 9.5),
                TimeZoneOffset("UTC+10:00", 10.0),
                TimeZoneOffset("UTC+10:30", 10.5),
                TimeZoneOffset("UTC+11:00", 11.0),
                TimeZoneOffset("UTC+12:00", 12.0),
                TimeZoneOffset("UTC+12:30", 12.5),
                TimeZoneOffset("UTC+13:00", 13.0)
            )

            // Matching is exact Double equality, so defaultValue has to equal a listed value; for
            // example 5.5 finds "UTC+05:30" at index 24, which is then preselected in the list.
            val defaultValueIndex = timeZoneList.indexOfFirst { it.value == defaultValue }
            val titles = timeZoneList.map { it.title }.toTypedArray()
            // Seeded with the preselected entry, so pressing Ok without tapping any item returns
            // the default unchanged.
            var value = timeZoneList[defaultValueIndex].value

            val builder = MaterialAlertDialogBuilder(context, R.style.Dorromex_MaterialAlertDialog)

            builder.setTitle(R.string.timezone)
                .setCancelable(true)
                .setSingleChoiceItems(titles, defaultValueIndex) { _, which ->
                    value = timeZoneList[which].value
                }
                .setPositiveButton("Ok") { _, _ ->
                    callback(value)
                }
                .setNegativeButton(context.getString(R.string.cancel)) { dialog, _ ->
                    dialog.cancel()
                }

            val dialog = builder.create()

            dialog.show()
        }

        /**
         * defaultValue serves both as the starting value and as the preselected item index, which
         * works because the value 0 sits at position 0 and 1 at position 1; for example 1
         * preselects the "yes" item.
         */
        fun displayDstDialog(context: Context, defaultValue: Int, callback: (Int) -> Unit) {
            var value = defaultValue
            val values = listOf(0, 1)
            // 0 is labelled with the "no" string and 1 with "yes".
            val titles = values.map { context.getString(if (it == 0) R.string.no else R.string.yes) }.toTypedArray()

            val builder = MaterialAlertDialogBuilder(context, R.style.Dorromex_MaterialAlertDialog)
            builder.setTitle(R.string.daylight_saving)
                .setCancelable(true)
                .setSingleChoiceItems(titles, defaultValue) { _, which ->
                    value = values[which]
                }
                .setPositiveButton("Ok") { _, _ ->
                    callback(value)
                }
                .setNegativeButton(context.getString(R.string.cancel)) { dialog, _ ->
                    dialog.cancel()
                }

            val dialog = builder.create()

            dialog.show()
        }
    }

}
