/*
 * Gson request body for editing a forum thread; content may be null.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class EditForumThreadInput(
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String?
)
