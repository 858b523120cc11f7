package com.dorromex.dorromex.view.mandala

import android.content.Context
import android.util.AttributeSet
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.Aspect
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo

/**
 * The natal wheel with one transiting planet: the transit is placed first, circled, its sign and
 * natal house in colour, with lines to the natal points (up to the Ascendant) it aspects. A
 * selected natal planet leaves only its own line and is circled in the aspect's colour.
 */
class TransitMandala @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Mandala(context, attrs, defStyleAttr) {

    private var transitPlanet: Planet? = null
    private var selectedAstro: Astro? = null

    override val highlightedSign: Signo? get() = transitPlanet?.mSign
    override val highlightedHouse: Int?
        get() = transitPlanet?.let { birthChart?.findHouse(it.fullDegree)?.value }

    fun setData(chart: FullBirthChart, transit: List<Planet>, astro: Astro) {
        transitPlanet = transit.find { it.astro == astro }
        selectedAstro = null
        setData(chart)
    }

    /**
     * Selects the natal planet of an aspect; the same planet again clears the selection.
     */
    fun selectAspectPlanet(astro: Astro) {
        selectedAstro = if (selectedAstro == astro) null else astro
        invalidate()
    }

    private fun aspects(chart: FullBirthChart): List<Pair<Planet, Aspect>> {
        val transit = transitPlanet ?: return emptyList()
        return chart.planets.filter { it.planet <= Astro.ASCENDENTE.value }
            .mapNotNull { natal -> chart.aspectBetween(transit, natal)?.let { Pair(natal, it) } }
    }

    override fun planetsToDraw(chart: FullBirthChart): List<Planet> =
        listOfNotNull(transitPlanet) + chart._planets

    override fun planetHighlight(index: Int, planet: Planet): Int? {
        val chart = birthChart ?: return null
        if (index == 0 && transitPlanet != null) return R.color.colorAccent
        if (planet.astro != selectedAstro) return null
        return aspects(chart).find { it.first.planet == planet.planet }?.second?.enum?.color
    }

    override fun aspectLines(chart: FullBirthChart): List<Triple<Double, Double, Int>> {
        val transit = transitPlanet ?: return emptyList()
        return aspects(chart)
            .filter { selectedAstro == null || it.first.astro == selectedAstro }
            .map { (natal, aspect) -> Triple(transit.fullDegree, natal.fullDegree, aspect.enum.color) }
    }
}
