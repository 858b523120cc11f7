/*
 * Models one chat room entry parsed from a JSONObject and implements java.io.Serializable;
 * unreadMessages is the only mutable field.
 */
package com.dorromex.dorromex.api

import java.io.Serializable
import org.json.JSONObject

data class ChatRoom(
    val id: String,
    val userId: String,
    val title: String,
    val thumb: String?,
    val content: String,
    val timestamp: Long,
    var unreadMessages: Int
) : Serializable {
    companion object {
        fun fromJSONObject(data: JSONObject) = ChatRoom(
            data.getString("id"),
            data.getString("userId"),
            data.getString("title"),
            if (data.isNull("thumb")) null else data.optString("thumb"),
            data.getString("content"),
            data.getLong("timestamp"),
            data.getInt("unreadMessages")
        )
    }
}
