package com.dorromex.dorromex.api

import org.json.JSONObject

/**
 * A message of a chat room as the /ws-chat-room socket sends it; timestamp is in seconds.
 */
data class ChatMessage(
    val id: String,
    val senderId: String,
    val content: String,
    val timestamp: Long,
    var deleted: Boolean
) {
    companion object {
        fun fromJSONObject(data: JSONObject) = ChatMessage(
            data.getString("id"),
            data.getString("senderId"),
            data.getString("content"),
            data.getLong("timestamp"),
            data.optBoolean("deleted")
        )
    }
}
