package com.dorromex.dorromex.view.mandala

import android.content.Context
import android.util.AttributeSet
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.service.astrology.Signo

/**
 * The wheel of a house's page: the chart's signs and houses, this house and its sign in colour,
 * and the planets that stand in it.
 */
class HouseMandala @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Mandala(context, attrs, defStyleAttr) {

    private var house: House? = null

    override val highlightedSign: Signo? get() = house?.mSign
    override val highlightedHouse: Int? get() = house?.house

    fun setData(house: House, planets: List<Planet>, houses: List<House>) {
        this.house = house
        setData(FullBirthChart(planets.filter { it.house == house.house }, houses))
    }

    override fun aspectLines(chart: FullBirthChart): List<Triple<Double, Double, Int>> = emptyList()
}
