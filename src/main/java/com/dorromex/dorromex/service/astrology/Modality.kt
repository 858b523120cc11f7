/*
 * Maps the three sign modalities to their title, symbol and color resources, and links them to
 * signs and houses. `fromSign` sorts every Signo into one of three groups.
 * `houseModalityEquivalent` carries a modality over to the HouseModality of the same rank, so that
 * a sign's modality can be compared with a house's.
 */
package com.dorromex.dorromex.service.astrology

import com.dorromex.dorromex.R

enum class Modality {
    CARDINAL, FIXED, MUTABLE;

    val titleResource: Int
        get() = when (this) {
            CARDINAL -> R.string.cardinal
            FIXED -> R.string.fixed
            MUTABLE -> R.string.mutable
        }

    val imageResource: Int
        get() = when (this) {
            CARDINAL -> R.drawable.ic_cardinal_symbol
            FIXED -> R.drawable.ic_fixed_symbol
            MUTABLE -> R.drawable.ic_mutable_symbol
        }

    /**
     * Returns a color resource id, not an ARGB value, so callers must resolve it through a
     * Context.
     */
    val color: Int
        get() {
            return when (this) {
                CARDINAL -> R.color.cardinal_modality
                FIXED -> R.color.fixed_modality
                MUTABLE -> R.color.mutable_modality
            }
        }

    val houseModalityEquivalent: HouseModality
        get() = when (this) {
            CARDINAL -> HouseModality.ANGULAR
            FIXED -> HouseModality.SUCCEDENT
            MUTABLE -> HouseModality.CADENT
        }

    companion object {
        /**
         * The `when` has no else branch, so every Signo must be listed. For example, LEO falls in
         * the FIXED group.
         */
        fun fromSign(sign: Signo) = when (sign) {
            Signo.ARIES, Signo.CANCER, Signo.LIBRA, Signo.CAPRICORN -> CARDINAL
            Signo.TAURUS, Signo.LEO, Signo.SCORPIO, Signo.AQUARIUS -> FIXED
            Signo.GEMINI, Signo.VIRGO, Signo.SAGITTARIUS, Signo.PISCES -> MUTABLE
        }
    }
}
