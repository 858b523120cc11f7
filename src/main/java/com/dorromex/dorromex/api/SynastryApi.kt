/*
 * Declares suspend Retrofit calls for synastry. One sends twelve integer asu/asp values plus a
 * language and returns a list of integers. The other fetches a description for an astro, s1, s2
 * triple. The leading slash resolves paths from the host root, and the Response wrapper leaves
 * status checks to callers.
 */
package com.dorromex.dorromex.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SynastryApi {

    @GET("/synastry/is-available-mult")
    suspend fun getSynastryAvailability(
        @Query("asu0") asu0: Int,
        @Query("asu1") asu1: Int,
        @Query("asu2") asu2: Int,
        @Query("asu3") asu3: Int,
        @Query("asu4") asu4: Int,
        @Query("asu10") asu10: Int,
        @Query("asp0") asp0: Int,
        @Query("asp1") asp1: Int,
        @Query("asp2") asp2: Int,
        @Query("asp3") asp3: Int,
        @Query("asp4") asp4: Int,
        @Query("asp10") asp10: Int,
        @Query("lang") lang: String
    ): Response<List<Int>>

    @GET("/synastry/description")
    suspend fun getSynastryDescription(
        @Query("astro") astro: Int,
        @Query("s1") s1: Int,
        @Query("s2") s2: Int,
        @Query("lang") language: String
    ): Response<SynastryDescription>
}
