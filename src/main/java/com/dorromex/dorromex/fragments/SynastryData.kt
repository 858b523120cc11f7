/*
 * Pairs one chart body with the user's sign and the chart's sign, scores the two signs'
 * compatibility, and maps the score to a drawable and the body to a localized title.
 */
package com.dorromex.dorromex.fragments

import android.content.Context
import com.dorromex.dorromex.R
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo

data class SynastryData(val astro: Astro, val userSign: Signo, val chartSign: Signo) {

    /**
     * Recomputed from the two signs on every read; nothing is cached.
     */
    val compatibility: Int
        get() {
            return userSign.compatibilityWith(chartSign)
        }

    val colorResource: Int
        get() {
            // Example: a score of 2 gives the green drawable, while any score outside 0 to 2 falls
            // to blue.
            return when (compatibility) {
                0 -> R.drawable.compatibility_red
                1 -> R.drawable.compatibility_yellow
                2 -> R.drawable.compatibility_green
                else -> R.drawable.compatibility_blue
            }
        }

    fun title(context: Context): String {
        return when (astro) {
            Astro.SOL -> context.getString(R.string.basic_identities)
            Astro.LUA -> context.getString(R.string.feeling_emotions)
            Astro.MERCURIO -> context.getString(R.string.intellect_communication)
            Astro.VENUS -> context.getString(R.string.love_passions)
            Astro.MARTE -> context.getString(R.string.vigor_aggression)
            Astro.ASCENDENTE -> context.getString(R.string.mutual_energy)
            else -> ""
        }
    }

}
