/*
 * Request body for the gender PATCH call, sent as an integer under the key gender.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class UpdateGenderInput(
  @SerializedName("gender")
  val gender: Int
)
