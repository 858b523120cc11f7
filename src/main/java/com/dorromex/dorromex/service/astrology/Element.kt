/*
 * Classifies signs and houses into four elements and maps each element to its display resources.
 * Lookups run both ways: fromSign turns a sign into its element, and signs lists an element's
 * three signs. tonicWith searches Signo.all or HouseEnum.all for the entry matching both this
 * element and a given modality.
 */
package com.dorromex.dorromex.service.astrology

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorromex.dorromex.R

enum class Element {
    FIRE,
    WATER,
    EARTH,
    AIR;

    companion object {
        fun fromSign(sign: Int): Element {
            // Signo.valueOf returns a nullable result here, so a number it cannot map makes !!
            // throw NullPointerException.
            return fromSign(Signo.valueOf(sign)!!)
        }

        /**
         * Must agree with signs below, since both encode the same three-sign groups; edit them
         * together.
         */
        fun fromSign(sign: Signo): Element {
            return when (sign) {
                Signo.ARIES, Signo.LEO, Signo.SAGITTARIUS -> FIRE
                Signo.TAURUS, Signo.VIRGO, Signo.CAPRICORN -> EARTH
                Signo.GEMINI, Signo.LIBRA, Signo.AQUARIUS -> AIR
                Signo.CANCER, Signo.SCORPIO, Signo.PISCES -> WATER
            }
        }
    }

    @get:StringRes
    val titleResource: Int
        get() {
            return when (this) {
                FIRE -> R.string.fire
                EARTH -> R.string.earth
                AIR -> R.string.air
                WATER -> R.string.water
            }
        }

    /**
     * color and lightColor return color resource ids, which must be resolved through a Context
     * before use.
     */
    @get:ColorRes
    val color: Int
        get() {
            return when (this) {
                FIRE -> R.color.standard_red
                EARTH -> R.color.standard_green
                AIR -> R.color.standard_yellow
                WATER -> R.color.standard_blue
            }
        }

    @get:ColorRes
    val lightColor: Int
        get() {
            return when (this) {
                FIRE -> R.color.light_red
                EARTH -> R.color.light_green
                AIR -> R.color.light_yellow
                WATER -> R.color.light_blue
            }
        }

    val signs: List<Signo>
        get() {
            return when (this) {
                FIRE -> listOf(Signo.ARIES, Signo.LEO, Signo.SAGITTARIUS)
                EARTH -> listOf(Signo.TAURUS, Signo.VIRGO, Signo.CAPRICORN)
                AIR -> listOf(Signo.GEMINI, Signo.LIBRA, Signo.AQUARIUS)
                WATER -> listOf(Signo.CANCER, Signo.SCORPIO, Signo.PISCES)
            }
        }

    val imageResource: Int
        @DrawableRes get() {
            return when (this) {
                FIRE -> R.drawable.ic_fire_symbol
                EARTH -> R.drawable.ic_earth_symbol
                AIR -> R.drawable.ic_air_symbol
                WATER -> R.drawable.ic_water_symbol
            }
        }

    fun tonicWith(modality: Modality): Signo {
        // Returns the first sign whose element and modality both match. If none matches, !! throws
        // NullPointerException instead of returning null.
        return Signo.all.firstOrNull { it.element == this && it.modality == modality }!!
    }

    /**
     * Runs the same search over HouseEnum.all using HouseModality, and throws the same way when
     * nothing matches.
     */
    fun tonicWith(modality: HouseModality): HouseEnum {
        return HouseEnum.all.firstOrNull { it.element == this && it.modality == modality }!!
    }
}
