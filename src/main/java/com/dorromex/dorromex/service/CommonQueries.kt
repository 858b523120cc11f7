/*
 * Looks up places through PlacesRepository in a background coroutine and hands the result to a
 * callback on the main dispatcher.
 */
package com.dorromex.dorromex.service

import com.dorromex.dorromex.api.Place
import com.dorromex.dorromex.api.PlacesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommonQueries {
	companion object {
		/**
		 * The callback receives null both for an empty response body and for any thrown exception.
		 * The launch uses GlobalScope, so it is not cancelled along with any caller.
		 */
		fun searchPlace(place: String, callback: (List<Place>?) -> Unit) {
			GlobalScope.launch {
				try {
					val response = PlacesRepository.getPlaces(place)
					withContext(Dispatchers.Main) {
						if(response.body() != null) {
							callback(response.body())
						}
						else {
							callback(null)
						}
					}

				} catch (e: Exception) {
					withContext(Dispatchers.Main) {
						callback(null)
					}
				}
			}
		}
	}
}
