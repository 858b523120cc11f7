/*
 * The vote body, which Gson writes with the JSON keys "sign" and "value".
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class TriviaQuestionnaireVote(
    @SerializedName("sign") val sign: Int,
    @SerializedName("value") val value: Boolean,
)
