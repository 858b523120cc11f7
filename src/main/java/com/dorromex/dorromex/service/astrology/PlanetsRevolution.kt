/*
 * Works out when a planet next completes an orbit after the current moment, and turns such a date
 * into a text of the form "in N units - date". Both functions are in a companion object and read
 * the current clock on each call. calculateNextReturn gives a date that descriptionForDate can
 * then format.
 */
package com.dorromex.dorromex.service.astrology

import android.content.Context
import android.text.format.DateUtils
import com.dorromex.dorromex.R
import org.joda.time.DateTime
import org.joda.time.Days

class PlanetsRevolution {
    companion object {
        // days in one earth year
        private val earthDays = 365.25636

        // orbital periods in earth years
        private val revolutionTime = mutableMapOf<Astro, Double>().apply {
            this[Astro.MERCURIO] = 0.240846

            this[Astro.VENUS] = 0.615

            this[Astro.MARTE] = 1.881

            this[Astro.JUPITER] = 11.86

            this[Astro.SATURNO] = 29.457

            this[Astro.URANO] = 84.01

            this[Astro.NETUNO] = 164.79

            this[Astro.PLUTAO] = 248.59
        }

        /**
         * The period in years is multiplied by earthDays and cut to whole days. For MARTE, 1.881 ×
         * 365.25636 ≈ 687.05, which becomes 687 days. Any Astro value missing from revolutionTime
         * makes the !! throw.
         */
        fun calculateNextReturn(fromDate: DateTime, forAstro: Astro): DateTime {
            val daysForNextReturn = ((revolutionTime[forAstro]!!) * earthDays).toInt()
            val date = fromDate.plusDays(daysForNextReturn)

            val now = DateTime()
            // If the step lands before now, it steps another full period from that date. The
            // result is therefore the first return not earlier than the current time, with the
            // fractional day dropped at each step.
            if (date < now) {
                return calculateNextReturn(date, forAstro)
            }

            return date
        }


        fun descriptionForDate(context: Context, date: DateTime): String {
            val readableDate = DateUtils.formatDateTime(
                context,
                date.toDate().time,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_ABBREV_RELATIVE
            )
            // Days counts whole days from now to date. A past date gives a negative count, which
            // falls into the days branch.
            val daysBetween = Days.daysBetween(DateTime(), date)

            val leadText = if (daysBetween.days >= 365) {
                // Integer division: both 400 and 729 days give 1 year.
                val years = daysBetween.days / 365
                if (years == 1) {
                    context.getString(R.string.in_1_year)
                }
                else {
                    String.format(context.getString(R.string.in_x_years), years.toString())
                }
            }
            else if (daysBetween.days <= 30) {
                if (daysBetween.days == 1) {
                    context.getString(R.string.in_1_day)
                }
                else {
                    String.format(context.getString(R.string.in_x_days), daysBetween.days.toString())
                }
            }
            else {
                // Covers 31 to 364 days with 30-day months: 45 days gives 1 month and 364 gives 12
                // months.
                val months = daysBetween.days / 30
                if (months == 1) {
                    context.getString(R.string.in_1_month)
                }
                else {
                    String.format(context.getString(R.string.in_x_months), months.toString())
                }
            }

            return "$leadText - $readableDate"
            
        }

    }
}
