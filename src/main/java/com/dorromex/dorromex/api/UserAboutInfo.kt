/*
 * About data read by GET /user/about and posted back whole by POST /user/about. The fields are var
 * so callers can edit one copy in place.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

/**
 * displayChart has no SerializedName, so its JSON key comes from Gson's field naming and not from
 * an annotation.
 */
data class UserAboutInfo(
  @SerializedName("bio")
  var bio: String?,
  @SerializedName("username")
  var username: String?,
  @SerializedName("instagram")
  var instagram: String?,
  @SerializedName("tiktok")
  var tiktok: String?,
  @SerializedName("twitter")
  var twitter: String?,
  var displayChart: Boolean
)
