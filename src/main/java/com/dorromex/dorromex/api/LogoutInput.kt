/*
 * Logout request body carrying one notification id, which may be null.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class LogoutInput(
    @SerializedName("notificationId")
    val notificationId: String?,
)
