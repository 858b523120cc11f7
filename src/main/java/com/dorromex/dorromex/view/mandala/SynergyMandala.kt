/*
 * Draws a zodiac wheel: one icon per sign on an outer ring and straight lines joining pairs of
 * signs on an inner ring. Items tied to userSign or chartSign are drawn opaque, and everything
 * else is drawn faint. setSigns changes both signs and requests a redraw, while onSizeChanged
 * supplies the centre that all drawing uses. One Paint is shared by every draw call, so its alpha
 * and stroke width are set again before each draw.
 */
package com.dorromex.dorromex.view.mandala

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.dorromex.dorromex.R
import com.dorromex.dorromex.service.ImageHelper
import com.dorromex.dorromex.service.astrology.Signo
import kotlin.math.cos
import kotlin.math.sin

class SynergyMandala @JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var userSign: Signo? = Signo.ARIES
    var chartSign: Signo? = Signo.SCORPIO
    private val chartRotation = 180.0

    // width and height are 0 at construction, so the centre stays at 0,0 until onSizeChanged runs.
    private var midX = width / 2
    private var midY = height / 2

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        midX = width / 2
        midY = height / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Local copies let the null check smart-cast the mutable properties.
        val userSign = userSign
        val chartSign = chartSign
        if (userSign == null || chartSign == null) return

        Signo.all.forEach { drawSignImage(canvas, it) }

        addCurveBetweenAngles(canvas, Signo.ARIES, Signo.all.drop(1))
    }

    // Connects head to every sign in tail, then repeats with the first sign of tail as the new head.
    private fun addCurveBetweenAngles(canvas: Canvas?, head: Signo, tail: List<Signo>) {
        // An empty tail ends the recursion, so each sign is joined once to every sign listed after
        // it.
        val currentAngle = tail.firstOrNull() ?: return

        tail.forEach { drawLine(canvas, head, it) }

        addCurveBetweenAngles(canvas, currentAngle, tail.drop(1))
    }

    private fun drawSignImage(canvas: Canvas?, sign: Signo) {

        // For width 1000, radius is 450 and the icon box below is 70 px.
        val radius = width / 2 * 0.9
        // Value 1 sits at 180°, to the left of centre; each following value steps 30°
        // counter-clockwise on screen.
        val a = (chartRotation - getSignAngle(sign)) * Math.PI / 180

        val xCenter = midX + radius * cos(a)
        val yCenter = midY + radius * sin(a)

        val drawable = ImageHelper.drawableWithColor(context, sign.symbolResource, R.color.white)
        // The drawable is rasterised at 40×40 and then scaled into the target square.
        val bitmap = drawable?.toBitmap(40, 40)
        val maxSize = (width * 0.07).toInt()

        val target = Rect(
                xCenter.toInt() - (maxSize / 2),
                yCenter.toInt() - (maxSize / 2),
                xCenter.toInt() + (maxSize / 2),
                yCenter.toInt() + (maxSize / 2)
        )

        val userOrChart = sign == userSign || sign == chartSign

        paint.alpha = if (userOrChart) 255 else 50
        bitmap?.let { canvas?.drawBitmap(it, null, target, paint) }
    }

    private fun drawLine(canvas: Canvas?, startingSign: Signo, endingSign: Signo) {

        val radius = width / 2 * 0.75
        val startingAngle = getSignAngle(startingSign)
        val endingAngle = getSignAngle(endingSign)

        val startingA = (chartRotation - startingAngle) * Math.PI / 180
        val startingX = midX + radius * cos(startingA)
        val startingY = midY + radius * sin(startingA)

        val endingA = (chartRotation - endingAngle) * Math.PI / 180
        val endingX = midX + radius * cos(endingA)
        val endingY = midY + radius * sin(endingA)

        // Only the line joining the user and chart signs is emphasised, in either direction.
        val userRequired = (startingSign == userSign && endingSign == chartSign) ||
                (startingSign == chartSign && endingSign == userSign)

        paint.alpha = if (userRequired) 255 else 50
        paint.strokeWidth = if (userRequired) 6f else .8f

        canvas?.drawLine(startingX.toFloat(), startingY.toFloat(), endingX.toFloat(), endingY.toFloat(), paint)
    }

    // Maps values 1..12 to 0..330 degrees.
    private fun getSignAngle(sign: Signo) = (sign.value - 1).toDouble() * 30

    fun setSigns(userSign: Signo, chartSign: Signo) {
        this.userSign = userSign
        this.chartSign = chartSign

        // invalidate makes onDraw run again with the new signs.
        invalidate()
    }
}
