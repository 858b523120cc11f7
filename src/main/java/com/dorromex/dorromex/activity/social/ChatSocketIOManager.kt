/*
 * Keeps one Socket.IO connection to the chat endpoint, authenticated with the stored access token,
 * and passes its events to ChatSocketInterface listeners registered under string keys. start
 * builds the socket and attaches the event handlers, and stop disconnects it and detaches them.
 * Incoming handlers parse the JSON on the socket thread, then post storage writes and listener
 * callbacks to the main looper and acknowledge receipt to the server. Outgoing calls emit events
 * and deliver their ack results on the main thread.
 */
package com.dorromex.dorromex.activity.social

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.dorromex.dorromex.api.SERVER_URL
import com.dorromex.dorromex.application.DorromexApplication
import com.dorromex.dorromex.realm.ChatMessage
import com.dorromex.dorromex.realm.UserV2
import com.dorromex.dorromex.utils.getAccessToken
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URI
import java.net.URISyntaxException
import org.json.JSONArray
import org.json.JSONObject

object ChatSocketIOManager {

    private var socket: Socket? = null
    /**
     * Keyed map, so there is one listener per key, and adding under an existing key replaces the
     * earlier listener.
     */
    internal var listeners = mutableMapOf<String, ChatSocketInterface>()

    val isConnected: Boolean
        get() {
            return socket?.connected() ?: false
        }

    fun start() {
        val land = UserV2.default()
        val context = DorromexApplication.getAppContext()!!
        var accessToken = context.getAccessToken()
        // Without a default user or an access token no socket is created, and isConnected stays
        // false.
        if(land == null || accessToken == null) {
            return
        }
        // A socket that is already connected is kept; a disconnected one is replaced below.
        if(socket?.connected() == true) {
            return
        }
        // Detaching handlers before dropping the old socket keeps its late events from reaching
        // the listeners alongside the new socket's.
        removeHandlers()
        socket?.disconnect()
        try {
            val options = IO.Options.builder()
                .setReconnection(true)
                .setAuth(mapOf("authorization" to "Bearer $accessToken"))
                .build()
            // resolve with an absolute path replaces any path in SERVER_URL, so the endpoint is
            // the server root plus /ws-chat.
            socket = IO.socket(URI.create(SERVER_URL).resolve("/ws-chat"), options)
            addHandlers()
            socket!!.connect()
        } catch (e: URISyntaxException){
            Log.e("Chat Socket", e.toString())
        }
    }

    /**
     * Disconnects and detaches handlers, and a later start then builds a fresh socket.
     */
    fun stop() {
        if(socket == null) {
            return
        }
        socket!!.disconnect()
        removeHandlers()
    }

    fun addListener(key: String, listener: ChatSocketInterface) {
        listeners[key] = listener
    }

    fun removeListener(key: String) {
        listeners.remove(key)
    }

    private fun addHandlers() {
        socket!!.on("connect", onConnect)
        socket!!.on("disconnect", onDisconnect)
        socket!!.on("newMessages", onNewMessages)
        socket!!.on("message", onNewMessage)
        socket!!.on("friendMessageRead", friendMessageRead)
    }

    private fun removeHandlers() {
        if(socket == null) {
            return
        }
        socket!!.off("connect", onConnect)
        socket!!.off("disconnect", onDisconnect)
        socket!!.off("newMessages", onNewMessages)
        socket!!.off("message", onNewMessage)
        socket!!.off("friendMessageRead", friendMessageRead)
    }

    private val onConnect = Emitter.Listener { args ->
        Log.e("Chat Socket", "connected")
        // Posting to the main looper moves storage and listener work off the Socket.IO event
        // thread.
        Handler(Looper.getMainLooper()).post {
            // On each connect, unsent messages are checked and listeners get the destination ids
            // the check reports; every listener also gets a status change.
            ChatMessage.checkUnsentMessages { destinationIds ->
                for (listener in listeners) {
                    listener.value.chatDidSendUnsentMessages(destinationIds)
                }
            }
            for (listener in listeners) {
                listener.value.chatDidChangeStatus()
            }
        }
    }

    private val onDisconnect = Emitter.Listener { args ->
        Log.e("Chat Socket", "Disconnected")
        Handler(Looper.getMainLooper()).post {
            for (listener in listeners) {
                listener.value.chatDidChangeStatus()
            }
        }
    }

    private val onReconnecing = Emitter.Listener { args ->
        Log.e("Chat Socket", "Reconnecting")
        Handler(Looper.getMainLooper()).post {
            for (listener in listeners) {
                listener.value.chatDidChangeStatus()
            }
        }
    }

    private val onError = Emitter.Listener { args ->
        Log.e("Chat Socket", args.toString())
    }

    private val onNewMessages = Emitter.Listener { args ->
        val jArray = args[0] as JSONArray? ?: return@Listener
        val callback = args[1] as Ack? ?: return@Listener
        val newMessages = mutableListOf<NewMessage>()

        for (i in 0 until jArray.length()) {
            val jObject = jArray.getJSONObject(i)
            newMessages.add(NewMessage(jObject))
        }

        Handler(Looper.getMainLooper()).post {
            for (newMessage in newMessages) {
                ChatMessage.createReceived(newMessage)
            }
            for (listener in listeners) {
                listener.value.chatDidReceiveNewMessages(newMessages)
            }
        }
        // The ack is called with the parsed ids at once, before the posted storage write runs; for
        // example, messages with ids 7 and 9 are acknowledged as [7, 9].
        callback.call(newMessages.map { it.id })
    }

    private val onNewMessage = Emitter.Listener { args ->
        val jObject = args[0] as JSONObject? ?: return@Listener
        val newMessage = NewMessage(jObject)
        Handler(Looper.getMainLooper()).post {
            ChatMessage.createReceived(newMessage)
            for (listener in listeners) {
                listener.value.chatDidReceiveNewMessage(newMessage)
            }
        }
        // Single messages are acknowledged by a separate messageReceived emit rather than by an
        // ack callback.
        socket!!.emit("messageReceived", newMessage.id)
    }

    private val friendMessageRead = Emitter.Listener { args ->
        val jObject = args[0] as JSONObject? ?: return@Listener
        val friendId = jObject.getString("friendId")
        // getString and getInt throw JSONException if the fields are absent.
        val messageId = jObject.getInt("messageId")
        Handler(Looper.getMainLooper()).post {
            ChatMessage.updateIsRead(friendId, messageId)
            for (listener in listeners) {
                listener.value.chatLastMessageReadByRemote(friendId, messageId)
            }
        }
    }

    /**
     * Pairs the server-assigned message id with the localId that the server echoes back.
     */
    data class SendMessageResult(val messageId: Int, val localId: String)

    fun sendMessage(message: ChatMessage, callback: (SendMessageResult?) -> Unit) {
        /**
         * With no socket the callback is never called.
         */
        if(socket == null) {
            return
        }
        val data = JSONObject()
        data.put("content", message.content)
        data.put("receiverId", message.destinationId)
        /**
         * localId is sent only when set, and the ack returns it as its second argument.
         */
        if(message.localId != null) {
            data.put("localId", message.localId)
        }
        socket!!.emit("sendMessage", data, Ack { args ->
            val messageId = args[0] as Int?
            val localId = args[1] as String?
            Handler(Looper.getMainLooper()).post {
                if(messageId != null && localId != null) {
                    // Writes the server id onto the stored message inside a transaction on the
                    // main thread.
                    message.realm.executeTransaction {
                        message.id = messageId
                    }
                    callback(SendMessageResult(messageId, localId))
                } else {
                    // The callback gets null when the ack lacks either value.
                    callback(null)
                }
            }
        })
    }

    /**
     * Asks the server for the last message friendId has read; a non-null id updates the stored
     * read state before the callback runs.
     */
    fun getLastReadMessage(friendId: String, callback: (Int?) -> Unit) {
        socket!!.emit("lastReadMessage", friendId, Ack { args ->
            val messageId = args[0] as Int?
            Handler(Looper.getMainLooper()).post {
                if(messageId != null){
                    ChatMessage.updateIsRead(friendId, messageId)
                    callback(messageId)
                } else {
                    callback(null)
                }
            }
        })
    }

    /**
     * Reports the message as read to the server, using its sender as the friendId.
     */
    fun emitMessageRead(message: NewMessage) {
        val data = JSONObject()
        data.put("messageId", message.id)
        data.put("friendId", message.senderId)
        socket!!.emit("messageRead", data)
    }
}
