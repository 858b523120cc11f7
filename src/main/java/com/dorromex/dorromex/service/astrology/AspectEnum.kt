/*
 * Maps each of five aspect kinds to its external string value and to the Android resources and
 * glyph used to show it. Code holding a string turns it into a constant through fromValue, then
 * reads whichever getter a screen needs. Every getter is an exhaustive when over this, so a new
 * constant will not compile until each getter gets a branch.
 */
package com.dorromex.dorromex.service.astrology

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorromex.dorromex.R
import java.io.Serializable

/**
 * value is the text fromValue matches exactly. Being Serializable, a constant can be put into a
 * Bundle as a Serializable extra.
 */
enum class AspectEnum(val value: String) : Serializable {
    CONJUNCTION("Conjunction"),
    OPPOSITION("Opposition"),
    TRINE("Trine"),
    SQUARE("Square"),
    SEXTILE("Sextile");

    companion object {
        /**
         * Scans all constants with a case-sensitive equals, so "Trine" yields TRINE while "trine"
         * or any unknown text yields null.
         */
        fun fromValue(value: String): AspectEnum? {
            return values().firstOrNull { it.value == value }
        }
    }

    val nameResource: Int
        @StringRes get() {
            return when (this) {
                CONJUNCTION -> R.string.conjuction
                OPPOSITION -> R.string.opposition
                TRINE -> R.string.trine
                SQUARE -> R.string.square
                SEXTILE -> R.string.sextile
            }
        }

    val harmonicResource: Int
        @StringRes get() {
            return when (this) {
                CONJUNCTION -> R.string.union
                OPPOSITION -> R.string.tension
                TRINE -> R.string.opportunities
                SQUARE -> R.string.challenges
                SEXTILE -> R.string.cooperation
            }
        }

    /**
     * These are literal glyphs rather than resources, so they come out the same in every locale.
     */
    val symbol: String
        get() {
            return when (this) {
                OPPOSITION -> "☍"
                TRINE -> "△"
                SQUARE -> "□"
                SEXTILE -> "⚹"
                CONJUNCTION -> "☌"
            }
        }

    val drawableResource: Int
        @DrawableRes get() {
            return when (this) {
                CONJUNCTION -> R.drawable.ic_aspect_conjunction
                OPPOSITION -> R.drawable.ic_aspect_opposition
                TRINE -> R.drawable.ic_aspect_trine
                SQUARE -> R.drawable.ic_aspect_square
                SEXTILE -> R.drawable.ic_aspect_sextile
            }
        }

    /**
     * Returns a color resource id, not an ARGB value; resolve it through a Context (for example
     * ContextCompat.getColor) before painting.
     */
    val color: Int
        @ColorRes get() {
            return when (this) {
                CONJUNCTION -> R.color.aspect_conjunction
                OPPOSITION -> R.color.aspect_opposition
                TRINE -> R.color.aspect_trine
                SQUARE -> R.color.aspect_square
                SEXTILE -> R.color.aspect_sextile
            }
        }

    val harmonicBackgroundResource: Int
        @DrawableRes get() {
            return when (this) {
                CONJUNCTION -> R.drawable.aspect_conjuction_background
                OPPOSITION -> R.drawable.aspect_opposition_background
                TRINE -> R.drawable.aspect_trine_background
                SQUARE -> R.drawable.aspect_square_background
                SEXTILE -> R.drawable.aspect_sextile_background
            }
        }

    val descriptionResource: Int
        @StringRes get() {
            return when (this) {
                CONJUNCTION -> R.string.conjunction_description
                OPPOSITION -> R.string.opposition_description
                TRINE -> R.string.trine_description
                SQUARE -> R.string.square_description
                SEXTILE -> R.string.sextile_description
            }
        }
}
