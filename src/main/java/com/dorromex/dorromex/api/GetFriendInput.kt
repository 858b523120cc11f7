/*
 * Request body carrying an optional fbIds list, serialized by Gson.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class GetFriendInput(
    @SerializedName("fbIds") val fbIds : List<String>? = null ,
)
