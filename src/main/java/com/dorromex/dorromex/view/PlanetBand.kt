/*
 * RelativeLayout that shows a planet image with forward and retrograde arrow markers. The planet
 * drawable comes from an XML attribute at inflation, and the public planetImageView lets callers
 * change it later. setRetro shows exactly one arrow, and hideArrows hides both.
 */
package com.dorromex.dorromex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.isInvisible
import com.dorromex.dorromex.R

class PlanetBand @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    /**
     * Public so callers can swap or style the planet image after inflation.
     */
    val planetImageView: ImageView
    private val forwardImageView: ImageView
    private val retrogradeImageView: ImageView

    init {
        inflate(context, R.layout.view_planet_band, this)

        planetImageView = findViewById(R.id.planet_imageview)
        forwardImageView = findViewById(R.id.direction_forward)
        retrogradeImageView = findViewById(R.id.direction_retrograde)

        // Attribute index within R.styleable.PlanetBand
        val array = context.obtainStyledAttributes(attrs, R.styleable.PlanetBand)
        planetImageView.setImageDrawable(array.getDrawable(0))
        array.recycle()
    }

    fun hideArrows() {
        // INVISIBLE rather than GONE, so the arrows keep their space and the layout does not move.
        forwardImageView.isInvisible = true
        retrogradeImageView.isInvisible = true
    }

    fun setRetro(isRetro: Boolean) {
        // For example, setRetro(true) hides the forward arrow and shows the retrograde one, and
        // false does the reverse.
        forwardImageView.isInvisible = isRetro
        retrogradeImageView.isInvisible = !isRetro
    }

}
