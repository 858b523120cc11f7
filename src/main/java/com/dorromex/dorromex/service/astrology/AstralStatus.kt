/*
 * Maps a birth date to a status by where today falls against the next birthday: INFERNO in the 30
 * days before it, CEU for the month starting seven months before it, otherwise NORMAL.
 */
package com.dorromex.dorromex.service.astrology

import com.dorromex.dorromex.api.DateComponents
import com.dorromex.dorromex.utils.DateBuilder
import org.joda.time.DateTime
import java.util.Date

enum class AstralStatus {
    NORMAL, CEU, INFERNO;

    companion object {
        fun getAstralStatus(dob : Date?): AstralStatus {
            if (dob == null) return NORMAL
            val now = DateTime()
            var nextJourney = DateTime(dob).withYear(now.year).withTimeAtStartOfDay()
            // On the birthday itself, start of day is already past, so the next birthday moves a
            // year ahead.
            if (nextJourney < now) { nextJourney = nextJourney.plusYears(1) }
            val beginJourney = nextJourney.minusMonths(7).withTimeAtStartOfDay()
            val endJourney = beginJourney.plusMonths(1)

            if (now >= nextJourney.minusDays(30) && now < nextJourney) return INFERNO

            if (now >= beginJourney && now < endJourney) return CEU

            return NORMAL
        }

        fun getAstralStatus(dob : DateComponents): AstralStatus {
            return getAstralStatus(DateBuilder(dob.year, dob.month, dob.day, dob.hour, dob.minute).date)
        }
    }
}
