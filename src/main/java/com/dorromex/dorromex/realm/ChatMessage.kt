package com.dorromex.dorromex.realm

import io.realm.Realm
import io.realm.RealmObject
import java.util.Date
import java.util.UUID

open class ChatMessage : RealmObject() {

    var id: Int? = null
    var localId: String? = null
    var content: String? = null
    var date: Date? = null
    var isRead: Boolean = false

    var authorId: String? = null
    var destinationId: String? = null

    init {
        // Any object built through this constructor starts as read; createSent sets false
        // explicitly.
        isRead = true
    }

    companion object {

        fun checkUnsentMessages(callback: (List<String>) -> Unit) {
            // Not implemented: the callback is never invoked
        }


        /**
         * Counts messages written by anyone but userId that are still unread.
         */
        fun unreadMessagesCount(userId: String): Int {
            val realm = Realm.getDefaultInstance()
            // Create the query
            val count = realm.where(ChatMessage::class.java)
                    .notEqualTo("authorId", userId)
                    .equalTo("isRead", false)
                    .count()
                    .toInt()
            realm.close()
            return count
        }

        fun createSent(content: String, destinationId: String, name: String): ChatMessage {
            // Ensures the destination's profile exists first; this runs in its own transaction,
            // before the message's.
            ChatFriendProfile.findOrCreateNewProfile(destinationId,name)

            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val message: ChatMessage = realm.createObject(ChatMessage::class.java) // Create a managed object

            message.id = null
            // Gives each sent message a unique key while its id is null.
            message.localId = UUID.randomUUID().toString()
            message.content = content
            message.date = Date()
            message.isRead = false
            message.authorId = ""
            message.destinationId = destinationId
            realm.commitTransaction()

            return message
        }

        fun messages(friendId: String): List<ChatMessage> {
            return listOf()
        }

        fun messageById(id: Int): ChatMessage? {
            val realm = Realm.getDefaultInstance()
            // Create the query
            return realm.where(ChatMessage::class.java)
                    .equalTo("id", id)
                    .findFirst()
        }

        fun updateIsRead(friendId: String, lastReadMessage: Int) {
            // Not implemented
        }
    }
}
