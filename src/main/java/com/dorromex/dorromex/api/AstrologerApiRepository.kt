/*
 * Fetches astrologers for the device's default-locale country code, such as "US" for en_US.
 */
package com.dorromex.dorromex.api

import java.util.Locale
import retrofit2.Response

class AstrologerApiRepository {

	companion object {

		suspend fun getAstrologers(): Response<List<Astrologer>> =
			Locale.getDefault().country.let {
				RetrofitInstance.astrologerApi.getAstrologers(it)
			}
	}
}
