/*
 * Request body for the launch call, which Gson serializes with a single "sign" field.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class LaunchInput(
    @SerializedName("sign")
    val sign: Int,
)
