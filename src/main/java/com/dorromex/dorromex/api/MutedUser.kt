/*
 * Describes a muted user and supplies an avatar URL, falling back to a generated letter image when
 * imageUrl is null.
 */
package com.dorromex.dorromex.api

import java.net.URLEncoder

data class MutedUser(
    val id: String,
    val username: String?,
    val name: String,
    val imageUrl: String?
) {

    val thumbUrl: String
        get() {

            var imageUrl = this.imageUrl

            // The fallback needs a non-empty name, since substring(0, 1) takes the first
            // character.
            if (imageUrl == null) {

                // create a thumb from the name
                val firstLetter = name.substring(0, 1)
                // convert to url
                val urlFirstLetter = URLEncoder.encode(firstLetter, "utf-8")
                // Size 240, square, unlike the rounded 80-pixel notification thumbnail.
                return "https://eu.ui-avatars.com/api/?name=${urlFirstLetter}&background=DEDDE4&color=3d3960&size=240&bold=true"

            }
            return imageUrl
        }
}
