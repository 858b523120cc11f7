/*
 * Request body that Gson serializes under the keys sign, value and userId.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class ForumPollVoteInput(
    @SerializedName("sign")
        val sign: Int,
    @SerializedName("value")
        val value: Boolean,
    @SerializedName("userId")
        val userId: String
)
