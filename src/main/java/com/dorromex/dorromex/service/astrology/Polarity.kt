/*
 * Splits the twelve Signo values into two polarities. Each polarity maps to resource ids for its
 * title string, icon drawable and color.
 */
package com.dorromex.dorromex.service.astrology

import com.dorromex.dorromex.R

enum class Polarity {
    POSITIVE,
    NEGATIVE;

    companion object {
        /**
         * The when covers every Signo value and has no else branch, so a new sign added to Signo
         * stops compilation until it is placed here.
         */
        fun fromSign(sign: Signo): Polarity {
            return when(sign) {
                Signo.ARIES, Signo.GEMINI, Signo.LEO, Signo.LIBRA, Signo.SAGITTARIUS, Signo.AQUARIUS -> POSITIVE
                Signo.TAURUS, Signo.CANCER, Signo.VIRGO, Signo.SCORPIO, Signo.CAPRICORN, Signo.PISCES -> NEGATIVE
            }
        }
    }

    val titleResource: Int
        get() {
            return when(this) {
                POSITIVE -> R.string.yang
                NEGATIVE -> R.string.yin
            }
        }
    val imageResource: Int
        get() {
            return when(this) {
                POSITIVE -> R.drawable.ic_yang
                NEGATIVE -> R.drawable.ic_yin
            }
        }
    val color: Int
        get() {
            return when (this) {
                // POSITIVE uses the platform's white color resource, while NEGATIVE uses an
                // app-defined color.
                POSITIVE -> android.R.color.white
                NEGATIVE -> R.color.negative_polarity
            }
        }
}
