package com.dorromex.dorromex.service.astrology

import android.content.Context
import com.dorromex.dorromex.R
import com.dorromex.dorromex.service.UserDefaults

/**
 * Modality.houseModalityEquivalent maps the sign modalities onto these three constants.
 */
enum class HouseModality {
    ANGULAR, SUCCEDENT, CADENT;

    val titleResource: Int
        get() = when (this) {
            ANGULAR -> R.string.angular
            SUCCEDENT -> R.string.succeeding
            CADENT -> R.string.cadent
        }

    /**
     * Orb used to shade the house cusps of this modality, as stored in the user settings
     */
    fun cuspShade(context: Context): Int {
        // A new UserDefaults is built on each call, and the orb is read for this modality.
        return UserDefaults(context).getHouseModalityOrb(this)
    }
}
