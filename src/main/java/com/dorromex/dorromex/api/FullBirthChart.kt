/*
 * Holds a chart as planet positions and house cusps in ecliptic degrees, and derives house
 * placements, aspects and composite charts from them. The house-dependent views (_houses,
 * _planets, ascendantDegree, findHouse, getHouseAngles) read the house system from UserDefaults on
 * every access, so their results follow the setting in force at call time. _planets passes each
 * planet through adjustHouseForPlanet, which relies on getHouseAngles for Placidus and on
 * findHouse over _houses for whole sign. aspects works on the raw planets, and compositeChartWith
 * pairs two charts by house and planet number and averages them with a circular mean.
 */
package com.dorromex.dorromex.api

import com.dorromex.dorromex.application.DorromexApplication
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.AspectEnum
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.HouseEnum
import com.dorromex.dorromex.service.astrology.HouseModality
import com.dorromex.dorromex.service.astrology.HouseSystem
import com.dorromex.dorromex.service.astrology.Signo
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

data class FullBirthChart(
    val planets: List<Planet>,
    val houses: List<House>,
) {

    /**
     * Recomputed on every read; under Placidus the adjustment writes the new house into the stored
     * Planet objects themselves.
     */
    val _planets: List<Planet> get() {
        return planets.map { adjustHouseForPlanet(it) }
    }

    val _houses: List<House> get() {
        val houseSystem = UserDefaults(DorromexApplication.getAppContext()).houseSystem
        return when (houseSystem) {
            HouseSystem.PLACIDUS -> houses
            HouseSystem.WHOLE_SIGN -> {
                // Each house takes a whole sign, counted on from the sign of the first house
                val firstHouse = houses.first { it.house == 1 }
                // first throws if no house is numbered 1. Example: a first house in sign 5 and
                // house 10 give offset 9 and sign 14, which wraps to 2; the offset is at most 11,
                // so for a first-house sign in 1..12 one modulo keeps the result in 1..12.
                houses.map { house ->
                    val offset = house.house - firstHouse.house
                    var sign = firstHouse.sign + offset
                    if (sign > 12) sign %= 12

                    // Each cusp sits at the start of its sign, e.g. sign 2 gives 30.0.
                    val degree = (sign - 1) * 30.0

                    House(
                        house = house.house,
                        sign = sign,
                        degree = degree
                    )
                }
            }
        }
    }

    val aspects: List<Aspect> get() {
        // The p1.planet < p2.planet check yields each unordered pair once and no self-pair; any
        // pair involving the midheaven is skipped.
        return planets.flatMap { p1 ->
            planets.mapNotNull { p2 ->
                if (p1.planet < p2.planet && p1.planet != Astro.MIDHEAVEN.value && p2.planet != Astro.MIDHEAVEN.value) {
                    aspectBetween(p1, p2)
                } else null
            }
        }
    }

    val ascendantDegree: Double get() {
        // Under whole sign this is the start of the ascendant's sign, not the exact cusp; 0.0 when
        // there is no first house.
        return _houses.find { it.house == 1 }?.degree ?: 0.0
    }

    val sunSign: Signo? get() {
        return signForPlanet(Astro.SOL)
    }

    private fun signForPlanet(planet: Astro): Signo? {
        // Returns null when the chart has no entry for that planet.
        return planets.find { it.planet == planet.value }?.mSign
    }

    private fun adjustHouseForPlanet(planet: Planet): Planet {
        val houseSystem = UserDefaults(DorromexApplication.getAppContext()).houseSystem
        return when (houseSystem) {
            HouseSystem.PLACIDUS -> {
                // Looks up the cusp of the house already assigned to the planet; first throws if
                // that house number is missing.
                val prevHouse = houses.first { it.house == planet.house}
                val degreesSince = planet.fullDegree - prevHouse.degree
                // Wraps the offset into (-180, 180]; Kotlin % keeps the dividend's sign, so 350
                // gives -10, while -200 gives -200 and needs the +360 step below to become 160.
                var degreesInHouse = ((degreesSince - 180) % 360) - 180
                if (degreesInHouse < -180) degreesInHouse += 360

                // The shade used is that of the next modality in the cycle angular, succedent,
                // cadent, angular.
                val shade = when (prevHouse.enum.modality) {
                    HouseModality.ANGULAR -> HouseModality.SUCCEDENT.cuspShade(DorromexApplication.getAppContext())
                    HouseModality.SUCCEDENT -> HouseModality.CADENT.cuspShade(DorromexApplication.getAppContext())
                    HouseModality.CADENT -> HouseModality.ANGULAR.cuspShade(DorromexApplication.getAppContext())
                }

                // A planet within the shade of the next cusp counts as being in the next house
                if (degreesInHouse + shade > getHouseAngles(prevHouse).second) {
                    // House 12 wraps to 1; this assigns to the passed-in Planet, so the object in
                    // planets changes too.
                    planet.house = if (planet.house != 12) {
                        planet.house + 1
                    } else {
                        1
                    }
                }
                planet
            }
            HouseSystem.WHOLE_SIGN -> {
                // findHouse runs on the whole-sign cusps, and a new Planet is returned, leaving
                // the stored one untouched.
                val currentHouse = findHouse(planet.fullDegree)

                Planet(
                    planet.planet,
                    planet.sign,
                    currentHouse.value,
                    planet.fullDegree,
                    planet.speed,
                    planet.isRetro
                )
            }
        }
    }

    fun getStartAngleForSign(sign: Signo): Float {
        // Example: an ascendant at 0 puts sign 1 at 180 and sign 7 at 0; the result is not
        // wrapped, so sign 12 gives -150.
        return (ascendantDegree + (7 - sign.value) * 30).toFloat()
    }

    /**
     * Calcola l'angolo iniziale e lo spread della casa partendo dall'Ascendente.
     */
    fun getHouseAngles(house: House, ascendantDegree: Double = this.ascendantDegree): Pair<Double, Double> {
        // Normalizza l'angolo della casa rispetto all'Ascendente
        val degreesSince = (ascendantDegree - house.degree + 180) % 360

        // If whole sign system , the size is 30 deg equal
        val houseSystem = UserDefaults(DorromexApplication.getAppContext()).houseSystem
        // Whole-sign houses skip the next-cusp lookup; the start is still relative to the
        // ascendant, so a cusp equal to the ascendant yields 180.
        if (houseSystem == HouseSystem.WHOLE_SIGN) {
            return Pair(degreesSince, 30.0)
        }

        // Trova la casa successiva
        val nextHouse = houses.find { it.house == house.house + 1} ?: houses[0]

        // Normalizza l'angolo della casa successiva rispetto all'Ascendente
        val nextDegreesSince = (ascendantDegree - nextHouse.degree+ 180) % 360

        // Calcola lo spread della casa come differenza tra gli angoli
        val degrees = ((degreesSince - nextDegreesSince + 180) % 360) - 180

        // House 12 takes the first list element as its next cusp. Example with ascendant 0, cusp 0
        // and next cusp 30: starts 180 and 150, spread ((30 + 180) % 360) - 180 = 30.
        return Pair(degreesSince, if (degrees < -180) degrees + 360 else degrees)

    }

    fun findHouse(angle: Double): HouseEnum {
        var house = HouseEnum.CASA1
        // Picks the first house whose arc, measured forward from its cusp to the next cusp,
        // contains the angle; CASA1 is returned when none matches.
        for (h in _houses) {
            val startAngle = h.degree
            val nextHouse = _houses.find { it.house == h.house + 1 } ?: _houses[0]

            val houseSpan = nextHouse.degree - startAngle

            // Normalize house span to be between 0 and 360 degrees
            var positiveHouseSpan = ((houseSpan + 180) % 360) - 180
            if (positiveHouseSpan < 0) positiveHouseSpan += 360

            // Normalize angle to be between 0 and 360 degrees
            var normalizedAngle = ((angle - startAngle + 180) % 360) - 180
            if (normalizedAngle < 0) normalizedAngle += 360

            // The lower bound is exclusive and the upper inclusive, so an angle exactly on a cusp
            // belongs to the house ending there: with cusps at 0 and 30, the angle 30.0 falls in
            // the house starting at 0.
            if (normalizedAngle <= positiveHouseSpan && normalizedAngle > 0) {
                house = h.enum
                break
            }
        }
        return house
    }

    fun aspectBetween(planet1: Planet, planet2: Planet): Aspect? {
        // Orbs are read from UserDefaults on every call, and aspects makes one call per planet
        // pair.
        val defaults = UserDefaults(DorromexApplication.getAppContext())
        val conjunctionOrb = defaults.getAspectOrb(AspectEnum.CONJUNCTION)
        val sextileOrb = defaults.getAspectOrb(AspectEnum.SEXTILE)
        val squareOrb = defaults.getAspectOrb(AspectEnum.SQUARE)
        val trineOrb = defaults.getAspectOrb(AspectEnum.TRINE)
        val oppositionOrb = defaults.getAspectOrb(AspectEnum.OPPOSITION)

        var diff = planet1.fullDegree - planet2.fullDegree

        // Wraps the difference into [-180, 180] so abs gives the shorter arc, e.g. 5 and 355 give
        // -350, then 10.
        if (diff < -180) {
            diff += 360
        } else if (diff > 180) {
            diff -= 360
        }

        val aspectAngle = abs(diff)
        // Branches are tried in order, so with overlapping orbs the earlier aspect wins. The
        // stored orb is the distance from the exact angle, e.g. 95 with a square orb of at least 5
        // yields Square with 5.0 when no earlier range covers it. The opposition range stops at
        // 180 because the angle never exceeds it.
        return when (aspectAngle) {
            in 0.0..conjunctionOrb.toDouble() ->
                Aspect(planet2.planet, planet1.planet, "Conjunction", abs(aspectAngle - 0.0), aspectAngle)
            in (60.0 - sextileOrb)..(60.0 + sextileOrb) ->
                Aspect(planet2.planet, planet1.planet, "Sextile", abs(aspectAngle - 60.0), aspectAngle)
            in (90.0 - squareOrb)..(90.0 + squareOrb) ->
                Aspect(planet2.planet, planet1.planet, "Square", abs(aspectAngle - 90.0), aspectAngle)
            in (120.0 - trineOrb)..(120.0 + trineOrb) ->
                Aspect(planet2.planet, planet1.planet, "Trine", abs(aspectAngle - 120.0), aspectAngle)
            in (180.0 - oppositionOrb)..(180.0) ->
                Aspect(planet2.planet, planet1.planet, "Opposition", abs(aspectAngle - 180.0), aspectAngle)
            else -> null
        }
    }

    fun compositeChartWith(otherChart: FullBirthChart): FullBirthChart {
        val compositePlanets = mutableListOf<Planet>()
        // Cusps are matched by house number; first throws if the other chart lacks one.
        val compositeHouses = houses.map { house ->
            val otherHouse = otherChart.houses.first { it.house == house.house }
            val avgHouseDegree = averageAngle(house.degree, otherHouse.degree)
            // ceil(deg / 30) plus 1 on exact multiples maps degrees to signs 1..12: 45 gives 2, 60
            // gives 3, 0 gives 1.
            House(
                house = house.house,
                sign = ceil(avgHouseDegree / 30.0).toInt() + if (avgHouseDegree % 30.0 == 0.0) 1 else 0,
                degree = avgHouseDegree
            )
        }
        // Descending order lets the find below return the highest cusp not above the planet.
        val sortedHouses = compositeHouses.sortedBy { it.degree }.reversed()

        // Planets missing from the other chart are skipped.
        planets.forEach { planet ->
            val otherPlanet = otherChart.planets.find { it.planet == planet.planet } ?: return@forEach
            val avgEclipticDegree = averageAngle(planet.fullDegree, otherPlanet.fullDegree)
            val planetSign =
                ceil(avgEclipticDegree / 30.0).toInt() + if (avgEclipticDegree % 30.0 == 0.0) 1 else 0
            // A planet below every cusp falls back to the highest cusp, so the last house wraps
            // across 0.
            val houseEnum = sortedHouses.find { avgEclipticDegree >= it.degree } ?: sortedHouses.first()
            // The retrograde flag follows the sign of the averaged speed.
            val compositeSpeed = (planet.speed + otherPlanet.speed) / 2

            compositePlanets.add(
                Planet(
                    planet.planet,
                    planetSign,
                    houseEnum.house,
                    avgEclipticDegree,
                    compositeSpeed,
                    compositeSpeed < 0
                )
            )
        }

        return FullBirthChart(compositePlanets, compositeHouses)
    }

    /**
     * Averages directions on the unit circle so that wrap-around is handled: 350 and 10 give 0,
     * not the arithmetic mean 180.
     */
    private fun averageAngle(deg1: Double, deg2: Double): Double {
        val rad1 = deg1 * PI / 180
        val rad2 = deg2 * PI / 180

        val avgSin = (sin(rad1) + sin(rad2)) / 2.0
        val avgCos = (cos(rad1) + cos(rad2)) / 2.0

        // atan2 returns a value in (-π, π]; negative results are shifted up by 360 below.
        val avgRad = atan2(avgSin, avgCos)
        var avgDeg = avgRad * 180 / PI

        if (avgDeg < 0) {
            avgDeg += 360
        }

        // Maps a full turn back to 0 so the result stays in [0, 360).
        return if (avgDeg == 360.0) 0.0 else avgDeg
    }
}
