/*
 * Builds the four descriptive texts for an element by reading string resources through a Context.
 * Callers pass a Context and an Element to the companion's getElementDescription and get back an
 * ElementDescriptionData. The class holds no state, and every member lives in the companion.
 */
package com.dorromex.dorromex.service.astrology

import android.content.Context
import com.dorromex.dorromex.R

class ElementDescription() {
    companion object {
        /**
         * Each branch reads four resources at call time, so the texts follow the passed context's
         * locale. The result is a fixed snapshot that will not change if the configuration does
         * later. The when over Element is exhaustive and every branch returns, so no trailing
         * return is needed. A new Element constant makes this fail to compile until a branch is
         * added.
         */
        fun getElementDescription(context: Context, element: Element): ElementDescriptionData {
            when (element) {
                Element.FIRE -> {
                    return ElementDescriptionData(
                        characteristics = context.getString(R.string.fire_characteristic),
                        smallDescription = context.getString(R.string.fire_small_description),
                        description = context.getString(R.string.fire_description),
                        balance = context.getString(R.string.fire_balance)

                    )
                }
                Element.EARTH -> {
                    return ElementDescriptionData(
                        characteristics = context.getString(R.string.earth_characteristic),
                        smallDescription = context.getString(R.string.earth_small_description),
                        description = context.getString(R.string.earth_description),
                        balance = context.getString(R.string.earth_balance)
                    )
                }
                Element.AIR -> {
                    return ElementDescriptionData(
                        characteristics = context.getString(R.string.air_characteristic),
                        smallDescription = context.getString(R.string.air_small_description),
                        description = context.getString(R.string.air_description),
                        balance = context.getString(R.string.air_balance)
                    )
                }
                Element.WATER -> {
                    return ElementDescriptionData(
                        characteristics = context.getString(R.string.water_characteristic),
                        smallDescription = context.getString(R.string.water_small_description),
                        description = context.getString(R.string.water_description),
                        balance = context.getString(R.string.water_balance)
                    )
                }
            }
        }
    }
}
