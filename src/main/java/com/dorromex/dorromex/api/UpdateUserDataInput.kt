/*
 * Request body for PUT /user, which replies with the current user. It carries the name and gender,
 * a birth date and time split into integer fields, coordinates, optional timezone offsets and id,
 * and an optional house type.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

/**
 * Callers that leave out aspects send "all", because Kotlin fills the default when the object is
 * built, before Gson serializes it.
 */
data class UpdateUserDataInput(
    @SerializedName("name")
    val name: String,
    @SerializedName("fullname")
    val fullname: String?,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("year")
    val year: Int,
    @SerializedName("month")
    val month: Int,
    @SerializedName("day")
    val day: Int,
    @SerializedName("hour")
    val hour: Int,
    @SerializedName("minute")
    val minute: Int,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("tzRawOffset")
    val tzRawOffset: Double?,
    @SerializedName("tzDstOffset")
    val tzDstOffset: Double?,
    @SerializedName("tzId")
    val tzId: String?,
    @SerializedName("houseType")
    val houseType: String?,
    @SerializedName("aspects")
    val aspects: String = "all"
)
