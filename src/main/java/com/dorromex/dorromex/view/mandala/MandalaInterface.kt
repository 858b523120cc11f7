package com.dorromex.dorromex.view.mandala

import com.dorromex.dorromex.service.astrology.Signo

/**
 * Told what a tap on the chart wheel selected: a sign on the outer ring, a house inside it, or
 * nothing (a second tap on the same part, or a tap off the rings).
 */
interface MandalaInterface {
    fun didSelectSign(sign: Signo)
    fun didSelectHouse(house: Int)
    fun didClearSelection()
}
