/*
 * Retrofit endpoints for astrology data: a horoscope per sign, pair compatibility, current planet
 * transits, house-transit descriptions and a western chart computed from birth data. Each method
 * is one HTTP call, and every one returns the raw Response, so callers check success themselves.
 */
package com.dorromex.dorromex.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AstrologyApi
{
	@GET("/astrology/horoscope")
	suspend fun getHoroscope(
		@Query("sign") sign: Int,
		@Query("lang") lang: String,
		@Query("offset") offset: Int
	): Response<Horoscope>

	@POST("/astrology/compatibility")
	suspend fun getCompatibility(
		@Body body: CompatibilityInput
	): Response<CompatibilityResult>

	@GET("/astrology/transit")
	suspend fun getPlanetsTransit(): Response<List<Planet>>

	// Takes exactly seven fixed slots, each a planet id, house id and luminary value sent as
	// p0..p6, h0..h6 and s0..s6, so a caller must always fill all seven plus the language.
	@GET("/astrology/transit/houses/description")
	suspend fun getHouseTransit(
		@Query("p0") planetId0: Int,
		@Query("h0") houseId0: Int,
		@Query("s0") luminary0: Int,
		@Query("p1") planetId1: Int,
		@Query("h1") houseId1: Int,
		@Query("s1") luminary1: Int,
		@Query("p2") planetId2: Int,
		@Query("h2") houseId2: Int,
		@Query("s2") luminary2: Int,
		@Query("p3") planetId3: Int,
		@Query("h3") houseId3: Int,
		@Query("s3") luminary3: Int,
		@Query("p4") planetId4: Int,
		@Query("h4") houseId4: Int,
		@Query("s4") luminary4: Int,
		@Query("p5") planetId5: Int,
		@Query("h5") houseId5: Int,
		@Query("s5") luminary5: Int,
		@Query("p6") planetId6: Int,
		@Query("h6") houseId6: Int,
		@Query("s6") luminary6: Int,
		@Query("lang") language: String
	): Response<List<HouseTransit>>

	// Birth data goes as query parameters; Retrofit leaves out any @Query parameter whose value is
	// null, so a null timezone or houseType is simply absent from the URL.
	@GET("/astrology/western")
	suspend fun getWesternInfo(
		@Query("year") year: Int,
		@Query("month") month: Int,
		@Query("day") day: Int,
		@Query("hour") hour: Int,
		@Query("minute") minute: Int,
		@Query("latitude") latitude: Double,
		@Query("longitude") longitude: Double,
		@Query("tzRawOffset") tzRawOffset: Double?,
		@Query("tzDstOffset") tzDstOffset: Double?,
		@Query("tzId") tzId: String?,
		@Query("houseType") houseType: String?
	): Response<AstrologyResult>
}
