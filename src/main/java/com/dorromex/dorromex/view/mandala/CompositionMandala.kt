/*
 * Draws a two-ring comparison birth chart as a custom View, with one chart's houses and planets on
 * the outer ring and the other's inside it, over a shared zodiac wheel. setData stores both charts
 * and requests a redraw. onDraw rebuilds three per-frame lists: planet positions, drawn highlight
 * keys and touch regions. Rings are drawn first. Planet boxes are then placed, both charts' outer
 * planets before inner ones, so later boxes move inward away from earlier ones. Aspect lines and
 * highlights are drawn next, followed by the planet images, so the images sit on top. All sizes
 * come from lazily cached geometry, which is fixed at its first use during drawing.
 */
package com.dorromex.dorromex.view.mandala

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.Aspect
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.service.ImageHelper
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.UserDefaults.Keys
import com.dorromex.dorromex.service.astrology.AspectEnum
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.HouseSystem
import com.dorromex.dorromex.service.astrology.Signo

class CompositionMandala @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    var delegate: MandalaInterface? = null

    private var innerBirthChart: FullBirthChart? = null
    private var outerBirthChart: FullBirthChart? = null

    private var selectedPlanetRegion: PlanetRegion? = null
    /**
     * Choosing an aspect type turns on aspect drawing in calculateAspectsFor; setting it to null
     * hides all aspect lines. Any change also clears the planet filter and redraws.
     */
    var selectedAspect: AspectEnum? = null
        set(value) {
            field = value
            selectedPlanetRegion = null
            invalidate()
        }

    private val defaults = UserDefaults(context)

    /**
     * The initial value is read from saved preferences. The setter ignores changes until a chart
     * has been set, so nothing is saved or redrawn before there is data.
     */
    var usePlanetSymbols = UserDefaults(context).getBoolean(Keys.CHART_USE_PLANET_SYMBOLS)
        set(value) {
            if (outerBirthChart == null) {
                return
            }
            defaults.save(Keys.CHART_USE_PLANET_SYMBOLS, value)
            field = value
            invalidate()
        }

    /**
     * These lists are rebuilt on every onDraw. planetRects must be filled before aspects are
     * computed, because aspect lines and highlights look up planet positions here.
     */
    private val planetRects = mutableListOf<PlanetPos>()
    /**
     * Keys are "1-<planet>" for outer-chart planets and "2-<planet>" for inner-chart planets. They
     * keep a planet that takes part in several aspects from being highlighted, or given a region,
     * more than once.
     */
    private val highlightPlanets = mutableListOf<String>()
    private val planetRegions = mutableListOf<PlanetRegion>()

    /**
     * The value is read on the first draw and cached by lazy, so it keeps the size measured at
     * that time. All rings, boxes and text scale from it.
     */
    private val defaultWidth: Int by lazy {
        Math.min(measuredWidth, measuredHeight)
    }

    private val centerPoint: Point by lazy {
        Point(measuredWidth / 2, measuredHeight / 2)
    }

    /**
     * Integer division happens before the float scale. For a 1081 px side: 1081 / 2 = 540, times
     * 0.99 gives 534.6.
     */
    private val radius: Float by lazy {
        defaultWidth / 2 * 0.99f
    }

    /**
     * Sign ring diameter is 99% of the side; the outer houses use 87% and the inner houses 52%.
     * Each later oval is drawn over the earlier one, so only the outer band of each stays visible.
     */
    private val signOval: RectF by lazy {
        val width = defaultWidth * 0.99f
        RectF(centerPoint.x - width / 2, centerPoint.y - width / 2, centerPoint.x + width / 2, centerPoint.y + width / 2)
    }

    private val outerHouseOval: RectF  by lazy {
        val width = defaultWidth * 0.87f
        RectF(centerPoint.x - width / 2, centerPoint.y - width / 2, centerPoint.x + width / 2, centerPoint.y + width / 2)
    }

    private val innerHouseOval: RectF  by lazy {
        val width = defaultWidth * 0.52f
        RectF(centerPoint.x - width / 2, centerPoint.y - width / 2, centerPoint.x + width / 2, centerPoint.y + width / 2)
    }

    /**
     * strokePaint, fillPaint and the other shared paints are recoloured by each draw helper just
     * before use, so every helper must set its colour itself instead of relying on the previous
     * one.
     */
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2.5f
    }

    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val alphaFillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val signPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
    }

    private val aspectLineStrokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.5f
    }

    private val cuspStrokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 5.0f
    }

    ///////////////////////////
    // ANCHOR: Setup
    ///////////////////////////
    fun setData(outerBirthChart: FullBirthChart, innerBirthChart: FullBirthChart) {
        // Resets the aspect selection, and through its setter the planet filter, so a new pair of
        // charts starts without aspect lines.
        this.outerBirthChart = outerBirthChart
        this.innerBirthChart = innerBirthChart
        selectedAspect = null
        selectedPlanetRegion = null
        invalidate()
    }

    fun toggleCharts() {
        // The charts are swapped only when both are set; otherwise nothing changes. The outer
        // chart's ascendant then drives the rotation of the whole wheel.
        val outer = outerBirthChart ?: return
        val inner = innerBirthChart ?: return
        this.outerBirthChart = inner
        this.innerBirthChart = outer
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val outerChart = outerBirthChart
        val innerChart = innerBirthChart

        if (outerChart == null) {
            return
        }
        if (innerChart == null) {
            return
        }

        // The lists are cleared on each frame, so boxes from the previous frame do not push this
        // frame's planets inward.
        planetRects.clear()
        highlightPlanets.clear()
        planetRegions.clear()

        drawChart(canvas)
    }

    private fun drawChart(canvas: Canvas) {
        // Every planet and inner house is rotated by the outer chart's ascendant, so both charts
        // share one orientation.
        val ascendantDegree = outerBirthChart!!.ascendantDegree

        // draw signs, outer houses and inner houses
        for (signo in Signo.all) { drawSignSlice(canvas, signo) }
        for (house in outerBirthChart!!._houses) {
            drawHouseSlice(canvas, outerBirthChart!!.getHouseAngles(house), outerHouseOval)
            // Both label loops read angles from the outer chart in drawHouseLabel. The 0.56 and
            // 0.15 radii put the outer numbers just inside the outer ring and the inner numbers
            // near the centre.
            drawHouseLabel(canvas, house, 0.56, 5)
        }
        for (house in innerBirthChart!!._houses) {
            drawHouseSlice(canvas, innerBirthChart!!.getHouseAngles(house, ascendantDegree), innerHouseOval)
            drawHouseLabel(canvas, house, 0.15, 9)
        }
        drawInnerCircle(canvas)

        // calculate where our planet rectangles should be drawn
        for (planet in outerBirthChart!!._planets) { calculatePlanetRects(planet, 0.0295f, 0.79f, ascendantDegree, true) }
        for (planet in innerBirthChart!!._planets) { calculatePlanetRects(planet, 0.0265f, 0.45f, ascendantDegree, false) }

        // calculate our aspects and create regions for the highlighted planets
        for (planet in outerBirthChart!!._planets) { calculateAspectsFor(canvas, planet) }

        // draw our planets
        for (planet in outerBirthChart!!._planets) {
            drawPlanetTick(canvas, planet, ascendantDegree, 0.875, android.R.color.white)
            drawPlanetImage(canvas, planet, true)
        }
        for (planet in innerBirthChart!!._planets) {
            drawPlanetTick(canvas, planet, ascendantDegree, 0.525, android.R.color.white)
            drawPlanetImage(canvas, planet, false)
        }
    }

    ///////////////////////////
    // ANCHOR: Signs
    ///////////////////////////
    private fun drawSignSlice(canvas: Canvas?, sign: Signo) {
        // Each sign is a 30° wedge swept counter-clockwise (negative sweep) from its start angle.
        // The symbol is centred at start minus 15°, the wedge's middle, at 93.5% of the radius.
        val startAngle = outerBirthChart!!.getStartAngleForSign(sign)

        val path = Path()
        path.moveTo(signOval.centerX(), signOval.centerY())
        path.addArc(signOval, startAngle, -30f)
        path.lineTo(signOval.centerX(), signOval.centerY())
        path.close()

        strokePaint.color = ContextCompat.getColor(context, R.color.defaultBackground)
        fillPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        canvas?.drawPath(path, fillPaint)
        canvas?.drawPath(path, strokePaint)

        val cursorRadius = radius * 0.935
        val angle = ((startAngle - 15) * Math.PI / 180)
        val cursorX = centerPoint.x + cursorRadius * Math.cos(angle)
        val cursorY = centerPoint.y + cursorRadius * Math.sin(angle)

        // The symbol box is a square 3.5% of the side, stretched by per-sign width and height
        // factors. The drawable is rasterised at 40×40 and scaled into that box.
        val symbolWidth = Mandala.adjustSignSymbolWidth(sign)
        val symbolHeight = Mandala.adjustSignSymbolHeight(sign)

        val signSymbol = ImageHelper.drawableWithColor(context, sign.symbolResource, android.R.color.white)
        val signImage = signSymbol?.toBitmap(40, 40)

        val rectWidth = (defaultWidth * 0.035).toInt()
        val rect = Rect((cursorX - rectWidth * symbolWidth / 2).toInt(), (cursorY - rectWidth * symbolHeight / 2).toInt(), (cursorX + rectWidth * symbolWidth / 2).toInt(), (cursorY + rectWidth * symbolHeight / 2).toInt())
        if (signImage != null) {
            canvas?.drawBitmap(signImage, null, rect, signPaint)
        }
    }

    ///////////////////////////
    // ANCHOR: Houses
    ///////////////////////////
    private fun drawHouseSlice(canvas: Canvas?, angles: Pair<Double, Double>, oval: RectF) {
        val path = Path()
        path.moveTo(oval.centerX(), oval.centerY())
        // angles.first is the cusp angle and angles.second the house's span. The negative sweep
        // draws counter-clockwise, matching the sign wedges.
        path.addArc(oval, angles.first.toFloat(), -angles.second.toFloat())
        path.lineTo(oval.centerX(), oval.centerY())
        path.close()

        strokePaint.color = ContextCompat.getColor(context, R.color.defaultBackground)
        fillPaint.color = ContextCompat.getColor(context, R.color.colorPrimaryLight)
        canvas?.drawPath(path, fillPaint)
        canvas?.drawPath(path, strokePaint)
    }

    private fun drawHouseCuspid(canvas: Canvas?, angle: Double, spacing: Double) {
        val angle = (angle * Math.PI / 180)
        val lineX = centerPoint.x + spacing * Math.cos(angle)
        val lineY = centerPoint.y + spacing * Math.sin(angle)

        val path = Path()
        path.moveTo(centerPoint.x.toFloat(), centerPoint.y.toFloat())
        path.lineTo(lineX.toFloat(), lineY.toFloat())
        canvas?.drawPath(path, cuspStrokePaint)
        canvas?.drawCircle(lineX.toFloat(), lineY.toFloat(), 20f, cuspStrokePaint)
    }

    private fun drawHouseLabel(canvas: Canvas?, house: House, spacing: Double, padding: Int) {
        val angles = outerBirthChart!!.getHouseAngles(house)

        val cursorRadius = radius * spacing
        // padding is in degrees: each label is placed a few degrees counter-clockwise of its cusp
        // so it does not sit on the dividing line.
        val angle = ((angles.first - padding) * Math.PI / 180)
        val pointX = centerPoint.x + cursorRadius * Math.cos(angle)
        val pointY = centerPoint.y + cursorRadius * Math.sin(angle)

        textPaint.textSize = defaultWidth * 0.02f
        // drawText positions by baseline, so shifting down by textSize / 2.5 roughly centres the
        // number vertically on the computed point.
        canvas?.drawText(house.house.toString(), pointX.toFloat(), (pointY + textPaint.textSize / 2.5).toFloat(), textPaint)
    }

    ///////////////////////////
    // ANCHOR: Planets
    ///////////////////////////
    data class PlanetPos(val index: Boolean, val planet: Int, var centerX: Float, var centerY: Float, val width: Float, val height: Float) {
        val rectF: RectF
            get() {
                return RectF(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2)
            }
    }

    data class PlanetRegion(val planet: Int, val region: Region)

    private fun calculatePlanetRects(planet: Planet, sizeRatio: Float, spacing: Float, ascendantDegree: Double, isOuter: Boolean) {
        /**
         * Under Placidus these two points get no box. drawPlanetImage skips them too, and
         * calculateAspectsFor finds no box for them, so no aspect line is drawn to them.
         */
        if (defaults.houseSystem == HouseSystem.PLACIDUS) {
            // for Placidus house system, hide Ascendant and Midheaven from planets
            when (planet.astro) {
                Astro.ASCENDENTE, Astro.MIDHEAVEN -> return
                else -> {}
            }
        }

        var cursorRadius = radius * spacing
        /**
         * A planet at the ascendant degree gets 180°, which is the left side of the canvas.
         * Example: ascendant 100°, planet 130° gives 150°, with cos −0.87 and sin 0.5, so the
         * planet is left of and below the centre, counter-clockwise from the ascendant.
         */
        val angle = ((ascendantDegree - planet.fullDegree + 180) * Math.PI / 180)
        val pointX = centerPoint.x + cursorRadius * Math.cos(angle)
        val pointY = centerPoint.y + cursorRadius * Math.sin(angle)

        val baseWidth = defaultWidth * sizeRatio
        /**
         * The height is always the base size. Only the width is scaled per planet, using factors
         * that depend on whether symbols or images are shown.
         */
        val astroWidth = if (usePlanetSymbols) Mandala.adjustPlanetSymbolWidth(planet.astro) else Mandala.adjustPlanetImageWidth(planet.astro)
        val pos = PlanetPos(isOuter, planet.planet, pointX.toFloat(), pointY.toFloat(), baseWidth * astroWidth, baseWidth)

        // if overlapping, we will reposition our pos
        while (true) {
            var hasOverlap = false
            for (existingPos in planetRects) {
                if (existingPos.rectF.intersect(pos.rectF)) {
                    hasOverlap = true
                    break
                }
            }
            if (hasOverlap) {
                // reposition and try again
                cursorRadius -= 8f
                pos.centerX = (centerPoint.x + cursorRadius * Math.cos(angle)).toFloat()
                pos.centerY = (centerPoint.y + cursorRadius * Math.sin(angle)).toFloat()
            } else {
                // add to our list
                planetRects.add(pos)
                return
            }
        }
    }

    private fun drawPlanetImage(canvas: Canvas?, planet: Planet, isFirst: Boolean) {
        if (defaults.houseSystem == HouseSystem.PLACIDUS) {
            // for Placidus, hide Ascendant and Midheaven from planets
            when (planet.astro) {
                Astro.ASCENDENTE, Astro.MIDHEAVEN -> return
                else -> {}
            }
        }

        // The position is matched by chart side and planet id. If no box was placed for the
        // planet, nothing is drawn.
        val planetPos = planetRects.find {it.index == isFirst && it.planet == planet.planet }
        if (planetPos != null) {
            val rect = planetPos.rectF

            val image: Bitmap? = if (usePlanetSymbols) {
                val symbolResource = planet.astro.symbolImageResource
                if (symbolResource != null) {
                    ImageHelper.drawableWithColor(context, symbolResource, android.R.color.white)?.toBitmap(40, 40)
                } else {
                    // A planet with no symbol resource is not drawn in symbol mode.
                    return
                }
            } else {
                ContextCompat.getDrawable(context, planet.astro.imageResource)?.toBitmap(40, 40)
            }

            if (image != null) {
                canvas?.drawBitmap(image, null, rect, fillPaint)
            }
        }
    }

    /**
     * A short radial tick runs from spacing × radius inward by 2.5% of the radius. It marks the
     * planet's true angle even when its box has been pushed inward.
     */
    private fun drawPlanetTick(canvas: Canvas?, planet: Planet, ascendantDegree: Double, spacing: Double, color: Int) {
        var cursorRadius = radius * spacing
        val angle = ((ascendantDegree - planet.fullDegree + 180) * Math.PI / 180)

        var path = Path()
        path.moveTo((centerPoint.x + cursorRadius * Math.cos(angle)).toFloat(), (centerPoint.y + cursorRadius * Math.sin(angle)).toFloat())
        path.lineTo((centerPoint.x + (cursorRadius - radius * 0.025) * Math.cos(angle)).toFloat(), (centerPoint.y + (cursorRadius - radius * 0.025) * Math.sin(angle)).toFloat())

        strokePaint.color = ContextCompat.getColor(context, color)
        canvas?.drawPath(path, strokePaint)
    }

    ///////////////////////////
    // ANCHOR: Aspects
    ///////////////////////////
    private fun drawPlanetHighlight(canvas: Canvas?, f: PointF, bitmapSize: Float, @ColorRes color: Int) {
        // The fill is 30% opaque and the outline 90% opaque in the aspect colour, as a circle with
        // a radius of 0.8 times the box height.
        fillPaint.color = Mandala.getColorWithAlpha(ContextCompat.getColor(context, color), 0.3f)
        strokePaint.color = Mandala.getColorWithAlpha(ContextCompat.getColor(context, color), 0.9f)
        canvas?.drawCircle(f.x, f.y, bitmapSize * 0.8f,  fillPaint)
        canvas?.drawCircle(f.x, f.y, bitmapSize * 0.8f,  strokePaint)
        // fillPaint is reset to white because drawPlanetImage later draws bitmaps with the same
        // paint.
        fillPaint.color = ContextCompat.getColor(context, R.color.white)
    }

    private fun drawInnerCircle(canvas: Canvas?) {
        // Covers the centre with a disc of 10% of the radius in the background colour, hiding the
        // points where the inner house wedges meet.
        val radius = (radius * 0.1).toFloat()
        val path = Path()
        path.addCircle(centerPoint.x.toFloat(), centerPoint.y.toFloat(), radius, Path.Direction.CW)
        path.close()
        fillPaint.color = ContextCompat.getColor(context, R.color.defaultBackground)
        strokePaint.color = ContextCompat.getColor(context, R.color.defaultBackground)
        canvas?.drawCircle(centerPoint.x.toFloat(), centerPoint.y.toFloat(), radius,  fillPaint)
        canvas?.drawCircle(centerPoint.x.toFloat(), centerPoint.y.toFloat(), radius,  strokePaint)
    }

    private fun calculateAspectsFor(canvas: Canvas?, planet: Planet) {
        if (selectedAspect == null) {
            return
        }

        // Each outer planet is paired with every inner planet. Pairs with no aspect come back as
        // null and are dropped.
        val aspects = innerBirthChart!!.planets.map { outerBirthChart!!.aspectBetween(planet, it) }.filterNotNull()

        aspects.filter {
            it.enum == selectedAspect
        }.filter {
            // If a planet region is selected, only aspects involving that planet are kept;
            // otherwise all aspects of the selected type are kept.
            val planet = selectedPlanetRegion?.planet
            if (planet != null) {
                it.aspectedPlanet == planet || it.aspectingPlanet == planet
            } else {
                true
            }
        }.forEach {
            // The aspected planet is looked up among outer-chart boxes and the aspecting planet
            // among inner-chart boxes. The line is drawn only when both boxes exist.
            var pos1 = planetRects.find {planetRect -> planetRect.index && planetRect.planet == it.aspectedPlanet }
            if (pos1 != null) {
                var pos2 = planetRects.find {planetRect -> !planetRect.index && planetRect.planet == it.aspectingPlanet }
                if (pos2 != null) {

                    drawAspectLine(canvas, it, pos1.rectF, pos2.rectF)

                    val string1 = "1-${it.aspectedPlanet}"
                    if (!highlightPlanets.contains(string1)) {
                        drawPlanetHighlight(canvas, PointF(pos1.rectF.centerX(), pos1.rectF.centerY()), pos1.height, it.enum.color)
                        highlightPlanets.add(string1)
                        // The touch region is the box rounded to whole pixels. It is recorded only
                        // once per planet, together with the highlight.
                        val region = PlanetRegion(it.aspectedPlanet, Region(pos1.rectF.left.toInt(), pos1.rectF.top.toInt(), pos1.rectF.right.toInt(), pos1.rectF.bottom.toInt()))
                        planetRegions.add(region)
                    }
                    val string2 = "2-${it.aspectingPlanet}"
                    if (!highlightPlanets.contains(string2)) {
                        drawPlanetHighlight(canvas, PointF(pos2.rectF.centerX(), pos2.rectF.centerY()), pos2.height, it.enum.color)
                        highlightPlanets.add(string2)
                        val region = PlanetRegion(it.aspectingPlanet, Region(pos2.rectF.left.toInt(), pos2.rectF.top.toInt(), pos2.rectF.right.toInt(), pos2.rectF.bottom.toInt()))
                        planetRegions.add(region)
                    }
                }
            }
        }
    }

    private fun drawAspectLine(canvas: Canvas?, aspect: Aspect, from: RectF, to: RectF) {
        val path = Path()
        path.moveTo(from.centerX(), from.centerY())
        path.lineTo(to.centerX(), to.centerY())
        // The line goes between box centres and takes the colour of the aspect type.
        aspectLineStrokePaint.color = ContextCompat.getColor(context, aspect.enum.color)
        canvas?.drawPath(path, aspectLineStrokePaint)
    }

    ///////////////////////////
    // ANCHOR: Interactions
    ///////////////////////////
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false means this view does not consume touches, so touch events pass to views
        // behind it.
        return false
    }

}
