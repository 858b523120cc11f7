/*
 * Builds a serializable forum thread from a JSON object, parsing nested roles, an optional poll
 * and optional comments through their own parsers before calling the constructor.
 */
package com.dorromex.dorromex.api

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * The var fields (title, content, counters, like and favourite flags, poll, comments) can be
 * changed after parsing; the others stay fixed.
 */
data class ForumThread(val id: Int, var title: String, var content: String, var viewCount: Int, var likeCount: Int, var commentCount: Int, val mediaUrl: String?, val createdAt: Long, val userId: String, val username: String?, val name: String, val sunSign: Int?, val thumb: String?, val roles: List<String>?, var userLiked: Boolean, var userFavorited: Boolean, val userCanDelete: Boolean, var poll: ForumPoll?, var comments: List<ForumComment>?): Serializable {
    companion object {
        fun fromJSONObject(data: JSONObject): ForumThread {
            val rolesArr = data.optJSONArray("roles")
            // A missing roles array gives null rather than an empty list, so absent and empty
            // roles stay distinguishable.
            val roles = if (rolesArr != null) {
                val list = mutableListOf<String>()
                for (i in 0 until rolesArr.length()) list.add(rolesArr.getString(i))
                list
            } else null

            val pollObj = data.optJSONObject("poll")
            val poll = if (pollObj != null) ForumPoll.fromJSONObject(pollObj) else null

            val commentsArr = data.optJSONArray("comments")
            // Each comments element must be a JSON object, since getJSONObject throws
            // JSONException otherwise; one bad element fails the whole thread.
            val comments = if (commentsArr != null) {
                val list = mutableListOf<ForumComment>()
                for (i in 0 until commentsArr.length()) {
                    list.add(ForumComment.fromJSONObject(commentsArr.getJSONObject(i)))
                }
                list
            } else null

            // Required keys use get*, which throws JSONException when a key is absent; the
            // nullable ones check isNull first, which is true for a missing key or JSON null.
            return ForumThread(
                data.getInt("id"),
                data.getString("title"),
                data.getString("content"),
                data.getInt("viewCount"),
                data.getInt("likeCount"),
                data.getInt("commentCount"),
                if (data.isNull("mediaUrl")) null else data.optString("mediaUrl"),
                data.getLong("createdAt"),
                data.getString("userId"),
                if (data.isNull("username")) null else data.optString("username"),
                data.getString("name"),
                if (data.isNull("sunSign")) null else data.optInt("sunSign"),
                if (data.isNull("thumb")) null else data.optString("thumb"),
                roles,
                data.getBoolean("userLiked"),
                data.getBoolean("userFavorited"),
                data.getBoolean("userCanDelete"),
                poll,
                comments
            )
        }
    }
}
