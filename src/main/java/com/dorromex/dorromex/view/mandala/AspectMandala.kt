/*
 * Draws a circular chart for one aspect between two planets of a birth chart, as a custom Android
 * View. setData stores the aspect and chart and schedules a redraw. onDraw then paints fixed
 * layers in order: the sign ring, the house ring, Placidus cusp shading, planet ticks and symbols,
 * an inner disc, the aspect ticks and the aspect line. Each planet sits at the angle
 * ascendantDegree + 180 - fullDegree. planetRects is shared across one pass to push overlapping
 * symbols inward, and the paints are recolored before each use.
 */
package com.dorromex.dorromex.view.mandala

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.Aspect
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.service.ImageHelper
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.HouseSystem
import com.dorromex.dorromex.service.astrology.Signo
import kotlin.math.cos
import kotlin.math.sin

class AspectMandala @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr) {

    private val defaults = UserDefaults(context)
    /**
     * Lazy, so it is fixed from measuredWidth at first access during drawing and is not updated if
     * the view is later resized; integer division makes a width of 501 give 250.
     */
    private val centerPoint by lazy { measuredWidth / 2 }
    private val radius by lazy { measuredWidth / 2 * 0.99F }
    /**
     * For width 1000 the padding is 10 and the size is 990, giving RectF(10, 10, 990, 990) centred
     * on 500 with radius 490.
     */
    private val signOval by lazy {
        val padding = measuredWidth - measuredWidth * 0.99F
        val size = measuredWidth * 0.99F
        RectF( padding, padding, size, size )
    }
    /**
     * For width 1000 this is RectF(80, 80, 920, 920) with radius 420, so the house wedges cover
     * the inner part of the sign wedges and leave a 420 to 490 band for signs.
     */
    private val houseOval by lazy {
        val padding = measuredWidth - measuredWidth * 0.92F
        val size = measuredWidth * 0.92F
        RectF( padding, padding, size, size )
    }
    /**
     * Bounding boxes of planet symbols already placed in the current onDraw pass; drawPlanetImage
     * checks new symbols against them.
     */
    private val planetRects = mutableListOf<Rect>()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Thicker than strokePaint and never recolored, so the aspect line stays white at 5 px.
     */
    private val aspectLineStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val alphaFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val signPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Copied from the chart in setData; every planet angle is rotated by it.
     */
    private var ascendantDegree = 0.0
    private var birthChart: FullBirthChart? = null
    private var aspect: Aspect? = null
    /**
     * Recomputed on every read: the mSign of each chart planet whose astro matches either end of
     * the aspect, or null until setData has run.
     */
    private val aspectSigns: List<Signo>?
        get() {
            val aspect = aspect ?: return null
            val birthChart = birthChart ?: return null
            val planets = birthChart.planets.filter {
                aspect.aspectedAstro == it.astro || aspect.aspectingAstro == it.astro
            }

            return planets.map { it.mSign }
        }
    /**
     * First planet in _planets whose astro matches the aspected side, or null if there is no match
     * or no data.
     */
    private val aspectedPlanet: Planet?
        get() {
            val aspect = aspect ?: return null
            val birthChart = birthChart ?: return null

            return birthChart._planets.find { aspect.aspectedAstro == it.astro }
        }
    private val aspectingPlanet: Planet?
        get() {
            val aspect = aspect ?: return null
            val birthChart = birthChart ?: return null

            return birthChart._planets.find { aspect.aspectingAstro == it.astro }
        }

    init {
        strokePaint.apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = 2.5F
        }
        aspectLineStrokePaint.apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = 5F
        }
        fillPaint.apply {
            style = Paint.Style.FILL
        }
        alphaFillPaint.apply {
            style = Paint.Style.FILL
        }
        signPaint.apply {
            style = Paint.Style.FILL
        }
        textPaint.apply {
            color = Color.WHITE
            typeface = Typeface.DEFAULT_BOLD
            textSize = 22F
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Nothing is drawn until this runs; invalidate only schedules onDraw, so the three fields are
     * all set before any drawing reads them.
     */
    fun setData(aspect: Aspect, birthChart: FullBirthChart) {
        this.aspect = aspect
        this.birthChart = birthChart
        this.ascendantDegree = birthChart.ascendantDegree
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Both are null until setData, and the view then stays blank.
        val aspect = aspect ?: return
        val birthChart = birthChart ?: return
        // Clearing keeps overlap checks limited to symbols placed in this pass, not in earlier
        // redraws.
        planetRects.clear()
        val houses = birthChart._houses

        // Signs go first because the house wedges, drawn next on a smaller oval, paint over their
        // inner part.
        Signo.all.forEach {
            drawSignSlice(canvas, it)
        }

        houses.forEach {
            drawHouseSlice(canvas, it)
        }

        // Throws if the chart has no planet for either astro of the aspect.
        val aspectedPlanet = aspectedPlanet!!
        val aspectingPlanet = aspectingPlanet!!

        val planets = listOf<Planet>( aspectedPlanet, aspectingPlanet )

        val highlightedHouses = planets.map { it.house }

        if (defaults.houseSystem == HouseSystem.PLACIDUS) { // specifically for Placidus system, draw house cusp if house has planet
            houses.filter { highlightedHouses.contains(it.house) }.forEach {
                drawHouseCuspAndShade(canvas, it)
            }
        }

        // Ticks and symbols come before the inner disc, and the aspect ticks and line come after
        // it so they sit on top.
        planets.forEach {
            drawPlanetTick(canvas, it)
            drawPlanetImage(canvas, it)
        }

        drawInnerCircle(canvas)

        planets.forEach {
            drawAspectTick(canvas, it)
        }

        drawAspectLine(canvas)
    }

    /**
     * Android arc angles grow clockwise, so the -30 sweep runs counterclockwise from the sign's
     * start angle. The wedge takes the sign colour when an aspect planet is in that sign, and
     * otherwise colorPrimary.
     */
    private fun drawSignSlice(canvas: Canvas?, sign: Signo) {
        val startAngle = birthChart!!.getStartAngleForSign(sign)
        val sweepAngle = -30F

        val slicePath = Path().apply {
            moveTo(signOval.centerX(), signOval.centerY())
            addArc(signOval, startAngle, sweepAngle)
            lineTo(signOval.centerX(), signOval.centerY())
            close()
        }

        val containsAspectSign = aspectSignsContains(sign)

        strokePaint.color = ContextCompat.getColor(context, android.R.color.white)
        fillPaint.color = if (containsAspectSign) ContextCompat.getColor(context, sign.color) else ContextCompat.getColor(context, R.color.colorPrimary)

        canvas?.drawPath(slicePath, fillPaint)
        canvas?.drawPath(slicePath, strokePaint)

        val labelRadius = radius * 0.92
        // Converted to radians; a start angle of 120 gives 120 - 15 = 105 degrees, about 1.833
        // rad.
        val midpointAngle = (startAngle + sweepAngle/2) * Math.PI/180
        val x = centerPoint + labelRadius * cos(midpointAngle)
        val y = centerPoint + labelRadius * sin(midpointAngle)

        val widthMultiplier = Mandala.adjustSignSymbolWidth(sign)
        val heightMultiplier = Mandala.adjustSignSymbolHeight(sign)

        val resId = sign.symbolResource
        val color = android.R.color.white
        // Rasterized at 40 by 40 and then scaled into destination, whatever size that rectangle
        // turns out to be.
        val symbol = ImageHelper.drawableWithColor(context, resId, color)?.toBitmap(40, 40)

        // Truncated to whole pixels: width 1010 gives 40.4 and then 40. The per-sign multipliers
        // then stretch the half-width and half-height.
        val symbolSize = (this.width * 0.04).toInt().toFloat()
        val width = (widthMultiplier * symbolSize / 2).toDouble()
        val height = (symbolSize * heightMultiplier / 2).toDouble()

        val destination = Rect(
            (x - width).toInt(),
            (y - height).toInt(),
            (x + width).toInt(),
            (y + height).toInt() )

        if (symbol != null) {
            canvas?.drawBitmap(symbol, null, destination, signPaint)
        }
    }

    private fun drawHouseSlice(canvas: Canvas?, house: House) {
        // first is used as the start angle and second as the angular size, swept with a negative
        // sign like the sign wedges.
        val angles = birthChart!!.getHouseAngles(house)

        val slicePath = Path().apply {
            moveTo(houseOval.centerX(), houseOval.centerY())
            addArc(houseOval, angles.first.toFloat(), -angles.second.toFloat())
            lineTo(houseOval.centerX(), houseOval.centerY())
            close()
        }

        // Prefers the aspecting planet, but the flag below is true whenever either aspect planet
        // lies in this house.
        val ap = if (aspectingPlanet?.house == house.house) aspectingPlanet else {
            if (aspectedPlanet?.house == house.house) aspectedPlanet else null
        }
        val containsAspectingPlanet = ap?.house == house.house

        strokePaint.color = ContextCompat.getColor(context, android.R.color.white)
        fillPaint.color = if (containsAspectingPlanet) ContextCompat.getColor(context, house.mSign.color) else ContextCompat.getColor(context, R.color.colorPrimary)

        canvas?.drawPath(slicePath, fillPaint)
        canvas?.drawPath(slicePath, strokePaint)

        // Drawing house number
        val labelRadius = radius * 0.48
        // Going 7 degrees back from the start moves into the wedge, since it sweeps negatively; a
        // start of 200 puts the number at 193 degrees.
        val midpointAngle = (angles.first - 7) * Math.PI/180
        val x = centerPoint + labelRadius * cos(midpointAngle)
        val y = centerPoint + labelRadius * sin(midpointAngle)

        if (canvas != null) {
            // Shifting the baseline down by textSize / 2.5 (8.8 px at size 22) roughly centres the
            // digits on the point.
            canvas.drawText(house.house.toString(), x.toFloat(), (y + textPaint.textSize/2.5).toFloat(), textPaint)
        }
    }

    /**
     * Only called under Placidus for houses holding an aspect planet. It lays a half-alpha wash of
     * the house sign's colour over the wedge, with the sweep given by the modality's cuspShade.
     */
    private fun drawHouseCuspAndShade(canvas: Canvas?, house: House) {
        val angles = birthChart!!.getHouseAngles(house)

        val slicePath = Path().apply {
            moveTo(houseOval.centerX(), houseOval.centerY())
            addArc(houseOval, angles.first.toFloat(), house.enum.modality.cuspShade(context).toFloat())
            lineTo(houseOval.centerX(), houseOval.centerY())
            close()
        }

        alphaFillPaint.color = Mandala.getColorWithAlpha(ContextCompat.getColor(context, house.mSign.color), 0.5F)

        canvas?.drawPath(slicePath, alphaFillPaint)
    }

    private fun drawPlanetImage(canvas: Canvas?, planet: Planet) {
        // A planet without a symbol resource gets no image and adds no rect, so it cannot push the
        // other symbol inward.
        val resId = planet.astro.symbolImageResource ?: return
        var distance = radius * 0.73
        // With ascendant 0, a planet at 0 degrees lands at 180, left of the centre; one at 90
        // lands at 90, below the centre because screen y grows downward.
        val theta = Math.PI/180 * (ascendantDegree + 180 - planet.fullDegree)
        var x = centerPoint + distance * cos(theta)
        var y = centerPoint + distance * sin(theta)
        val widthMultiplier = Mandala.adjustPlanetSymbolWidth(planet.astro)
        val symbol = ImageHelper.drawableWithColor(context, resId, android.R.color.white)?.toBitmap(40, 40)

        // The box is 5% of the width tall; at width 1000 the half-height is 25 px, and the
        // half-width is scaled by the planet's multiplier.
        val sizeWidth = measuredWidth * 0.05 * widthMultiplier / 2
        val sizeHeight = measuredWidth * 0.05 / 2

        var rectCalc = Rect(
            (x - sizeWidth).toInt(),
            (y - sizeHeight).toInt(),
            (x + sizeWidth).toInt(),
            (y + sizeHeight).toInt())

        while (planetRects.any { Rect.intersects(it, rectCalc) }) { // Checks if any rect already occupies the above space, if it does, move the current rect closer to the center to avoid the overlap.
            distance -= 0.05 * measuredWidth + 8 // Step inward by the symbol size plus 8 for padding to avoid overlap

            x = centerPoint + distance * cos(theta)
            y = centerPoint + distance * sin(theta)

            rectCalc = Rect(
                (x - sizeWidth).toInt(),
                (y - sizeHeight).toInt(),
                (x + sizeWidth).toInt(),
                (y + sizeHeight).toInt())
        }

        // Recorded before drawing so the next planet in this pass avoids this box.
        planetRects.add(rectCalc)

        if (symbol != null) {
            canvas?.drawBitmap(symbol, null, rectCalc, fillPaint)
        }
    }

    private fun drawPlanetTick(canvas: Canvas?, planet: Planet) {
        // The tick runs from 0.84 to 0.80 of the radius; with radius 495 that is about 415.8 to
        // 396 px from the centre.
        val tickLength = radius * 0.84
        val theta = Math.PI/180 * (ascendantDegree + 180 - planet.fullDegree)
        val innerX = centerPoint + tickLength * cos(theta)
        val innerY = centerPoint + tickLength * sin(theta)
        val outerX = centerPoint + (tickLength - radius * 0.04) * cos(theta)
        val outerY = centerPoint + (tickLength - radius * 0.04) * sin(theta)

        val slicePath = Path().apply {
            moveTo(innerX.toFloat(), innerY.toFloat())
            lineTo(outerX.toFloat(), outerY.toFloat())
        }

        strokePaint.color = ContextCompat.getColor(context, android.R.color.white)

        canvas?.drawPath(slicePath, strokePaint)
    }

    private fun drawInnerCircle(canvas: Canvas?) {
        // These locals shadow the fields; the disc radius is 0.4 of the outer radius, 198 px when
        // the radius is 495.
        val centerPoint = (measuredWidth / 2).toFloat()
        val radius = (radius * 0.4).toFloat()

        strokePaint.color = ContextCompat.getColor(context, android.R.color.white)
        fillPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)

        // Filling with colorPrimary hides the centre of the house wedges under this disc.
        canvas?.drawCircle(centerPoint, centerPoint, radius, fillPaint)
        canvas?.drawCircle(centerPoint, centerPoint, radius, strokePaint)
    }

    private fun drawAspectLine(canvas: Canvas?) {
        // Both ends sit at 0.36 of the radius, just inside the disc edge at 0.40, where the inner
        // ends of the aspect ticks are; with radius 495 that is 178.2 px.
        val tickLength = radius * 0.4
        val theta1 = Math.PI/180 * (ascendantDegree + 180 - aspectedPlanet!!.fullDegree)
        val outerX = centerPoint + (tickLength - radius * 0.04) * cos(theta1)
        val outerY = centerPoint + (tickLength - radius * 0.04) * sin(theta1)

        val theta2 = Math.PI/180 * (ascendantDegree + 180 - aspectingPlanet!!.fullDegree)
        val outerX2 = centerPoint + (tickLength - radius * 0.04) * cos(theta2)
        val outerY2 = centerPoint + (tickLength - radius * 0.04) * sin(theta2)

        val slicePath = Path().apply {
            moveTo(outerX.toFloat(), outerY.toFloat())
            lineTo(outerX2.toFloat(), outerY2.toFloat())
        }

        canvas?.drawPath(slicePath, aspectLineStrokePaint)
    }

    private fun drawAspectTick(canvas: Canvas?, planet: Planet) {
        // The tick runs from the disc edge at 0.40 of the radius inward to 0.36, marking each
        // planet's angle on the disc.
        val tickLength = radius * 0.4
        val theta = Math.PI/180 * (ascendantDegree + 180 - planet.fullDegree)
        val innerX = centerPoint + tickLength * cos(theta)
        val innerY = centerPoint + tickLength * sin(theta)
        val outerX = centerPoint + (tickLength - radius * 0.04) * cos(theta)
        val outerY = centerPoint + (tickLength - radius * 0.04) * sin(theta)

        val slicePath = Path().apply {
            moveTo(innerX.toFloat(), innerY.toFloat())
            lineTo(outerX.toFloat(), outerY.toFloat())
        }

        strokePaint.color = ContextCompat.getColor(context, android.R.color.white)

        canvas?.drawPath(slicePath, strokePaint)
    }

    /**
     * Reading aspectSigns refilters the planet list each time, so this call filters it twice.
     */
    private fun aspectSignsContains(sign: Signo): Boolean {
        if (aspectSigns == null) return false
        return aspectSigns!!.contains(sign)
    }

}
