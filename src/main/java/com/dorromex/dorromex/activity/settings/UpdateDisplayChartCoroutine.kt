/*
 * Sends the display-chart flag to the server and suspends until the call returns, handing no
 * result back.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.api.UserApiRepository

class UpdateDisplayChartCoroutine(private val value: Boolean) {
    suspend operator fun invoke() {
        UserApiRepository.updateDisplayChart(value)
    }
}
