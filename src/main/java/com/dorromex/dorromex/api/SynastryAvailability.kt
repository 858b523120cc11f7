/*
 * Holds per-language availability flags and checks the one matching the default locale's language.
 */
package com.dorromex.dorromex.api

import androidx.annotation.Keep
import java.util.Locale

@Keep
data class SynastryAvailability(
    val pt:Boolean,
    val en:Boolean,
    val es:Boolean,
){
    fun isCurrentLanguageAvailable(): Boolean {
        val currentLanguage = Locale.getDefault().language
        // Languages other than pt and es fall back to the en flag.
        return when (currentLanguage) {
            "pt" -> pt
            "es" -> es
            else -> en
        }
    }
}
