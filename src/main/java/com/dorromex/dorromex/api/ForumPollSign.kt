/*
 * Parses one sign's counts from JSON. getInt throws JSONException if any of the three keys is
 * missing or not convertible to an int, which aborts the enclosing poll's parse.
 */
package com.dorromex.dorromex.api

import java.io.Serializable
import org.json.JSONObject

data class ForumPollSign(
    val sign: Int,
    val positiveCount: Int,
    val negativeCount: Int
) : Serializable
{
    companion object {
        fun fromJSONObject(data: JSONObject): ForumPollSign {
            val sign = data.getInt("sign")
            val positiveCount = data.getInt("positiveCount")
            val negativeCount = data.getInt("negativeCount")

            return ForumPollSign(sign, positiveCount, negativeCount)
        }
    }
}
