/*
 * Models a star chart as the API returns it, with its date split into DateComponents and a list of
 * generated files.
 */
package com.dorromex.dorromex.api

import com.dorromex.dorromex.utils.DateBuilder

import java.io.Serializable

data class Starchart(
    val id: Int,
    val date: DateComponents,
    val location: String?,
    var latitude: Double,
    var longitude: Double,
    val tzId: String,
    val displayTime: Boolean,
    val constelationLabels: Boolean,
    val constelationDrawings: Boolean,
    val graticulate: Boolean,
    val ecliptic: Boolean,
    val style: String,
    val title: String,
    val city: String?,
    val name: String?,
    val purchased: Boolean,
    val updatedAt: String,
    val files: List<StarchartFile>
) : Serializable {
    /**
     * Each read builds a new DateBuilder from the five date fields, so nothing is cached between
     * reads.
     */
    val dateBuilder: DateBuilder
        get() = DateBuilder(
            date.year,
            date.month,
            date.day,
            date.hour,
            date.minute
        )
}
