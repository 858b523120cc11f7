/*
 * Wraps a stored chat message for display, working out from authorship, server id and read flag
 * which delivery status to show, and which status icon resource goes with it.
 */
package com.dorromex.dorromex.activity.social

import com.dorromex.dorromex.R
import com.dorromex.dorromex.realm.ChatMessage
import java.util.Date

data class ChatMessageWrapper(var id: Int?, var localId: String?, val content: String, val date: Date, var read: Boolean, val authorId: String,
                              val destinationId: String, val isMine: Boolean) {

    /**
     * Throws if content, date, authorId or destinationId is null; isMine is true only when the
     * author equals userId.
     */
    constructor(message: ChatMessage, userId: String) : this(message.id, message.localId, message.content!!, message.date!!, message.isRead, message.authorId!!,
            message.destinationId!!, message.authorId == userId)

    /**
     * Messages from others always count as received; own ones only after the server assigns an id.
     */
    val serverReceived: Boolean
        get() = !isMine || id != null

    val status: MessageStatus
        get() {
            if (!isMine) {
                return MessageStatus.NONE
            } else if (id == null) {
                return MessageStatus.SENDING
            } else if (read) {
                return MessageStatus.READ
            }
            return MessageStatus.SENT
        }

    enum class MessageStatus {
        SENDING, SENT, READ, ERROR, NONE;

        /**
         * ERROR and NONE return null, so no icon is shown.
         */
        fun drawable(): Int? = when(this) {
            SENDING -> R.drawable.ic_chat_wait
            SENT -> R.drawable.ic_chat_check
            READ -> R.drawable.ic_chat_check_double
            else -> null
        }
    }
}
