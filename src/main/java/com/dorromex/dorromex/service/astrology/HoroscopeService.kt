/*
 * Keeps a process-wide cache of horoscopes keyed by sign value, plus the latest planet transit
 * list. getTodayInfo fetches both for a birth chart's sun sign in the fragment's lifecycle scope
 * and stores them. On the main thread it then calls onCompletion or retries, for at most three
 * attempts. clear resets both.
 */
package com.dorromex.dorromex.service.astrology

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dorromex.dorromex.api.AstrologyRepository
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.Horoscope
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.utils.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HoroscopeService {
    var horoscopes: MutableMap<Int, Horoscope> = mutableMapOf()

    var transit: List<Planet> = listOf()

    fun getInfo(sign: Signo): Horoscope? {
        return getInfo(sign.value)
    }

    fun getInfo(sign: Int): Horoscope? {
        return horoscopes[sign]
    }

    fun getTodayInfo(fragment: Fragment, birthChart: FullBirthChart, cycle: Int = 0, onCompletion: () -> Unit) {
        // cycle counts attempts from 0, so attempts 0, 1 and 2 run; a third retry, like a missing
        // sun sign, returns without calling onCompletion.
        if (cycle >= 3) return
        val sign = birthChart.sunSign ?: return

        fragment.lifecycleScope.launch {
            try {
                val response = AstrologyRepository.getHoroscopeAndTransit(birthChart)
                // A null response leaves the cache unchanged, so the finally block retries.
                response?.let {
                    horoscopes[sign.value] = it.horoscope
                    transit = it.transit
                }
            } catch (e: Exception) {
                // Skipped once the fragment is detached, where requireContext would throw.
                if (fragment.isAdded) {
                    withContext(Dispatchers.Main) {
                        ErrorHandler.showError(fragment.requireContext(), e)
                    }
                }
            } finally {
                // Completes once the sign's horoscope is loaded, otherwise tries again with the next cycle
                if (fragment.isAdded) {
                    withContext(Dispatchers.Main) {
                        if (getInfo(sign) != null) {
                            onCompletion()
                        } else {
                            getTodayInfo(fragment, birthChart, cycle + 1, onCompletion = onCompletion)
                        }
                    }
                }
            }
        }
    }

    fun clear() {
        horoscopes.clear()
        transit = listOf()
    }
}
