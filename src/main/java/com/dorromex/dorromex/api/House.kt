/*
 * Holds a house's number, sign and degree; enum and mSign look up their enums on each read and
 * throw if none matches.
 */
package com.dorromex.dorromex.api

import com.dorromex.dorromex.service.astrology.HouseEnum
import com.dorromex.dorromex.service.astrology.Signo

import java.io.Serializable
import kotlin.math.abs

data class House(
    val house: Int,
    val sign: Int,
    val degree: Double,
) : Serializable {

    val enum: HouseEnum
        get() = HouseEnum.valueOf(house)!!

    /**
     * abs makes a negative sign number resolve to the same Signo as its positive value.
     */
    val mSign: Signo
        get() = Signo.valueOf(abs(sign))!!
}
