/*
 * Requests the moon phase for the device's current UTC offset in whole hours.
 */
package com.dorromex.dorromex.api

import java.util.Calendar
import java.util.GregorianCalendar

import retrofit2.Response

class MoonRepository {
    companion object {
        suspend fun getMoonPhase(): Response<MoonPhase> {
            // Adds raw zone offset and daylight offset in milliseconds, then divides by 3,600,000;
            // 5.5 hours truncates to 5.
            val timezoneOffset = (GregorianCalendar().timeZone.rawOffset.toDouble() + GregorianCalendar().get(Calendar.DST_OFFSET).toDouble()) / (60 * 60 * 1000)
            return RetrofitInstance.moonApi.getMoonPhase(timezoneOffset.toInt())
        }
    }
}
