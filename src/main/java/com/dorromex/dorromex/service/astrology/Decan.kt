/*
 * Places a planet in one of three ten-degree decans within its sign, and supplies a title and a
 * text for each decan. from reduces the planet's fullDegree to the offset inside its 30-degree
 * sign. title reads a localized string through a Context, and description picks inline English
 * text first by decan and then by sign. The enum order FIRST, SECOND, THIRD follows increasing
 * offset within the sign.
 */
package com.dorromex.dorromex.service.astrology

import android.content.Context
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.Planet

enum class Decan {
    FIRST,
    SECOND,
    THIRD;

    companion object {
        fun from(planet: Planet): Decan {
            // The remainder by 30 gives the offset inside the sign: 47.5 becomes 17.5 (SECOND) and
            // exactly 30.0 becomes 0.0 (FIRST). Kotlin keeps the sign of the dividend, so a
            // negative fullDegree gives a negative offset.
            val degree: Double = planet.fullDegree % 30

            // The half-open ranges [0,10) and [10,20) leave every other value to THIRD, including
            // 29.99, negative offsets and NaN.
            return if (degree >= 0 && degree < 10) {
                FIRST
            } else if (degree >= 10 && degree < 20) {
                SECOND
            } else {
                THIRD
            }
        }
    }

    /**
     * Resolved through the Context on each call, so the result follows that context's current
     * locale.
     */
    fun title(context: Context): String {
        return when (this) {
            FIRST -> context.getString(R.string.first_decan)
            SECOND -> context.getString(R.string.second_decan)
            THIRD -> context.getString(R.string.third_decan)
        }
    }

    /**
     * The text is inline literals, not resources, so it is not translated. The return type is
     * non-null, so every decan and sign combination yields a String.
     */
    fun description(sign: Signo): String {
        when (this) {
            // A when without a subject is not checked for exhaustiveness, so the else branch is
            // what makes each path end in a return, as the block body requires.
            FIRST -> when {
                sign === Signo.ARIES -> return "The most pioneering and energetic decan above all. Always with great enthusiasm."
                sign === Signo.TAURUS -> return "A very determined, sensual and stable person. A peacemaker and lover, but often not flexible to the values and ideas of others."
                sign === Signo.GEMINI -> return "Observers and curious seekers, always ready to be distracted by a marvelous scenery, an interesting thought or entertaining conversation."
                sign === Signo.CANCER -> return "The fruitful mother earth decan."
                sign === Signo.LEO -> return ""
                sign === Signo.VIRGO -> return ""
                sign === Signo.LIBRA -> return ""
                sign === Signo.SCORPIO -> return ""
                sign === Signo.SAGITTARIUS -> return ""
                sign === Signo.CAPRICORN -> return ""
                sign === Signo.AQUARIUS -> return ""
                sign === Signo.PISCES -> return ""
                else -> return ""
            }
            SECOND -> when {
                sign === Signo.ARIES -> return "Noble individual whose principles, aims and ambitions remain intact in the most trying circumstances."
                sign === Signo.TAURUS -> return "A great sense of tact, and an incredibly fine tuned sensory apparatus. Quiet charmers, seemingly shy but unlikely to pass up what they set their minds to."
                sign === Signo.GEMINI -> return "Curious seekers of beauty and comradeship. A truly person’s people that will sacrifice much for an hour of great conversation."
                sign === Signo.CANCER -> return ""
                sign === Signo.LEO -> return ""
                sign === Signo.VIRGO -> return ""
                sign === Signo.LIBRA -> return ""
                sign === Signo.SCORPIO -> return ""
                sign === Signo.SAGITTARIUS -> return ""
                sign === Signo.CAPRICORN -> return ""
                sign === Signo.AQUARIUS -> return ""
                sign === Signo.PISCES -> return ""
                else -> return ""
            }
            THIRD -> when {
                sign === Signo.ARIES -> return "An independent intellectual enthusiast with a very strong sense of individualism."
                sign === Signo.TAURUS -> return "The great builders of their time, loyal and steady as rocks."
                sign === Signo.GEMINI -> return "The most detached and unemotional, yet most humanitarian of the Gemini decans. These people are great with concepts and ideas, and relates to every kind of person easily with their sociable and friendly attitude."
                sign === Signo.CANCER -> return "The most sensitive decan of all 36 in the zodiac. As sensitive to the needs of others as they are regarding their own feelings, they can be truly tireless helpers and nursers of their close environment."
                sign === Signo.LEO -> return ""
                sign === Signo.VIRGO -> return ""
                sign === Signo.LIBRA -> return ""
                sign === Signo.SCORPIO -> return ""
                sign === Signo.SAGITTARIUS -> return ""
                sign === Signo.CAPRICORN -> return ""
                sign === Signo.AQUARIUS -> return ""
                sign === Signo.PISCES -> return ""
                else -> return ""
            }
        }
    }
}
