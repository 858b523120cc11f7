/*
 * The request body that Gson serializes, with the text under the key "suggestion".
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class TriviaSuggestion(
    @SerializedName("suggestion") val suggestion: String,
)
