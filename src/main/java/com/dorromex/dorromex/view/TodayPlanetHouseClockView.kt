/*
 * Draws one filled wedge on a circle, spanning the arc between a natal and a transit planet
 * position and rotated by the ascendant degree. setPlanets stores the three values and requests a
 * redraw, and onDraw paints nothing until both planets are set.
 */
package com.dorromex.dorromex.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.Planet
import kotlin.math.abs

class TodayPlanetHouseClockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr) {

    /**
     * This is built on first use from measuredWidth alone and then cached, so it keeps the size
     * from the first draw. For a width of 1000 it is the square 10..990.
     */
    private val circleOval by lazy {
        RectF(
                measuredWidth - measuredWidth * 0.99f,
                measuredWidth - measuredWidth * 0.99f,
                measuredWidth * 0.99f,
                measuredWidth * 0.99f
        )
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.CYAN
    }

    private var natalPlanet: Planet? = null
    private var transitPlanet: Planet? = null
    private var ascendantDegree: Double = 0.0

    fun setPlanets(natalPlanet: Planet, transitPlanet: Planet, ascendantDegree: Double) {
        this.natalPlanet = natalPlanet
        this.transitPlanet = transitPlanet
        this.ascendantDegree = ascendantDegree
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (natalPlanet != null && transitPlanet != null) {
            drawPlanetCircle(canvas)
        }
    }

    // Draws a pie slice from the natal position, relative to the ascendant, spanning the distance to the transit position
    private fun drawPlanetCircle(canvas: Canvas?) {
        // For example, ascendant 100° and natal 30° give (100 − 30 + 180) % 360 = 250°. Kotlin's %
        // keeps the sign, so ascendant 10° and natal 300° give −110°.
        val startAngle = (ascendantDegree - natalPlanet!!.fullDegree + 180) % 360.0
        // For example, natal 350° and transit 10° give 20°, while natal 30° and transit 50° give
        // −20°.
        val sweepAngle = if (transitPlanet!!.fullDegree < natalPlanet!!.fullDegree) {
            transitPlanet!!.fullDegree + 360.0 - natalPlanet!!.fullDegree
        } else {
            natalPlanet!!.fullDegree - transitPlanet!!.fullDegree
        }

        val path = Path()
        path.moveTo(circleOval.centerX(), circleOval.centerY())
        // The sweep is always drawn negative, which is counter-clockwise on the Canvas, by its
        // absolute size. addArc opens its own contour at the arc start, so lineTo and close join
        // the arc's ends through the centre to form the wedge.
        path.addArc(circleOval, startAngle.toFloat(), -abs(sweepAngle).toFloat())
        path.lineTo(circleOval.centerX(), circleOval.centerY())
        path.close()

        // This replaces the initial cyan on every draw.
        fillPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        canvas?.drawPath(path, fillPaint)
    }
}
