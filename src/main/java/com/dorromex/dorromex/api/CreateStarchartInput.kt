/*
 * Holds the parameters of a star chart that StarChartApi sends as the JSON request body when
 * creating, updating or looking up the latest chart. Gson names each JSON key from its
 * @SerializedName string rather than from the Kotlin property name. The class implements
 * java.io.Serializable, so an instance can also be stored or passed whole.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The annotation strings fix the wire keys, including their spelling, so renaming a property
 * leaves the JSON unchanged; only edit a string together with the server contract.
 */
data class CreateStarchartInput(
    @SerializedName("year") val year: Int,
    @SerializedName("month") val month: Int,
    @SerializedName("day") val day: Int,
    @SerializedName("hour") val hour: Int,
    @SerializedName("minute") val minute: Int,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("tzRawOffset") val tzRawOffset: Double?,
    @SerializedName("tzDstOffset") val tzDstOffset: Double?,
    @SerializedName("tzId") val tzId: String?,
    @SerializedName("displayTime") val displayTime: Boolean,
    @SerializedName("constelationLabels") val constelationLabels: Boolean,
    @SerializedName("constelationDrawings") val constelationDrawings: Boolean,
    @SerializedName("graticulate") val graticulate: Boolean,
    @SerializedName("ecliptic") val ecliptic: Boolean,
    @SerializedName("width") val width: Int,
    @SerializedName("style") val style: String,
    @SerializedName("language") val language: String,
    @SerializedName("title") val title: String,
    @SerializedName("name") val name: String?,
    @SerializedName("city") val city: String?
) : Serializable
