/*
 * Sends a Signo's numeric value to the launch endpoint through a suspend function in the companion
 * object, so callers need no instance.
 */
package com.dorromex.dorromex.api

import android.util.Log

import com.dorromex.dorromex.service.astrology.Signo

class LaunchRepository {

    companion object {

        // Reports the launch; failures are only logged.
        suspend fun launch(sign: Signo) {
            try {
                val launchApi = RetrofitInstance.launchApi
                val input = LaunchInput(sign.value)
                launchApi.saveLaunch(input)
            } catch (e: Exception) {
                // Every Exception is caught here, so callers never see a failure from this call.
                Log.e("LAUNCH API ERROR", e.toString())
            }
        }
    }
}
