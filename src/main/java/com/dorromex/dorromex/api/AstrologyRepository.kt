/*
 * Wraps the astrology HTTP API in suspend functions on a companion object, so callers use them
 * without creating an AstrologyRepository. getHoroscopeAndTransit fetches the sun-sign horoscope
 * and current planet positions in parallel. It then places the kept planets into houses of the
 * given birth chart, requests house transit texts for them, and bundles all three results.
 * getWesternInfo and getCompatibility each forward birth data to a single request and return its
 * raw Response. The horoscope and house transit requests also send the default locale's language
 * code.
 */
package com.dorromex.dorromex.api

import com.dorromex.dorromex.room.chart.ChartWrapper
import com.dorromex.dorromex.room.user.UserWrapper
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import retrofit2.Response

class AstrologyRepository() {
    companion object {

        private suspend fun getHoroscope(sign: Signo) : Response<Horoscope> {
            // Offset in whole hours from milliseconds, daylight saving included only while it is in
            // effect, e.g. 7200000 / 3600000 = 2.0 for UTC+1 in summer, sent as 2.
            val offsetHrs = (GregorianCalendar()
                .let { it.timeZone.getOffset(it.timeInMillis) }
                ).toDouble() / (3600 * 1000)
            val language = Locale.getDefault().language
            // toInt truncates toward zero, so half-hour zones lose their fraction: 19800000 ms
            // gives 5.5 and is sent as 5, and -3.5 is sent as -3.
            return RetrofitInstance.astrologyApi.getHoroscope(sign.value, language, offsetHrs.toInt())
        }

        private suspend fun getPlanetsTransit() : Response<List<Planet>> =
            RetrofitInstance.astrologyApi.getPlanetsTransit()

        /**
         * Exactly seven planet, house and sign triples are sent from the first seven entries. Any
         * extra entries are ignored, and fewer than seven throw IndexOutOfBoundsException before
         * any request is made.
         */
        private suspend fun getHouseTransit(input: List<HouseTransitInput>) : Response<List<HouseTransit>> {
            val language = Locale.getDefault().language
            return RetrofitInstance.astrologyApi.getHouseTransit(
                input[0].planet, input[0].house, input[0].sign,
                input[1].planet, input[1].house, input[1].sign,
                input[2].planet, input[2].house, input[2].sign,
                input[3].planet, input[3].house, input[3].sign,
                input[4].planet, input[4].house, input[4].sign,
                input[5].planet, input[5].house, input[5].sign,
                input[6].planet, input[6].house, input[6].sign,
                language
            )
        }

        /**
         * Returns null when the chart has no sun sign, or when any of the three responses has a
         * null body or an unexpected body type. An error response therefore looks the same as
         * missing data.
         */
        suspend fun getHoroscopeAndTransit(birthChart: FullBirthChart) : HoroscopeResult? {
            var horoscope: HoroscopeResult? = null
            val sunSign = birthChart.sunSign ?: return null
            // coroutineScope waits for both async children. If either throws, the other is
            // cancelled and the exception reaches the caller instead of null.
            coroutineScope {
                val results = listOf(
                    async { getHoroscope(sunSign) },
                    async { getPlanetsTransit() }
                ).awaitAll()
                // awaitAll yields a list of mixed Response types, so each body is cast back.
                // Returning from the scope leaves horoscope null.
                val hororesult = results[0].body() as? Horoscope ?: return@coroutineScope
                val planetsResult = results[1].body() as? List<Planet> ?: return@coroutineScope

                // parse houses
                val transitHouseInput : List<HouseTransitInput> = planetsResult
                    .filter { it.planet <= Astro.SATURNO.value }.map { planet ->
                        val house = birthChart.findHouse(planet.fullDegree)
                        // Only planets whose id is not above SATURNO's value are kept. Each gets
                        // the birth-chart house that contains its fullDegree.
                        HouseTransitInput(planet.planet, house.value, planet.sign, null)
                }
                // Awaiting immediately after async makes this request run after the first two,
                // with no overlap.
                val housesTransitResult = async { getHouseTransit(transitHouseInput) }.await()

                housesTransitResult.body().let { houseTransit ->
                    if(houseTransit != null)
                        // This assignment is made inside the scope and read after the scope
                        // completes.
                        horoscope = HoroscopeResult(
                            horoscope = hororesult,
                            transit = planetsResult,
                            houseTransits = houseTransit
                        )
                }
            }
            return horoscope
        }

        suspend fun getWesternInfo(input: AstrologyInput) : Response<AstrologyResult> {
            return RetrofitInstance.astrologyApi.getWesternInfo(
                year = input.year,
                month = input.month,
                day = input.day,
                hour = input.hour,
                minute = input.minute,
                latitude = input.latitude,
                longitude = input.longitude,
                tzRawOffset = input.tzRawOffset,
                tzDstOffset = input.tzDstOffset,
                tzId = input.tzId,
                houseType = input.houseType
            )
        }

        /**
         * The user's birth data fills the u fields and the friend's fills the f fields; only the
         * raw timezone offset is sent for each.
         */
        suspend fun getCompatibility(user: UserWrapper, type: String, friend: ChartWrapper): Response<CompatibilityResult> {
            val compatInput = CompatibilityInput(
                type = type,
                uYear = user.user.year,
                uMonth = user.user.month,
                uDay = user.user.day,
                uHour = user.user.hour,
                uMin = user.user.minute,
                uLat = user.user.latitude,
                uLon = user.user.longitude,
                uTZone = user.user.tzRawOffset,
                fYear = friend.chart.year,
                fMonth = friend.chart.month,
                fDay = friend.chart.day,
                fHour = friend.chart.hour,
                fMin = friend.chart.minute,
                fLat = friend.chart.latitude,
                fLon = friend.chart.longitude,
                fTZone = friend.chart.tzRawOffset,
            )
            return RetrofitInstance.astrologyApi.getCompatibility(compatInput)
        }
    }
}
