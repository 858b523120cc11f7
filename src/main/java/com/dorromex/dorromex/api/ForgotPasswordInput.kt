/*
 * Gson request body for a forgotten password, carrying email and lang.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class ForgotPasswordInput(
    @SerializedName("email")
    val email: String,
    @SerializedName("lang")
    val lang: String,
)
