/*
 * Retrofit endpoint listing astrologers, filtered by a country query parameter.
 */
package com.dorromex.dorromex.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AstrologerApi {

	@GET("/astrologers")
	suspend fun getAstrologers(@Query("country") country: String): Response<List<Astrologer>>
}
