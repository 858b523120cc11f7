/*
 * Groups a sign's element, modality and polarity into one value with data-class equality.
 */
package com.dorromex.dorromex.service

import com.dorromex.dorromex.service.astrology.Element
import com.dorromex.dorromex.service.astrology.Modality
import com.dorromex.dorromex.service.astrology.Polarity

data class SignEQP(
        val elements: Element,
        val modality: Modality,
        val polarity: Polarity
)
