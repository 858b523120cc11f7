/*
 * Callbacks the chat socket manager invokes on the main thread; each method has an empty default,
 * so implementers override only what they need.
 */
package com.dorromex.dorromex.activity.social

interface ChatSocketInterface {
    fun chatDidChangeStatus() {}
    fun chatDidConnect() {}
    fun chatDidReceiveNewMessages(messages: List<NewMessage>) {}
    fun chatDidReceiveNewMessage(message: NewMessage) {}
    fun chatDidSendUnsentMessages(destinationIds: MutableList<String>) {}
    fun chatLastMessageReadByRemote(friendId: String, messageId: Int) {}
}
