/*
 * Request body for a report, serialized by Gson under the field names type and content.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class ReportInput(
    @SerializedName("type") val type: String,
    @SerializedName("content") val content: String
)
