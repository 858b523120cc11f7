/*
 * Carries a type string plus two parallel sets of date, time, latitude, longitude and time-zone
 * offset, prefixed u and f, whose JSON keys are fixed by Gson's SerializedName annotations.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class CompatibilityInput(
    @SerializedName("type") val type : String,

    @SerializedName("uYear") val uYear : Int,
    @SerializedName("uMonth") val uMonth : Int,
    @SerializedName("uDay") val uDay : Int,
    @SerializedName("uHour") val uHour : Int,
    @SerializedName("uMin") val uMin : Int,

    @SerializedName("uLat") val uLat : Double,
    @SerializedName("uLon") val uLon : Double,
    @SerializedName("uTZone") val uTZone : Double,

    @SerializedName("fYear") val fYear : Int,
    @SerializedName("fMonth") val fMonth : Int,
    @SerializedName("fDay") val fDay : Int,
    @SerializedName("fHour") val fHour : Int,
    @SerializedName("fMin") val fMin : Int,

    @SerializedName("fLat") val fLat : Double,
    @SerializedName("fLon") val fLon : Double,
    @SerializedName("fTZone") val fTZone : Double
)
