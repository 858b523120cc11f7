/*
 * Gson payload holding the id of a user to mute.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class MuteUserDto(
    @SerializedName("muteUserId")
    val muteUserId: String
)
