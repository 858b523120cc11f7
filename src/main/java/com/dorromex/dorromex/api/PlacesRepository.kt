/*
 * Looks up places by sending the location and the device's default language code to the shared
 * Retrofit places API.
 */
package com.dorromex.dorromex.api

import retrofit2.Response
import java.util.Locale

class PlacesRepository {

    companion object {
        suspend fun getPlaces(location: String): Response<List<Place>> {
            val language = Locale.getDefault().language
            return RetrofitInstance.placesApi.getPlaces(location, language)
        }
    }
}
