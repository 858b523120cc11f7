/*
 * Scores a birth chart's planets by element, modality and polarity, then derives its dominant
 * signs and a tonic house. At construction, stored preferences pick which planets count. Each
 * counted planet is filed into the groups matching its sign, and getWeightedPoints gives it a
 * weight. Points sums the weights per group and turns them into two-decimal shares that add up to
 * 1. chartSignatureSigns pairs every tied top element with every tied top modality, while
 * houseTonic reuses Points with a weight of 1 per house to pick one element and one house
 * modality.
 */
package com.dorromex.dorromex.view

import android.content.Context

import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Element
import com.dorromex.dorromex.service.astrology.HouseEnum
import com.dorromex.dorromex.service.astrology.HouseModality
import com.dorromex.dorromex.service.astrology.Modality
import com.dorromex.dorromex.service.astrology.Polarity
import com.dorromex.dorromex.service.astrology.Signo

import kotlin.math.floor

/**
 * Every non-getter property below is computed once at construction, so a changed preference only
 * takes effect in a new instance.
 */
data class EMPCalc(
    val birthChart: FullBirthChart,
    val context: Context
){
    /**
     * Totals are fixed when the object is built, but each share getter below recomputes and
     * rerounds on every access.
     */
    data class Points<T>(
        val fire: List<Pair<T,Float>>,
        val earth: List<Pair<T, Float>>,
        val air: List<Pair<T,Float>>,
        val water: List<Pair<T,Float>>,
        val cardinal: List<Pair<T,Float>>,
        val fixed: List<Pair<T,Float>>,
        val mutable: List<Pair<T,Float>>,
        val positive: List<Pair<T,Float>>,
        val negative: List<Pair<T, Float>>
    ) {
        private val totalFire = fire.map { it.second }.sum()
        private val totalEarth = earth.map { it.second }.sum()
        private val totalAir = air.map { it.second }.sum()
        private val totalWater = water.map { it.second }.sum()
        /**
         * If all four lists are empty or weigh zero, this is 0 and each share becomes NaN (0/0),
         * which roundPercentages then drops.
         */
        private val totalElements = totalFire + totalEarth + totalAir + totalWater

        private val totalCardinal = cardinal.map { it.second }.sum()
        private val totalFixed = fixed.map { it.second }.sum()
        private val totalMutable = mutable.map { it.second }.sum()
        private val totalModality = totalCardinal + totalFixed + totalMutable

        private val totalPositive = positive.map { it.second }.sum()
        private val totalNegative = negative.map { it.second }.sum()
        /**
         * houseTonic passes empty polarity lists, so there this is 0 and polarities comes back
         * empty.
         */
        private val totalPolarity = totalPositive + totalNegative

        val elements: List<Pair<Element,Float>>
            get() = listOf(
                Pair(Element.FIRE, totalFire/totalElements),
                Pair(Element.EARTH, totalEarth/totalElements),
                Pair(Element.AIR, totalAir/totalElements),
                Pair(Element.WATER, totalWater/totalElements)
            ).roundPercentages()

        val elementsEMPBarData: List<EMPBarData>
            get() = elements.map {
                EMPBarData(
                    it.second,
                    it.first.titleResource,
                    it.first.color,
                    it.first.imageResource
                )
            }

        val modalities: List<Pair<Modality,Float>>
            get() = listOf(
                Pair(Modality.CARDINAL, totalCardinal/totalModality),
                Pair(Modality.FIXED, totalFixed/totalModality),
                Pair(Modality.MUTABLE, totalMutable/totalModality)
            ).roundPercentages()

        val modalitiesEMPBarData: List<EMPBarData>
            get() = modalities.map {
                EMPBarData(
                    it.second,
                    it.first.titleResource,
                    it.first.color,
                    it.first.imageResource
                )
            }

        val polarities: List<Pair<Polarity,Float>>
            get() = listOf(
                Pair(Polarity.NEGATIVE, totalNegative/ totalPolarity),
                Pair(Polarity.POSITIVE, totalPositive/ totalPolarity),
            ).roundPercentages()

        /**
         * The fifth argument is true only for the negative entry.
         */
        val polaritiesEMPBarData: List<EMPBarData>
            get() = polarities.map {
                EMPBarData(
                    it.second,
                    it.first.titleResource,
                    it.first.color,
                    it.first.imageResource,
                    it.first == Polarity.NEGATIVE
                )
            }

        /// Rounds percentages while maintaining a total sum of 1.0
        private fun <T> List<Pair<T, Float>>.roundPercentages(): List<Pair<T, Float>> {
            // Zero and NaN shares fail this test, so the result can have fewer entries than the
            // input, or none at all.
            val filtered = this.filter{ it.second > 0f}
            val doubleScores = filtered.map { it.second * 100f }
            val total = 100.0
            val flooredPercentages = doubleScores.map { floor(it) }
            val sumOfFloors = flooredPercentages.sumOf { it.toDouble() }
            // This is how many whole points the floors fell short of 100, for example 1 when three
            // shares each floor to 33.
            val remainder = total - sumOfFloors

            // Distribute the remainder using the largest fractional parts
            val fractionalParts = doubleScores.map { it - floor(it) }
            // Each fraction lies in [0,1), so its floor is 0: the first `remainder` entries in
            // descending-fraction order become 1 and the rest 0.
            val roundedPercentages = fractionalParts
                .sortedDescending()
                .mapIndexed { index, fraction ->
                    // Add 1 to floor value if it's among the top `remainder` indices
                    if (index < remainder) floor(fraction) + 1 else floor(fraction)
                }

            // Original order of the labels
            val labels = this.mapIndexed { index, value ->
                value.first to index
            }.toMap()

            // Entries are sorted by the same fraction key so they line up with roundedPercentages,
            // then put back into input order through labels. Example: fire 1/3, earth 1/3, air
            // 1/3, water 0 gives 33.33 each and a remainder of 1, so the result is fire 0.34,
            // earth 0.33, air 0.33, and water is dropped.
            return filtered.sortedByDescending {
                list -> (list.second * 100f) - floor(list.second * 100f)
            }.mapIndexed { index, pair ->
                Pair(pair.first, floor(pair.second * 100f + roundedPercentages[index]) / 100f)
            }.sortedBy { labels[it.first] }

        }
    }

    /**
     * Both settings must stay declared above calcPlanets, because Kotlin runs property
     * initializers from top to bottom.
     */
    private val calcGenerationalPlanets = UserDefaults(context).getBoolean(UserDefaults.Keys.CALC_GENERATIONAL_PLANETS, true)
    private val calcVirtualPoints = UserDefaults(context).getBoolean(UserDefaults.Keys.CALC_VIRTUAL_PLANETS, false)

    /**
     * Planet numbers up to 6 and 10–11 are always counted, 7–9 only with the generational setting,
     * and 12–15 only with the virtual setting. Any other number is never counted.
     */
    private val calcPlanets: List<Planet> = birthChart.planets.filter {
        // Adiciona sempre os principais
        it.planet <= 6
    }.toMutableList()
    .apply { // Se recebe pontos PL adiciona no calc
        if (calcGenerationalPlanets)
            addAll(birthChart.planets.filter {
                it.planet in 7 until 10
            })
    }.apply { // Sempre adiciona o Nodo Norte e Chiron
        addAll(birthChart.planets.filter {
            it.planet in 10 until 12
        })
    }.apply { // Se recebe pontos virtuais adiciona no calc
        if (calcVirtualPoints)
            addAll(birthChart.planets.filter {
                it.planet in 12 until 16
            })
    }


    // Elements
    val firePlanets: List<Planet> = calcPlanets.filter { it.mSign.element == Element.FIRE }

    val earthPlanets: List<Planet> = calcPlanets.filter { it.mSign.element == Element.EARTH }

    val airPlanets: List<Planet> = calcPlanets.filter { it.mSign.element == Element.AIR }

    val waterPlanets: List<Planet> = calcPlanets.filter { it.mSign.element == Element.WATER }

    // Modality
    val cardinalPlanets: List<Planet> = calcPlanets.filter { it.mSign.modality == Modality.CARDINAL }

    val fixedPlanets: List<Planet> = calcPlanets.filter { it.mSign.modality == Modality.FIXED }

    val mutablePlanets: List<Planet> = calcPlanets.filter { it.mSign.modality == Modality.MUTABLE }

    // Polarity
    val positivePlanets: List<Planet> = calcPlanets.filter { it.mSign.polarity == Polarity.POSITIVE }
    val negativePlanets: List<Planet> = calcPlanets.filter { it.mSign.polarity == Polarity.NEGATIVE }

    /**
     * A planet appears in one element list, one modality list and one polarity list, and its
     * weight is recomputed for each list, re-reading the weighting preference every time.
     */
    val planetPoints: Points<Planet> = run {
            val firePlanetInfos = firePlanets.map { Pair(it, getWeightedPoints(it, context)) }
            val earthPlanetInfos = earthPlanets.map { Pair(it, getWeightedPoints(it, context)) }
            val airPlanetInfos = airPlanets.map { Pair(it, getWeightedPoints(it, context)) }
            val waterPlanetInfos = waterPlanets.map { Pair(it, getWeightedPoints(it, context)) }
            val cardinalPlanetInfos = cardinalPlanets.map { Pair(it, getWeightedPoints(it, context)) }
            val fixedPlanetInfos = fixedPlanets.map { Pair(it, getWeightedPoints(it, context)) }
            val mutablePlanetInfos = mutablePlanets.map { Pair(it, getWeightedPoints(it, context)) }
            val positivePlanetInfos = positivePlanets.map { Pair(it, getWeightedPoints(it, context)) }
            val negativePlanetInfos = negativePlanets.map { Pair(it, getWeightedPoints(it, context)) }

            Points<Planet>(
                firePlanetInfos,
                earthPlanetInfos,
                airPlanetInfos,
                waterPlanetInfos,
                cardinalPlanetInfos,
                fixedPlanetInfos,
                mutablePlanetInfos,
                positivePlanetInfos,
                negativePlanetInfos
            )
        }

    /**
     * Ties return every tied element. The exception is raised only when no element has a nonzero
     * share.
     */
    private val maxElements: List<Element>
        get() {
            val max = planetPoints.elements.maxByOrNull { it.second }
                ?: throw NoSuchElementException()
            return planetPoints.elements.filter { it.second == max.second }.map { it.first }
        }

    private val maxModalities: List<Modality>
        get() {
            val max = this.planetPoints.modalities.maxByOrNull { it.second }
                ?: throw NoSuchElementException()
            return planetPoints.modalities.filter { it.second == max.second }.map { it.first }
        }

    /**
     * Produces one sign per element–modality combination. For example, fire and water tied with
     * fixed alone gives two signs.
     */
    val chartSignatureSigns: List<Signo>
        get() {
            val signs = maxElements.flatMap { elementType ->
                maxModalities.map {
                     elementType.tonicWith(it)
                }
            }
            return signs
        }

    /**
     * Houses 1 and 10 are excluded, and each remaining house counts 1. maxByOrNull keeps the first
     * of equal maxima, so ties are settled by list order: FIRE, EARTH, AIR, WATER, then CARDINAL,
     * FIXED, MUTABLE.
     */
    val houseTonic: HouseEnum
        get() {
            // Calculate elements
            val houses = birthChart.houses.filter{ it.house != 1 && it.house != 10}

            val fire = houses.filter { it.enum.element == Element.FIRE  }
            val earth = houses.filter { it.enum.element == Element.EARTH  }
            val air = houses.filter { it.enum.element == Element.AIR  }
            val water = houses.filter { it.enum.element == Element.WATER  }
            val angular = houses.filter { it.enum.modality == HouseModality.ANGULAR  }
            val succedent = houses.filter { it.enum.modality == HouseModality.SUCCEDENT  }
            val cadent = houses.filter { it.enum.modality == HouseModality.CADENT  }

            // Angular, succedent and cadent houses fill the cardinal, fixed and mutable slots, so
            // the winning Modality is converted back through houseModalityEquivalent below.
            val houseElements = Points(
                fire.map { Pair(it, 1f) },
                earth.map { Pair(it, 1f) },
                air.map { Pair(it, 1f) },
                water.map { Pair(it, 1f) },
                angular.map { Pair(it, 1f) },
                succedent.map { Pair(it, 1f) },
                cadent.map { Pair(it, 1f) },
                listOf(),
                listOf()
            )
            val tonalElement: Element = (houseElements.elements.maxByOrNull {
                it.second
            } ?: throw NoSuchElementException()).first

            val tonalModality = (houseElements.modalities.maxByOrNull {
                it.second
            } ?: throw NoSuchElementException()).first

            return tonalElement.tonicWith(tonalModality.houseModalityEquivalent)
        }

    companion object {
        /**
         * With weighting on, the luminaries and angles count 3, the personal planets 2, the outer
         * planets 1, and the minor points 0.2. With weighting off, all of these count 1.
         */
        fun getWeightedPoints(planet: Planet, context: Context): Float {
            // The preference is read on every call and defaults to true when it is unset.
            val weighted = UserDefaults(context).getBoolean(UserDefaults.Keys.CALC_WEIGHTED, true)

            return when(planet.astro) {
                Astro.SOL, Astro.LUA, Astro.ASCENDENTE, Astro.MIDHEAVEN -> if (weighted) 3f else 1f
                Astro.MERCURIO, Astro.VENUS, Astro.MARTE -> if (weighted) 2f else 1f
                Astro.JUPITER, Astro.SATURNO, Astro.URANO, Astro.NETUNO, Astro.PLUTAO -> 1f
                Astro.CHIRON, Astro.LILITH, Astro.PART_OF_FORTUNE, Astro.NODE -> if (weighted) 0.2f else 1f
                // The south node always weighs 0, so it adds nothing to any total, and a group
                // holding only it gets a zero share that roundPercentages drops.
                Astro.SOUTH_NODE -> 0f
            }
        }
    }

}
