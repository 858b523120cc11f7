/*
 * Describes the twelve astrological houses and derives each one's fixed attributes from the enum
 * constant. The attributes are the number, title, element, modality, roman numeral and string
 * resources. Most members are exhaustive `when` expressions over the constants, so adding a house
 * fails to compile until every table is extended. `keyword` is the exception: it finds its text by
 * building a resource name at runtime. The companion converts a house number back to a constant
 * and gives the houses in order.
 */
package com.dorromex.dorromex.service.astrology

import android.content.Context
import com.dorromex.dorromex.R

/**
 * value is the 1-based house number that `keyword` and `valueOf` rely on.
 */
enum class HouseEnum(val value: Int) {
    CASA1(1),
    CASA2(2),
    CASA3(3),
    CASA4(4),
    CASA5(5),
    CASA6(6),
    CASA7(7),
    CASA8(8),
    CASA9(9),
    CASA10(10),
    CASA11(11),
    CASA12(12);

    val nameResource: Int
        get() = when (this) {
            CASA1 -> R.string.casa1
            CASA2 -> R.string.casa2
            CASA3 -> R.string.casa3
            CASA4 -> R.string.casa4
            CASA5 -> R.string.casa5
            CASA6 -> R.string.casa6
            CASA7 -> R.string.casa7
            CASA8 -> R.string.casa8
            CASA9 -> R.string.casa9
            CASA10 -> R.string.casa10
            CASA11 -> R.string.casa11
            CASA12 -> R.string.casa12
        }

    /**
     * Elements repeat every four houses, as FIRE, EARTH, AIR, WATER by (value - 1) % 4. For
     * example, CASA6 gives (6 - 1) % 4 = 1, which is EARTH.
     */
    val element: Element
        get() = when (this) {
            CASA1, CASA5, CASA9 -> Element.FIRE
            CASA2, CASA6, CASA10 -> Element.EARTH
            CASA3, CASA7, CASA11 -> Element.AIR
            CASA4, CASA8, CASA12 -> Element.WATER
        }

    /**
     * Modalities repeat every three houses by (value - 1) % 3, where 0 is ANGULAR, 1 is SUCCEDENT
     * and 2 is CADENT. For example, CASA8 gives 7 % 3 = 1, which is SUCCEDENT.
     */
    val modality: HouseModality
        get() = when (this) {
            CASA1, CASA4, CASA7, CASA10 -> HouseModality.ANGULAR
            CASA2, CASA5, CASA8, CASA11 -> HouseModality.SUCCEDENT
            CASA3, CASA6, CASA9, CASA12 -> HouseModality.CADENT
        }

    val romanNumeral: String
        get() = when (this) {
            CASA1 -> "I"
            CASA2 -> "II"
            CASA3 -> "III"
            CASA4 -> "IV"
            CASA5 -> "V"
            CASA6 -> "VI"
            CASA7 -> "VII"
            CASA8 -> "VIII"
            CASA9 -> "IX"
            CASA10 -> "X"
            CASA11 -> "XI"
            CASA12 -> "XII"
        }

    /**
     * Looks the name houseN_keyword up at runtime under type string. getIdentifier returns
     * 0 when nothing matches, which gives null rather than a build error.
     */
    fun keyword(context: Context): String? {
        // Builds the name from the number alone, so CASA3 looks up "house3_keyword". The name must
        // keep exactly that pattern in the string resources.
        val resource = "house${this.value}_keyword"
        val resourceId =
            context.resources.getIdentifier(resource, "string", context.packageName)
        // A zero id means no string of that name exists in this package.
        return if (resourceId != 0) {
            context.getString(resourceId)
        } else {
            null
        }
    }

    /**
     * These are compile-time references to the same names that `keyword` builds at runtime. A
     * missing entry therefore breaks the build here, whereas `keyword` returns null.
     */
    val keywordNameResource: Int
        get() = when (this) {
            CASA1 -> R.string.house1_keyword
            CASA2 -> R.string.house2_keyword
            CASA3 -> R.string.house3_keyword
            CASA4 -> R.string.house4_keyword
            CASA5 -> R.string.house5_keyword
            CASA6 -> R.string.house6_keyword
            CASA7 -> R.string.house7_keyword
            CASA8 -> R.string.house8_keyword
            CASA9 -> R.string.house9_keyword
            CASA10 -> R.string.house10_keyword
            CASA11 -> R.string.house11_keyword
            CASA12 -> R.string.house12_keyword
        }

    val smallDescriptionForTransitResource: Int
        get() = when (this) {
            CASA1 -> R.string.house_1_small_description_for_transit
            CASA2 -> R.string.house_2_small_description_for_transit
            CASA3 -> R.string.house_3_small_description_for_transit
            CASA4 -> R.string.house_4_small_description_for_transit
            CASA5 -> R.string.house_5_small_description_for_transit
            CASA6 -> R.string.house_6_small_description_for_transit
            CASA7 -> R.string.house_7_small_description_for_transit
            CASA8 -> R.string.house_8_small_description_for_transit
            CASA9 -> R.string.house_9_small_description_for_transit
            CASA10 -> R.string.house_10_small_description_for_transit
            CASA11 -> R.string.house_11_small_description_for_transit
            CASA12 -> R.string.house_12_small_description_for_transit
        }

    companion object {
        /**
         * This is a linear search over the twelve constants. Numbers outside 1..12, such as 0 or
         * 13, return null. It takes an Int, unlike the built-in `valueOf(String)`.
         */
        fun valueOf(value: Int): HouseEnum? = HouseEnum.values().find { it.value == value }

        /**
         * Builds a new list on every access, in house order from CASA1 to CASA12.
         */
        val all: List<HouseEnum> get() =
            listOf(
                CASA1,
                CASA2,
                CASA3,
                CASA4,
                CASA5,
                CASA6,
                CASA7,
                CASA8,
                CASA9,
                CASA10,
                CASA11,
                CASA12
            )
    }
}
