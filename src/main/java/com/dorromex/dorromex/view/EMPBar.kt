/*
 * Draws a stacked horizontal bar from a birth chart. setData builds an EMPCalc, picks one of its
 * three point lists by EMPType, clears the previous content, and adds one coloured segment and one
 * label per item. Each segment and its label use the same layout weight, the item's percentage, so
 * every label sits under its segment. The labels list keeps the created TextViews so that
 * setLabelColor can recolour them later.
 */
package com.dorromex.dorromex.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.FullBirthChart

import java.util.Locale

import kotlin.math.roundToInt

class EMPBar(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val stackedBarLayout: LinearLayout
    private val labelsLayout: LinearLayout
    private val labels = mutableListOf<TextView>()

    /**
     * Public, and replaced with a new EMPCalc on every setData call.
     */
    var calc: EMPCalc? = null

    init {
        inflate(context, R.layout.view_emp_bar, this)

        stackedBarLayout = findViewById(R.id.stackedBarView_layout)
        labelsLayout = findViewById(R.id.labels_layout)
    }

    fun setData(type: EMPType, birthChart: FullBirthChart) {
        calc = EMPCalc(birthChart, context)

        val items = when(type){
            EMPType.ELEMENTS -> calc!!.planetPoints.elementsEMPBarData
            EMPType.MODALITY -> calc!!.planetPoints.modalitiesEMPBarData
            EMPType.POLARITY -> calc!!.planetPoints.polaritiesEMPBarData
        }

        // All three are cleared together. Otherwise a second setData would append new segments
        // after the old ones, and setLabelColor would still reach detached labels.
        stackedBarLayout.removeAllViews()
        labelsLayout.removeAllViews()
        labels.clear()
        items.forEach { addBarView(it) }
    }

    private fun addBarView(item: EMPBarData) {
        val barView = RelativeLayout(context)
        barView.setBackgroundColor(ContextCompat.getColor(context, item.color))

        // Width 0 with a weight makes LinearLayout split the row by each weight's share of the
        // total. Weights 0.5, 0.3 and 0.2 give widths of 50%, 30% and 20%.
        val params = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, item.percentage)
        barView.layoutParams = params

        val imageView = ImageView(context)
        imageView.setImageResource(item.image)
        // SRC_IN keeps the icon's shape and alpha but paints every visible pixel white.
        if (item.whiteImage) {
            imageView.setColorFilter(ContextCompat.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_IN)
        }

        // Converts 14dp to pixels, so at density 2.0 the icon is 28px square.
        val iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics).toInt()
        val imageParams = LayoutParams(iconSize, iconSize)
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        imageView.layoutParams = imageParams

        barView.addView(imageView)
        stackedBarLayout.addView(barView)

        // This runs once per item, so the container ends up with the last item's colour behind all
        // segments.
        stackedBarLayout.setBackgroundColor(ContextCompat.getColor(context, item.color))

        addLabel(item)
    }

    private fun addLabel(item: EMPBarData) {
        val label = TextView(context)
        label.textSize = 9f
        label.minLines = 2
        label.maxLines = 2
        label.gravity = Gravity.CENTER
        label.setTextColor(ContextCompat.getColor(context, R.color.grayLabel))

        // Same weight as the matching segment, so the label column lines up with its bar.
        val params = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, item.percentage)
        label.layoutParams = params

        labelsLayout.addView(label)

        // Rounds the fraction to a whole percent. For example, 0.375 becomes 37.5, which rounds to
        // "38%".
        val percentage = "${(item.percentage * 100).roundToInt()}%"
        val title = context.getString(item.title).uppercase(Locale.ROOT)
        val spannable = SpannableString(title)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, 0)

        // The label is reset before appending, and minLines/maxLines of 2 keep the percentage on
        // line one and the bold title on line two.
        label.text = ""
        label.append(percentage)
        label.append("\n")
        label.append(spannable)

        labels.add(label)
    }

    /**
     * The color is a resource id, resolved through ContextCompat. It only affects labels from the
     * latest setData.
     */
    fun setLabelColor(color: Int){
        labels.forEach {
            it.setTextColor(ContextCompat.getColor(context, color))
        }
    }
}
