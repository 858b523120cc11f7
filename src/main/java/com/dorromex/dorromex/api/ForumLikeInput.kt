/*
 * Carries a user id and a boolean, written by Gson as userId and value.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class ForumLikeInput(

    @SerializedName("userId")
    val userId: String,

    @SerializedName("value")
    val value: Boolean
)
