package com.dorromex.dorromex.view

import com.dorromex.dorromex.R

/**
 * Chooses which point group EMPBar draws; titleResource gives the string resource for its heading.
 */
enum class EMPType {
    ELEMENTS, MODALITY, POLARITY;

    val titleResource: Int
        get() {
            return when (this) {
                ELEMENTS -> R.string.elements
                MODALITY -> R.string.modality
                POLARITY -> R.string.polarity
            }
        }
}
