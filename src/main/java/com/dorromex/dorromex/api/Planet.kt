/*
 * Parcelable record of one planet's position in a chart, with derived views of its position within
 * the sign, its planet type and its sign.
 */
package com.dorromex.dorromex.api

import android.os.Parcel
import android.os.Parcelable
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.toSign
import kotlin.math.abs

data class Planet(
    val planet: Int,
    val sign: Int,
    var house: Int,
    val fullDegree: Double,
    val speed: Double,
    val isRetro: Boolean): Parcelable {

    /**
     * Position within the current 30 degree sign: a fullDegree of 45.5 gives 15.5. It is set once
     * at construction and, being outside the primary constructor, is left out of equals and copy.
     */
    val normDegree: Double = fullDegree % 30

    /**
     * Reads the fields in the same order writeToParcel writes them, so changing one order without
     * the other mixes up the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Uses the absolute planet code, so -3 and 3 map to the same Astro, and throws if valueOf
     * finds no match.
     */
    val astro: Astro get() = Astro.valueOf(abs(this.planet))!!

    val mSign: Signo get() = sign.toSign()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(planet)
        parcel.writeInt(sign)
        parcel.writeInt(house)
        parcel.writeDouble(fullDegree)
        parcel.writeDouble(speed)
        // The flag is stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        parcel.writeByte(if (isRetro) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Planet> {
        override fun createFromParcel(parcel: Parcel): Planet {
            return Planet(parcel)
        }

        override fun newArray(size: Int): Array<Planet?> {
            return arrayOfNulls(size)
        }
    }
}
