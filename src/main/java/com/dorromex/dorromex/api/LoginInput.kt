/*
 * Login request body; Gson sends the email, the password and a notification token that may be
 * null.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class LoginInput(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("notificationToken")
    val notificationToken: String?,
)
