/*
 * Draws a synastry wheel for two birth charts on a custom Android View. It shows zodiac sign
 * slices, an outer and an inner house ring, planet markers for both charts and, when an aspect
 * type is selected, lines for that aspect between outer and inner planets. setData supplies both
 * charts, and onDraw does nothing until both are present. Each draw clears the per-frame lists and
 * runs drawChart in a fixed order: signs, houses, centre disc, planet placement, aspects, then
 * ticks and images. Placement fills planetRects first, so the later aspect and image steps read
 * positions from it.
 */
package com.dorromex.dorromex.view.mandala

import android.content.Context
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
import com.dorromex.dorromex.service.astrology.AspectEnum
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.HouseSystem
import com.dorromex.dorromex.service.astrology.Signo
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class SynastryMandala @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var outerBirthChart: FullBirthChart? = null // SINASTRÍA - Carta exterior
    private var innerBirthChart: FullBirthChart? = null// SINASTRÍA - Carta interior

    var delegate: MandalaInterface? = null
    /**
     * Setting this clears the planet filter and redraws; while it is null, calculateAspectsFor
     * returns at once and no aspect lines or highlights are drawn.
     */
    var selectedAspect: AspectEnum? = null
        set(value) {
            field = value
            selectedPlanetRegion = null
            invalidate()
        }
    /**
     * When non-null, only aspects whose aspected or aspecting planet equals this region's planet
     * are drawn.
     */
    private var selectedPlanetRegion: PlanetRegion? = null

    /**
     * Read for houseSystem on every placement and image draw, so a changed preference applies at
     * the next redraw.
     */
    private val defaults: UserDefaults = UserDefaults(context)
    /**
     * Starts from the stored preference; true picks symbol drawables and symbol width factors,
     * false picks planet images and image width factors.
     */
    var usePlanetSymbols: Boolean = UserDefaults(context).getBoolean(UserDefaults.Keys.CHART_USE_PLANET_SYMBOLS)
        set(value) {
            field = value
            invalidate()
        }

    // Dimensions
    private val defaultWidth by lazy { min(measuredWidth, measuredHeight) }
    private val centerPoint by lazy { Point(measuredWidth / 2, measuredHeight / 2) }
    /**
     * defaultWidth / 2 is integer division before scaling; for example 1080 gives 540 * 0.99 =
     * 534.6 pixels.
     */
    private val radius by lazy { (defaultWidth / 2) * 0.99f }

    // Rects
    private val signOval by lazy {
        RectF(
            centerPoint.x - (defaultWidth * 0.99f / 2),
            centerPoint.y - (defaultWidth * 0.99f / 2),
            centerPoint.x + (defaultWidth * 0.99f / 2),
            centerPoint.y + (defaultWidth * 0.99f / 2)
        )
    }
    private val outerHouseOval by lazy {
        RectF(
            centerPoint.x - (defaultWidth * 0.87f / 2),
            centerPoint.y - (defaultWidth * 0.87f / 2),
            centerPoint.x + (defaultWidth * 0.87f / 2),
            centerPoint.y + (defaultWidth * 0.87f / 2)
        )
    }
    private val innerHouseOval by lazy {
        RectF(
            centerPoint.x - (defaultWidth * 0.52f / 2),
            centerPoint.y - (defaultWidth * 0.52f / 2),
            centerPoint.x + (defaultWidth * 0.52f / 2),
            centerPoint.y + (defaultWidth * 0.52f / 2)
        )
    }

    // Paints
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Shared by several draw methods, each of which sets its color right before use, so call
        // order decides the color in effect.
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2.5f
    }
    /**
     * Also passed to drawBitmap for planet images, so its alpha affects those images;
     * drawPlanetHighlight resets it to opaque white for that reason.
     */
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val alphaFillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val signPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Text size is set per label in drawHouseLabel from defaultWidth.
     */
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
        strokeWidth = 5f
    }

    /**
     * A placed planet box. index is true for the outer chart and false for the inner one. The
     * centre fields are mutable because the overlap loop moves the box inward.
     */
    data class PlanetPos(
        val index: Boolean,
        val planet: Int,
        var centerX: Float,
        var centerY: Float,
        val width: Float,
        val height: Float
    ) {
        /**
         * Builds a fresh RectF on each call; for example, centre (100, 200) with size 30 by 32
         * gives (85, 184, 115, 216).
         */
        fun getRectF(): RectF {
            return RectF(
                centerX - (width / 2),
                centerY - (height / 2),
                centerX + (width / 2),
                centerY + (height / 2)
            )
        }
    }
    /**
     * Rebuilt every draw, outer chart planets first, then inner. It serves both overlap avoidance
     * and the later lookups for aspects and images.
     */
    private var planetRects : MutableList<PlanetPos> = mutableListOf()
    /**
     * Keys are "1-<planet>" for the outer chart and "2-<planet>" for the inner one, so a planet in
     * several aspects is highlighted only once per draw.
     */
    private var highlightPlanets : MutableList<String> = mutableListOf()

    data class PlanetRegion(
        val planet: Int,
        val region: Region
    )
    /**
     * Integer bounds of every highlighted planet, rebuilt during aspect drawing in each draw.
     */
    private var planetRegions : MutableList<PlanetRegion> = mutableListOf()

    /**
     * Resets both selections so a previous pair's aspect choice does not carry over; the
     * selectedAspect setter also triggers a redraw.
     */
    fun setData(outerBirthChart: FullBirthChart, innerBirthChart: FullBirthChart) {
        this.outerBirthChart = outerBirthChart
        this.innerBirthChart = innerBirthChart
        selectedAspect = null
        selectedPlanetRegion = null
        invalidate()
    }

    /**
     * Swaps only when both charts are set. The chart that becomes outer supplies the ascendant
     * that orients the whole wheel, and its planets move to the outer ring. The selected aspect is
     * kept.
     */
    fun toggleCharts() {
        val outer = outerBirthChart
        val inner = innerBirthChart

        if (outer != null && inner != null) {
            outerBirthChart = inner
            innerBirthChart = outer
            invalidate()
        }
    }
    /**
     * The lists must be cleared here; otherwise positions from the previous frame would count as
     * overlaps and push planets further inward on every redraw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (outerBirthChart == null || innerBirthChart == null) {
            return
        }
        planetRects.clear()
        highlightPlanets.clear()
        planetRegions.clear()
        drawChart(canvas)
    }

    private fun drawChart(canvas: Canvas?) {
        // The outer chart's ascendant is the single rotation used for inner house slices and for
        // all planets of both charts.
        val birthChart = outerBirthChart!!
        val ascendantDegree = birthChart.ascendantDegree
        // Drawn first so that the house wedges cover everything but the sign band.
        Signo.all.forEach { drawSignSlice(canvas, it) } // Signs
        birthChart._houses.forEach {
            // Outer houses use the chart's own angles. Labels sit at 0.56 of the radius, 5 degrees
            // before the cusp.
            drawHouseSlice(canvas, outerBirthChart!!.getHouseAngles(it), outerHouseOval)
            drawHouseLabel(canvas, it, 0.56, 5)
        }
        innerBirthChart!!._houses.forEach {
            // Inner houses are rotated by the outer ascendant so both rings share one orientation.
            // Labels sit at 0.15 of the radius, 9 degrees before the cusp.
            drawHouseSlice(canvas, innerBirthChart!!.getHouseAngles(it, ascendantDegree), innerHouseOval)
            drawHouseLabel(canvas, it, 0.15, 9)
        }

        drawInnerCircle(canvas)

        // Outer planets use boxes of 0.0295 of the width at 0.79 of the radius. Inner planets use
        // 0.0265 at 0.45. The overlap check spans both charts, so inner planets avoid outer boxes
        // already placed.
        birthChart._planets.forEach { calculatePlanetRects(it, 0.0295f, 0.79f, ascendantDegree, true) } // Calculate places first so we avoid overlay
        innerBirthChart!!._planets.forEach { calculatePlanetRects(it, 0.0265f, 0.45f, ascendantDegree, false) } // Calculate places first so we avoid overlay
        birthChart._planets.forEach { calculateAspectsFor(canvas, it) } // Calculate aspects first so they are not drawn over planets symbols

        // Tick radii of 0.875 and 0.525 of the radius land about on the outer and inner house oval
        // edges. For example, a width of 1080 gives a radius of 534.6, so the tick starts near
        // 467.8 px against the 469.8 px edge of the outer house oval.
        birthChart._planets.forEach { planet -> drawPlanetTick(canvas, planet, ascendantDegree, 0.875, android.R.color.white); drawPlanetImage(canvas, planet, true) } // Planet symbols over slices
        innerBirthChart!!._planets.forEach { planet -> drawPlanetTick(canvas, planet, ascendantDegree, 0.525, android.R.color.white); drawPlanetImage(canvas, planet, false) } // Planet symbols over slices
    }

    /**
     * The sign wedge sweeps -30 degrees from its start angle. A negative sweep runs
     * counter-clockwise on the Android canvas.
     */
    private fun drawSignSlice(canvas: Canvas?, sign: Signo) {
        val startAngle = outerBirthChart!!.getStartAngleForSign(sign)
        val sliceAngle = -30f

        val sliceHighlightPath = Path()
        sliceHighlightPath.moveTo(signOval.centerX(), signOval.centerY())
        sliceHighlightPath.addArc(signOval, startAngle, sliceAngle)
        sliceHighlightPath.lineTo(signOval.centerX(), signOval.centerY())
        sliceHighlightPath.close()
        strokePaint.color = ContextCompat.getColor(context, R.color.defaultBackground)
        fillPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        canvas?.drawPath(sliceHighlightPath, fillPaint)
        canvas?.drawPath(sliceHighlightPath, strokePaint)

        // The symbol is centred mid-slice, 15 degrees back from the start, at 0.935 of the radius,
        // inside the sign band.
        val imageRadio = radius * 0.935
        val angle = ((startAngle - 15) * Math.PI / 180)
        val imagePosX = centerPoint.x + (imageRadio * cos(angle))
        val imagePosY = centerPoint.y + (imageRadio * sin(angle))

        val widthAdjust = Mandala.adjustSignSymbolWidth(sign)
        val heightAdjust = Mandala.adjustSignSymbolHeight(sign)

        // Rendered at 40 by 40 and then scaled into symbolRect. At a width of 1080 the base size
        // is 37 px, stretched by the per-sign width and height factors.
        val symbolBitmap = ImageHelper.drawableWithColor(context, sign.symbolResource, android.R.color.white)?.toBitmap(40,40)
        val symbolSize = (defaultWidth * 0.035).toInt()
        val symbolRect = Rect(
            (imagePosX - (1 * symbolSize.toFloat() * widthAdjust / 2)).toInt(),
            (imagePosY - (1 * symbolSize.toFloat() * heightAdjust / 2)).toInt(),
            (imagePosX + (1 * symbolSize.toFloat() * widthAdjust / 2)).toInt(),
            (imagePosY + (1 * symbolSize.toFloat() * heightAdjust / 2)).toInt()
        )
        symbolBitmap?.let { canvas?.drawBitmap(it, null, symbolRect, signPaint) }
    }

    /**
     * angles.first is the cusp angle and angles.second the house span in degrees. The span is
     * swept negatively, and the path closes back to the centre to form a wedge.
     */
    private fun drawHouseSlice(canvas: Canvas?, angles: Pair<Double, Double>, oval: RectF) {
        val housePath = Path()
        housePath.moveTo(oval.centerX(), oval.centerY())
        housePath.addArc(oval, angles.first.toFloat(), -angles.second.toFloat())
        housePath.lineTo(oval.centerX(), oval.centerY())
        housePath.close()
        strokePaint.color = ContextCompat.getColor(context, R.color.defaultBackground)
        fillPaint.color = ContextCompat.getColor(context, R.color.colorPrimaryLight)
        canvas?.drawPath(housePath, fillPaint)
        canvas?.drawPath(housePath, strokePaint)
    }

    /**
     * Draws a line from the centre to drawRadio along the cusp angle, with a circle of radius 20
     * at its end.
     */
    private fun drawHouseCuspid(canvas: Canvas?, houseCuspidAngle: Double, drawRadio: Double) {
        val startPointRadio = drawRadio
        val angle = (houseCuspidAngle * Math.PI / 180)
        val lineEndX = centerPoint.x + (startPointRadio * cos(angle))
        val lineEndY = centerPoint.y + (startPointRadio * sin(angle))
        val path = Path()
        path.moveTo(centerPoint.x.toFloat(), centerPoint.y.toFloat())
        path.lineTo(lineEndX.toFloat(), lineEndY.toFloat())
        canvas?.drawPath(path, cuspStrokePaint)
        canvas?.drawCircle(lineEndX.toFloat(), lineEndY.toFloat(), 20f, cuspStrokePaint)
    }

    /**
     * The label sits offsetDegree degrees before the cusp, the same direction the house wedge
     * sweeps, so it falls inside its house. The baseline drops by textSize / 2.5 to centre the
     * digits vertically; a width of 1080 gives 21.6 px text and an 8.64 px drop.
     */
    private fun drawHouseLabel(canvas: Canvas?, house: House, labelRadio: Double, offsetDegree: Int) {
        val angles = outerBirthChart!!.getHouseAngles(house)
        val cuspAngle = angles.first
        val labelRadius = radius * labelRadio
        val labelAngle = ((cuspAngle - offsetDegree) * Math.PI / 180)
        val labelEndX = centerPoint.x + (labelRadius * cos(labelAngle))
        val labelEndY = centerPoint.y + (labelRadius * sin(labelAngle))
        textPaint.textSize = defaultWidth * 0.02f
        canvas?.drawText(house.house.toString(), labelEndX.toFloat(), (labelEndY + (textPaint.textSize / 2.5)).toFloat(), textPaint)
    }

    private fun calculatePlanetRects(planet: Planet, planetSize: Float, imageRadio: Float, ascendantDegree: Double, primaryChart: Boolean) {
        val planetEnum = planet.astro
        // Under Placidus these two points get no box, so drawPlanetImage finds nothing for them
        // and no aspect line can attach to them.
        if (defaults.houseSystem == HouseSystem.PLACIDUS && (planetEnum == Astro.ASCENDENTE || planetEnum == Astro.MIDHEAVEN)) return

        var imageRadio = radius * imageRadio
        // The ascendant maps to 180 degrees, the left side. A planet 30 degrees past an ascendant
        // of 100 degrees gives 180 - 30 = 150 degrees, which is left of centre and below it
        // because canvas y grows downward.
        val angle = ((ascendantDegree - planet.fullDegree + 180) * Math.PI / 180)
        val imagePosX = centerPoint.x + (imageRadio * cos(angle))
        val imagePosY = centerPoint.y + (imageRadio * sin(angle))

        val planetImageSize = (defaultWidth * planetSize)
        val bitmapWidth = planetImageSize * (if (usePlanetSymbols) Mandala.adjustPlanetSymbolWidth(planet.astro) else Mandala.adjustPlanetImageWidth(planet.astro))

        var planetPos = PlanetPos(primaryChart, planet.planet, imagePosX.toFloat(), imagePosY.toFloat(),
            bitmapWidth, planetImageSize
        )
        // While the box overlaps any placed box, it steps 8 px toward the centre along the same
        // angle. RectF.intersect changes its receiver, but the receiver here is a fresh copy from
        // getRectF, so stored boxes stay unchanged.
        while (planetPos.getRectF().let { thisRect -> planetRects.any { it.getRectF().intersect(thisRect) } }) {
            imageRadio -= 8f
            planetPos.centerX = (centerPoint.x + (imageRadio * cos(angle))).toFloat()
            planetPos.centerY = (centerPoint.y + (imageRadio * sin(angle))).toFloat()
        }
        planetRects.add(planetPos)
    }
    /**
     * Finds the box by chart flag and planet number and scales a 40 by 40 bitmap into it. In
     * symbol mode, a planet without a symbol resource is skipped entirely.
     */
    private fun drawPlanetImage(canvas: Canvas?, planet: Planet, primaryChart: Boolean) {
        val planetEnum = planet.astro
        if (defaults.houseSystem == HouseSystem.PLACIDUS && (planetEnum == Astro.ASCENDENTE || planetEnum == Astro.MIDHEAVEN)) return

        val existingPos = planetRects.firstOrNull { it.index == primaryChart && it.planet == planet.planet }
        existingPos?.let { pos ->
            pos.getRectF()?.let { rectF ->
                val bitmap = if (usePlanetSymbols) {
                    val symbolResource = planetEnum.symbolImageResource ?: return
                    ImageHelper.drawableWithColor(context, symbolResource, android.R.color.white)?.toBitmap(40,40)
                } else {
                    ContextCompat.getDrawable(context, planetEnum.imageResource)?.toBitmap(40,40)
                }
                bitmap?.let { canvas?.drawBitmap(it, null, rectF, fillPaint) }
            }
        }
    }
    /**
     * Draws a radial tick from the given fraction of the radius inward by 0.025 of the radius.
     * color is a color resource id, resolved at draw time.
     */
    private fun drawPlanetTick(canvas: Canvas?, planet: Planet, ascendantDegree: Double, imageRadio: Double, color: Int) {
        val imageRadio = radius * imageRadio
        val angle = ((ascendantDegree - planet.fullDegree + 180) * Math.PI / 180)

        val pointPath = Path()
        pointPath.moveTo((centerPoint.x + (imageRadio * cos(angle))).toFloat(), (centerPoint.y + (imageRadio * sin(angle))).toFloat())
        pointPath.lineTo(
            (centerPoint.x + ((imageRadio - (radius * 0.025)) * cos(angle))).toFloat(),
            (centerPoint.y + ((imageRadio - (radius * 0.025)) * sin(angle))).toFloat()
        )
        strokePaint.color = ContextCompat.getColor(context, color)
        canvas?.drawPath(pointPath, strokePaint)
    }

    /**
     * Draws a circle at 0.8 of the given size, with a 30 percent alpha fill and a 90 percent alpha
     * outline.
     */
    private fun drawPlanetHighlight(canvas: Canvas?, point: PointF, radio: Float, color: Int) {
        fillPaint.color = Mandala.getColorWithAlpha(ContextCompat.getColor(context, color), 0.3f)
        strokePaint.color = Mandala.getColorWithAlpha(ContextCompat.getColor(context, color), 0.9f)
        canvas?.drawCircle(point.x, point.y, radio * 0.8f, fillPaint)
        canvas?.drawCircle(point.x, point.y, radio * 0.8f, strokePaint)
        fillPaint.color = ContextCompat.getColor(context, R.color.white)
    }

    /**
     * Covers the centre with a disc of 0.10 of the radius in the background color, hiding the
     * point where all the wedges meet.
     */
    private fun drawInnerCircle(canvas: Canvas?) {
        val radio = (radius * 0.10).toFloat()
        val circlePath = Path()
        circlePath.addCircle(centerPoint.x.toFloat(), centerPoint.y.toFloat(), radio, Path.Direction.CW)
        circlePath.close()
        fillPaint.color = ContextCompat.getColor(context, R.color.defaultBackground)
        strokePaint.color = ContextCompat.getColor(context, R.color.defaultBackground)
        canvas?.drawCircle(centerPoint.x.toFloat(), centerPoint.y.toFloat(), radio, fillPaint)
        canvas?.drawCircle(centerPoint.x.toFloat(), centerPoint.y.toFloat(), radio, strokePaint)
    }
    /**
     * Pairs this outer planet with every inner planet through the outer chart's aspectBetween and
     * drops pairs with no aspect. It then keeps only the selected type and, if set, aspects
     * involving the selected planet.
     */
    private fun calculateAspectsFor(canvas: Canvas?, planet: Planet) {
        if (selectedAspect == null) return

        // Aspects between this outer chart planet and every inner chart planet
        val otherPlanetAspects = innerBirthChart!!.planets.mapNotNull { outerBirthChart!!.aspectBetween(planet, it) }
        val selectedTypeAspects = otherPlanetAspects.filter { it.enum == selectedAspect }
            .filter { selectedPlanetRegion == null || it.aspectedPlanet == selectedPlanetRegion?.planet || it.aspectingPlanet == selectedPlanetRegion?.planet }
        selectedTypeAspects.forEach { aspect ->
            val planetOne = planetRects.firstOrNull { it.index && it.planet == aspect.aspectedPlanet }
            planetOne?.let { planetOne ->
                    val planetTwo = planetRects.firstOrNull { !it.index  && it.planet == aspect.aspectingPlanet }
                    planetTwo?.let { planetTwo ->
                        drawAspectLine(canvas, aspect, planetOne.getRectF(), planetTwo.getRectF())
                        // Only the first aspect reaching a planet sets its highlight color. Its
                        // region is recorded at that point.
                        if (!highlightPlanets.contains("1-${aspect.aspectedPlanet}")) {
                            drawPlanetHighlight(canvas, PointF(planetOne.getRectF().centerX(), planetOne.getRectF().centerY()), planetOne.height, aspect.enum.color)
                            highlightPlanets.add("1-${aspect.aspectedPlanet}")
                            planetRegions.add(PlanetRegion(planetOne.planet, Region(
                                planetOne.getRectF().left.toInt(), planetOne.getRectF().top.toInt(),
                                planetOne.getRectF().right.toInt(), planetOne.getRectF().bottom.toInt())
                            ))
                        }
                        if (!highlightPlanets.contains("2-${aspect.aspectingPlanet}")) {
                            drawPlanetHighlight(canvas, PointF(planetTwo.getRectF().centerX(), planetTwo.getRectF().centerY()), planetTwo.height, aspect.enum.color)
                            highlightPlanets.add("2-${aspect.aspectingPlanet}")
                            planetRegions.add(PlanetRegion(planetTwo.planet, Region(
                                planetTwo.getRectF().left.toInt(), planetTwo.getRectF().top.toInt(),
                                planetTwo.getRectF().right.toInt(), planetTwo.getRectF().bottom.toInt())
                            ))
                        }
                    }
            }
        }
    }
    /**
     * Joins the two box centres in the aspect's color. This runs before the images are drawn, so
     * the images cover the line ends.
     */
    private fun drawAspectLine(canvas: Canvas?, aspect: Aspect, rectF1: RectF, rectF2: RectF) {
        val pointPath = Path()
        pointPath.moveTo(rectF1.centerX(), rectF1.centerY())
        pointPath.lineTo(rectF2.centerX(), rectF2.centerY())
        aspectLineStrokePaint.color = ContextCompat.getColor(context, aspect.enum.color)
        canvas?.drawPath(pointPath, aspectLineStrokePaint)
    }
}
