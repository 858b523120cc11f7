/*
 * Builds a poll from a JSON object and parses each nested sign entry through ForumPollSign. Vote
 * and signs are var, so they can be replaced after parsing.
 */
package com.dorromex.dorromex.api

import java.io.Serializable
import org.json.JSONObject

data class ForumPoll(
    val pollId: Int,
    var vote: Boolean?,
    val positiveTitle: String,
    val negativeTitle: String,
    var signs: MutableList<ForumPollSign>?,
) : Serializable {
    companion object {
        fun fromJSONObject(data: JSONObject): ForumPoll {
            val signsJSONArray = data.optJSONArray("signs")
            // A missing or non-array signs key gives null rather than an empty list, while an
            // empty array gives an empty list.
            val signs = if (signsJSONArray==null) null else mutableListOf<ForumPollSign>().apply {
                for (i in 0 until signsJSONArray.length()) {
                    add(ForumPollSign.fromJSONObject(signsJSONArray.getJSONObject(i)))
                }
            }
            val pollId = data.getInt("pollId")
            // An absent key or JSON null both give null. Otherwise optBoolean reads the value and
            // falls back to false when it cannot be read as a boolean.
            val vote: Boolean? = if (data.isNull("vote")) null else data.optBoolean("vote")
            val positiveTitle = data.getString("positiveTitle")
            val negativeTitle = data.getString("negativeTitle")

            return ForumPoll(pollId, vote, positiveTitle, negativeTitle, signs)
        }

    }
}
