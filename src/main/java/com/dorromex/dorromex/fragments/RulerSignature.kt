/*
 * Combines the rulers of the sign on the first house with the chart signature signs that EMPCalc
 * computes for the same chart.
 */
package com.dorromex.dorromex.fragments

import android.content.Context
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.view.EMPCalc

data class RulerSignature(val rulers: List<Astro>, val signature: List<Signo>) {
    companion object {
        fun from(context: Context, birthChart: FullBirthChart): RulerSignature {
            // first throws NoSuchElementException when the chart has no house numbered 1.
            birthChart.houses.first {
                it.house == 1
            }.let {
                val emp = EMPCalc(birthChart, context)
                return RulerSignature(it.mSign.rulers, emp.chartSignatureSigns)
            }
        }
    }
}
