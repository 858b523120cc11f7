/*
 * Extension functions that turn raw numbers into display text: sign and gender codes, abbreviated
 * counts, chat timestamps, and coordinates in degrees, minutes and seconds. The coordinate
 * functions chain together: toCoordinate picks the hemisphere letter from the sign, and getDegrees
 * formats the magnitude with two-digit padding.
 */
package com.dorromex.dorromex.utils

import android.content.Context
import android.text.format.DateUtils
import com.dorromex.dorromex.R
import com.dorromex.dorromex.service.astrology.Signo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

fun Int.toSign(): Signo {
    // The sign is dropped before lookup, so -3 and 3 give the same Signo; a null lookup throws.
    return Signo.valueOf(abs(this))!!
}

/**
 * Codes 1, 2 and 3 map to localized labels; every other value, including 0, gets the not-specified
 * string.
 */
fun Int.toGender(context: Context): String {
    return when (this) {
        1 -> {
            context.resources.getString(R.string.male)
        }
        2 -> {
            context.resources.getString(R.string.female)
        }
        3 -> {
            context.resources.getString(R.string.nonbinary)
        }
        else -> {
            context.resources.getString(R.string.not_specified)
        }
    }
}

fun Int.withLetterSuffix(): String {
    if (this < 1000) {
        return "" + this
    }

    // exp counts thousands. 1500 gives ln 1500 / ln 1000 ≈ 1.06, so exp is 1, the value is divided
    // by 1000 and prints "1.5k". The index exp - 1 picks the suffix letter, and the decimal
    // separator follows the default locale.
    val exp = (ln(this.toDouble()) / ln(1000.0)).toInt()
    return String.format("%.1f%c", this / 1000.0.pow(exp.toDouble()), "kMGTPE"[exp - 1])
}

fun Long.chatTimestamp(context: Context): String {
    // The receiver is in seconds and becomes milliseconds here. The checks run from narrowest to
    // widest, so a time from yesterday gets the yesterday label even when it also falls in the
    // current week.
    this.times(1000).let {
        Date(it).let { date ->
            if (DateUtils.isToday(it)) {
                return SimpleDateFormat.getTimeInstance(
                    SimpleDateFormat.SHORT,
                    Locale.getDefault()
                ).format(date)
            }

            if (date.isSame(Date().plusDays(-1), Calendar.DAY_OF_YEAR)) {
                return "${context.getString(R.string.yesterday)} ${
                SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT, Locale.getDefault())
                    .format(
                        date
                    )
                }"
            }

            /**
             * If date is in the current week, then show day of the week and time
             * Example: Mon <Time>
             */
            if (date.isSame(Date(), Calendar.WEEK_OF_YEAR)) {
                return "${SimpleDateFormat("EEE ", Locale.getDefault()).format(date)}${
                SimpleDateFormat.getTimeInstance(
                    SimpleDateFormat.SHORT,
                    Locale.getDefault()
                ).format(date)
                }"
            }

            /**
             * If date is in the current year, then show day, abbreviated month and time
             * Example: 01 Jan <Time>
             */
            if (date.isSame(Date(), Calendar.YEAR)) {
                return "${SimpleDateFormat("dd MMM ", Locale.getDefault()).format(date)}${
                SimpleDateFormat.getTimeInstance(
                    SimpleDateFormat.SHORT,
                    Locale.getDefault()
                ).format(date)
                }"
            }

            return SimpleDateFormat.getDateTimeInstance(
                SimpleDateFormat.SHORT, SimpleDateFormat.SHORT, Locale.getDefault()
            ).format(date)
        }
    }
}

private fun addLeadingZeroIfNeeded(number: Int): String {
    // Pads single digits only; values of 100 or more, such as 120 degrees of longitude, stay three
    // digits.
    if (number < 10) {
        return "0${number}"
    }

    return number.toString()
}

fun Double.getDegrees(): String {
    kotlin.runCatching {
        // Rounds to whole arcseconds before splitting: 12.5 gives 45000, which is 12 degrees, 30
        // minutes and 0 seconds, printed as 12°30'00".
        val plain = (this * 3600).roundToInt()
        // abs strips the sign from each part, so the hemisphere letter added by toCoordinate is
        // the only sign shown.
        val degrees = abs(plain / 3600)
        val minutes = abs(plain % 3600 / 60)
        val seconds = abs(plain % 3600 % 60)

        return "${addLeadingZeroIfNeeded(degrees)}${'\u00B0'}${addLeadingZeroIfNeeded(minutes)}'${
        addLeadingZeroIfNeeded(
            seconds
        )
        }\""

    }.onFailure {
        // Reached when rounding throws, as it does for NaN; the value is then printed as a plain
        // decimal with five places.
        return String.format("%8.5f", this)
    }.getOrThrow()
}

fun Double.getLatitudeInDegrees(): String {
    return this.toCoordinate(true)
}

fun Double.getLongitudeInDegrees(): String {
    return this.toCoordinate(false)
}

fun Double.toCoordinate(isLatitude: Boolean): String {
    // Zero counts as north or east.
    val direction = if (this >= 0) if (isLatitude) "N" else "E" else if (isLatitude) "S" else "W"
    return "${this.getDegrees()}$direction"
}

/**
 * Uses the same code mapping as the Context overload but returns fixed English labels.
 */
fun Int.toGender(): String {
    return when (this) {
        1 -> {
            "Male"
        }
        2 -> {
            "Female"
        }
        3 -> {
            "Non-binary"
        }
        else -> {
            "Not Specified"
        }
    }
}
