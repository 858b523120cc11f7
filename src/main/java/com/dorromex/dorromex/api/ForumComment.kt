/*
 * Holds one forum comment built from a JSON object. The companion's fromJSONObject reads required
 * fields with throwing getters, turns missing or JSON-null optional fields into null, and builds
 * the role list and replied-to comment before calling the constructor. likeCount, pinned and
 * userLiked are var, so they can be changed on an instance after parsing.
 */
package com.dorromex.dorromex.api

import java.io.Serializable
import org.json.JSONObject

data class ForumComment(

    val id: Int,
    val content: String,
    var likeCount: Int,
    var pinned: Boolean,
    val imageUrl: String?,
    val createdAt: Long,
    val userId: String,
    val username: String?,
    val name: String,
    val sunSign: Int?,
    val thumb: String?,
    val roles: List<String>?,
	var userLiked: Boolean,
	val userCanDelete: Boolean,
	val replyingTo: ForumCommentReply?

) : Serializable {

	companion object {

		fun fromJSONObject(data: JSONObject): ForumComment {

			// A missing roles key or a non-array value gives null, not an empty list; ["a","b"]
			// becomes a list of "a","b" in the same order.
			val roles = if (data.optJSONArray("roles") != null) {
				val jsonRoles = data.getJSONArray("roles")
				val roles = mutableListOf<String>()
				for (i in 0 until jsonRoles.length()) {
					roles.add(jsonRoles.getString(i))
				}
				roles
			} else {
				null
			}

			// Only an object value is parsed; a missing or null replyingTo leaves the reply null.
			val replyingTo = if (data.optJSONObject("replyingTo") != null) {
				ForumCommentReply.fromJSONObject(data.getJSONObject("replyingTo"))
			} else {
				null
			}
			return ForumComment(
				id = data.getInt("id"),
				content = data.getString("content"),
				likeCount = data.getInt("likeCount"),
				pinned = data.getBoolean("pinned"),
				imageUrl = if (data.isNull("imageUrl")) { null } else { data.optString("imageUrl") },
				createdAt = data.getLong("createdAt"),
				userId = data.getString("userId"),
				username = if (data.isNull("username")) { null } else data.optString("username"),
				name = data.getString("name"),
				sunSign = if (data.isNull("sunSign")) { null } else data.optInt("sunSign"),
				thumb = if (data.isNull("thumb")) { null } else data.optString("thumb"),
				roles = roles,
				userLiked = data.getBoolean("userLiked"),
				userCanDelete = data.getBoolean("userCanDelete"),
				replyingTo
			)
		}
	}
}
