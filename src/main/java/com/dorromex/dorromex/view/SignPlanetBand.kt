/*
 * Shows where each of ten planets sits on a 0–360° band. setPercentages moves one Guideline per
 * planet to degree/360 of the layout and tells that planet's PlanetBand either to hide its arrows
 * or to show its retrograde state. Jupiter through Pluto start hidden. A click anywhere on the
 * band toggles showAllPlanets, which fades those five bands in or out one after another.
 * Guidelines and bands are looked up once from the inflated layout, so that layout must define
 * every id used here.
 */
package com.dorromex.dorromex.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.utils.lightVibration

class SignPlanetBand(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {

    // The layout must be inflated before the views below are looked up
    init {
        inflate(context, R.layout.view_sign_planet_band, this)
    }

    /**
     * setPercentages sets each guideline's percent from one planet's degree.
     */
    private val sunGuideline: Guideline = findViewById(R.id.sun_guideline)
    private val moonGuideline: Guideline = findViewById(R.id.moon_guideline)
    private val mercuryGuideline: Guideline = findViewById(R.id.mercury_guideline)
    private val venusGuideline: Guideline = findViewById(R.id.venus_guideline)
    private val marsGuideline: Guideline = findViewById(R.id.mars_guideline)
    private val jupiterGuideline: Guideline = findViewById(R.id.jupiter_guideline)
    private val saturnGuideline: Guideline = findViewById(R.id.saturn_guideline)
    private val uranusGuideline: Guideline = findViewById(R.id.uranus_guideline)
    private val neptuneGuideline: Guideline = findViewById(R.id.neptune_guideline)
    private val plutoGuideline: Guideline = findViewById(R.id.pluto_guideline)

    private val sunBand: PlanetBand = findViewById(R.id.sun_band)

    private val moonBand: PlanetBand = findViewById(R.id.moon_band)
    private val mercuryBand: PlanetBand = findViewById(R.id.mercury_band)

    private val venusBand: PlanetBand = findViewById(R.id.venus_band)
    private val marsBand: PlanetBand = findViewById(R.id.mars_band)

    private val jupiterBand: PlanetBand = findViewById(R.id.jupiter_band)
    private val saturnBand: PlanetBand = findViewById(R.id.saturn_band)

    private val uranusBand: PlanetBand = findViewById(R.id.uranus_band)
    private val neptuneBand: PlanetBand = findViewById(R.id.neptune_band)
    private val plutoBand: PlanetBand = findViewById(R.id.pluto_band)

    /**
     * This is true while the five outer bands should be shown. Each click flips it first, and each
     * fade reads it again when it ends.
     */
    private var showAllPlanets = false

    init {
        // The outer bands start fully hidden to match showAllPlanets = false, so the first click
        // fades them in.
        listOf(jupiterBand, saturnBand, uranusBand, neptuneBand, plutoBand).forEach {
            it.visibility = View.GONE
            it.alpha = 0f
        }

        setOnClickListener(null)
        setOnClickListener {
            it.lightVibration()

            showAllPlanets = !showAllPlanets

            // Every band is made visible and its alpha is reset to the fade's start value. This
            // way a fade-out can be seen, and a fade-in starts from transparent even if an earlier
            // fade was still running.
            listOf(jupiterBand, saturnBand, uranusBand, neptuneBand, plutoBand).forEach {band ->
                band.visibility = View.VISIBLE
                band.alpha = if (showAllPlanets) 0f else 1f
            }

            // Fades are staggered by position: each runs for 400 ms after a delay of index × 100
            // ms. Jupiter starts at once, Pluto starts at 400 ms, and the last fade ends at 800
            // ms.
            listOf(jupiterBand, saturnBand, uranusBand, neptuneBand, plutoBand).forEachIndexed { index, band ->
                band.animate()
                        .alpha(if (showAllPlanets) 1f else 0f)
                        .setDuration(400)
                        .setStartDelay(index * 100L)
                        .setListener(object: Animator.AnimatorListener {
                            override fun onAnimationRepeat(a: Animator) {}

                            override fun onAnimationEnd(a: Animator) {
                                // The flag is read when the fade ends, not when it starts. Bands
                                // are set to GONE only after a fade-out, so they take no layout
                                // space while hidden.
                                band.visibility = if (showAllPlanets) View.VISIBLE else View.GONE
                            }

                            override fun onAnimationCancel(a: Animator) {}

                            override fun onAnimationStart(a: Animator) {}
                        })
            }
        }
    }

    /**
     * Entries for any other body are ignored. A body listed twice keeps its last entry, and bodies
     * missing from the list keep their previous position.
     */
    fun setPercentages(planets: List<Planet>) {
        planets.forEach {
            when (it.astro) {
                Astro.SOL -> {
                    // Degree maps linearly across the layout: 90° gives 0.25 and 180° gives 0.5.
                    // The value is not clamped, so a degree outside 0–360 gives a percent outside
                    // 0–1.
                    sunGuideline.setGuidelinePercent(it.fullDegree.toFloat() / 360f)
                    // Sun and Moon get no retrograde state; their arrows are hidden instead.
                    sunBand.hideArrows()
                }
                Astro.LUA -> {
                    moonGuideline.setGuidelinePercent(it.fullDegree.toFloat() / 360f)
                    moonBand.hideArrows()

                }
                Astro.MERCURIO -> {
                    mercuryGuideline.setGuidelinePercent(it.fullDegree.toFloat() / 360f)
                    // From Mercury on, each band shows the planet's retrograde flag.
                    mercuryBand.setRetro(it.isRetro)
                }
                Astro.VENUS -> {
                    venusGuideline.setGuidelinePercent(it.fullDegree.toFloat() / 360f)
                    venusBand.setRetro(it.isRetro)
                }
                Astro.MARTE -> {
                    marsGuideline.setGuidelinePercent(it.fullDegree.toFloat() / 360f)
                    marsBand.setRetro(it.isRetro)
                }
                Astro.JUPITER -> {
                    jupiterGuideline.setGuidelinePercent(it.fullDegree.toFloat() / 360f)
                    jupiterBand.setRetro(it.isRetro)
                }
                Astro.SATURNO -> {
                    saturnGuideline.setGuidelinePercent(it.fullDegree.toFloat() / 360f)
                    saturnBand.setRetro(it.isRetro)
                }
                Astro.URANO -> {
                    uranusGuideline.setGuidelinePercent(it.fullDegree.toFloat() / 360f)
                    uranusBand.setRetro(it.isRetro)
                }
                Astro.NETUNO -> {
                    neptuneGuideline.setGuidelinePercent(it.fullDegree.toFloat() / 360f)
                    neptuneBand.setRetro(it.isRetro)
                }
                Astro.PLUTAO -> {
                    plutoGuideline.setGuidelinePercent(it.fullDegree.toFloat() / 360f)
                    plutoBand.setRetro(it.isRetro)
                }
                else -> Unit
            }
        }
    }
}
