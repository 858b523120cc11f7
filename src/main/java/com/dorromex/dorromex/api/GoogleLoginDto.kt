/*
 * Gson payload holding a Google auth token under googleAuthToken.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class GoogleLoginDto(
    @SerializedName("googleAuthToken") val googleAuthToken: String
)
