/*
 * Holds a short summary of a comment being replied to; fromJSONObject throws JSONException when
 * id, content or name is missing.
 */
package com.dorromex.dorromex.api

import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

data class ForumCommentReply(
	val id: Int,
	val content: String,
	val name: String
) : Serializable {

	companion object {
		@Throws(JSONException::class)
		fun fromJSONObject(data: JSONObject): ForumCommentReply {
			return ForumCommentReply(
				id = data.getInt("id"),
				content = data.getString("content"),
				name = data.getString("name")
			)
		}
	}
}
