/*
 * Request body with one flag, sent by the display-chart, display-profile and display-dob PATCH
 * calls.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class UpdateBooleanInput(
  @SerializedName("value")
  val value: Boolean
)
