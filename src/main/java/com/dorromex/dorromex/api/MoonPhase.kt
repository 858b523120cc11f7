/*
 * Holds moon data decoded from the API and turns its integer codes into app objects. The phase
 * code currentPhase is matched against the Phase enum by value, falling back to UNKNOWN, and both
 * resource methods switch on that result. Unknown phase codes therefore give null for both the
 * title and the image. The sign code becomes a Signo through its absolute value.
 */
package com.dorromex.dorromex.api

import com.dorromex.dorromex.R
import com.dorromex.dorromex.service.astrology.Signo

data class MoonPhase(
    val phase: Double,
    val illuminated: Double,
    val age: Double,
    val currentPhase: Int,
    val sign: Int
) {

    /**
     * Uses the absolute value, so sign -3 and sign 3 give the same Signo; the !! makes a null
     * lookup result throw.
     */
    val moonSign: Signo
        get() = Signo.valueOf(Math.abs(sign))!!

    enum class Phase(val value: Int) {
        UNKNOWN(0),
        NEW(1),
        WAXING_CRESCENT(2),
        FIRST_QUARTER(3),
        WAXING_GIBBOUS(4),
        FULL(5),
        WANING_GIBBOUS(6),
        THIRD_QUARTER(7),
        WANING_CRESCENT(8);

        companion object {
            /**
             * Scans every constant linearly; a code outside 0 to 8, such as 9, returns null.
             */
            fun valueOf(value: Int): Phase? {
                return values().firstOrNull { it.value == value }
            }
        }
    }

    /**
     * For example, currentPhase 12 finds no constant and becomes UNKNOWN, so both resource methods
     * return null.
     */
    private val phaseEnum: Phase
        get() = Phase.valueOf(currentPhase) ?: Phase.UNKNOWN

    fun titleResource(): Int? {
        return when (phaseEnum) {
            Phase.NEW -> R.string.new_moon
            Phase.WAXING_CRESCENT -> R.string.waxing_crescent
            Phase.FIRST_QUARTER -> R.string.first_quarter
            Phase.WAXING_GIBBOUS -> R.string.waxing_gibbous
            Phase.FULL -> R.string.full_moon
            Phase.WANING_GIBBOUS -> R.string.waning_gibbous
            Phase.THIRD_QUARTER -> R.string.third_quarter
            Phase.WANING_CRESCENT -> R.string.waning_crescent
            Phase.UNKNOWN -> null
        }
    }

    /**
     * The drawable number matches the enum value, so FULL(5) maps to moon_phase_5.
     */
    fun imageResource(): Int? {
        return when (phaseEnum) {
            Phase.NEW -> R.drawable.moon_phase_1
            Phase.WAXING_CRESCENT -> R.drawable.moon_phase_2
            Phase.FIRST_QUARTER -> R.drawable.moon_phase_3
            Phase.WAXING_GIBBOUS -> R.drawable.moon_phase_4
            Phase.FULL -> R.drawable.moon_phase_5
            Phase.WANING_GIBBOUS -> R.drawable.moon_phase_6
            Phase.THIRD_QUARTER -> R.drawable.moon_phase_7
            Phase.WANING_CRESCENT -> R.drawable.moon_phase_8
            Phase.UNKNOWN -> null
        }
    }

}
