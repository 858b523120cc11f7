/*
 * Describes one notification and derives a thumbnail URL and metadata lookups from its nullable
 * fields.
 */
package com.dorromex.dorromex.api

import java.net.URLEncoder

data class Notification(
    val id: Int,
    val type: String,
    var viewed: Boolean,
    val createdAt: Long,
    val metadata: Map<String, Any>?,
    val name: String?,
    val thumb: String?
) {

    fun getThumbUrl(): String {

        var thumbUrl = thumb

        // Without a thumb the letter avatar is built from name, or from "H" when name is null, at
        // size 80 and rounded.
        if(thumbUrl == null) {
            // create a thumb from the name
            val firstLetter = name?.substring(0, 1) ?: "H"
            // convert to url
            val urlFirstLetter = URLEncoder.encode(firstLetter, "utf-8")
            thumbUrl = "https://eu.ui-avatars.com/api/?name=${urlFirstLetter}&background=DEDDE4&color=3d3960&size=80&rounded=true&bold=true"
        }
        return thumbUrl
    }

    /**
     * Returns null both when metadata is absent and when the key is missing.
     */
    fun getFromMetadata(value: String): Any? {
        if(metadata != null) {
            return metadata[value]
        }
        return null
    }
}
