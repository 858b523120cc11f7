package com.dorromex.dorromex.view.mandala

import android.content.Context
import android.util.AttributeSet
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.service.astrology.Signo

/**
 * The wheel of a planet's page: the chart's signs and houses with only this planet on it, its
 * sign and its house in colour.
 */
class PlanetMandala @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Mandala(context, attrs, defStyleAttr) {

    private var planet: Planet? = null

    override val highlightedSign: Signo? get() = planet?.mSign
    override val highlightedHouse: Int? get() = planet?.house

    fun setData(planet: Planet, houses: List<House>) {
        this.planet = planet
        setData(FullBirthChart(listOf(planet), houses))
    }
}
