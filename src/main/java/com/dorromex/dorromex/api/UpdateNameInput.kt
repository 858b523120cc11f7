/*
 * Request body for the name PATCH call: a required name and an optional fullname.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class UpdateNameInput(
    @SerializedName("name")
    val name: String,
    @SerializedName("fullname")
    val fullname: String?
)
