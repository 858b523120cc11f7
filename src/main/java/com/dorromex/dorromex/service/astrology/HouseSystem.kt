/*
 * Lists the supported house systems, each with a stored numeric value and a title string.
 */
package com.dorromex.dorromex.service.astrology

import com.dorromex.dorromex.R

enum class HouseSystem(val value: Int) {
    PLACIDUS(0),
    WHOLE_SIGN(1);

    val titleResource: Int
        get() = when (this) {
            PLACIDUS -> R.string.placidus
            WHOLE_SIGN -> R.string.whole_sign
        }
}
