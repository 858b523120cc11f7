/*
 * Posts bot text to the thread by emitting a JSON object with a content field over the screen's
 * socket.
 */
package com.dorromex.dorromex.activity.forum

import org.json.JSONObject

class SendBotTextAction(private val activity: ForumThreadActivity) : (String) -> Unit {
    override fun invoke(botText: String) {
        val body = JSONObject()
        body.put("content", botText)

        activity.socket.emit("send-comment:bot", body)
    }
}
