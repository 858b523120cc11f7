package com.dorromex.dorromex.service

import com.dorromex.dorromex.R

/**
 * Both lookups use `when(this)`. `resourceString` covers every constant, so a new one fails to
 * compile until it gets a string.
 */
enum class DailyHoroscopeType {
    PERSONAL_LIFE, EMOTIONS, HEALTH, PROFESSION, FAMILY, TRAVEL, LUCK;

    val resourceString get() = when (this) {
        PERSONAL_LIFE -> R.string.personal_life
        EMOTIONS -> R.string.emotions
        HEALTH -> R.string.health
        PROFESSION -> R.string.profession
        FAMILY -> R.string.family
        TRAVEL -> R.string.travel
        LUCK -> R.string.luck
    }

    /**
     * `FAMILY`, `TRAVEL`, `LUCK`, and any constant added later all fall through to the luck
     * picture.
     */
    val imageResource get() = when (this) {
        PERSONAL_LIFE -> R.drawable.prediction_personal_life
        EMOTIONS -> R.drawable.prediction_emotions
        HEALTH -> R.drawable.prediction_health
        PROFESSION -> R.drawable.prediction_profession
        else -> R.drawable.prediction_luck
    }
}
