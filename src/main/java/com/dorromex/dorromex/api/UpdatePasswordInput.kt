/*
 * Request body carrying a new password under the JSON key newPassword.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class UpdatePasswordInput(
    @SerializedName("newPassword")
    val newPassword: String,
)
