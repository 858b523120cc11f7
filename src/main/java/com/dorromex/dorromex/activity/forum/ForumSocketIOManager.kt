/*
 * Keeps one process-wide Socket.IO connection to the forum thread endpoint and passes incoming
 * events on to registered listeners on the main thread. start builds the socket with a bearer
 * token from the app context and the thread id as a header, attaches the event handlers, then
 * connects. stop disconnects and detaches the handlers. "thread-data" and "new-comment" payloads
 * are parsed into ForumThread and ForumComment and delivered to every listener in the shared keyed
 * map. The send methods emit JSON payloads, and acknowledged replies come back through callbacks
 * posted to the main looper.
 */
package com.dorromex.dorromex.activity.forum

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.dorromex.dorromex.api.ForumComment
import com.dorromex.dorromex.api.ForumThread
import com.dorromex.dorromex.api.SERVER_URL
import com.dorromex.dorromex.application.DorromexApplication
import com.dorromex.dorromex.realm.ChatMessage
import com.dorromex.dorromex.utils.accessToken

import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.net.URI
import java.net.URISyntaxException

import org.json.JSONObject

object ForumSocketIOManager {

    /**
     * Pairs the server-assigned id with the localId echoed in the sendMessage acknowledgement, so
     * a pending local message can be matched to it.
     */
    data class SendMessageResult(val messageId: Int, val localId: String)

    /**
     * Keyed by a caller-chosen string, so adding with an existing key replaces the earlier
     * listener.
     */
    private var listeners: MutableMap<String, ForumSocketInterface> = mutableMapOf()

    private var socket: Socket? = null

    /**
     * False when no socket has been created yet.
     */
    val isConnected: Boolean get() = socket?.connected() ?: false

    private val onConnect = Emitter.Listener {
        Log.e("Chat Socket", "connected")
    }

    private val onDisconnect = Emitter.Listener {
        Log.e("Chat Socket", "Disconnected")
        Handler(Looper.getMainLooper()).post {}
    }

    private val onReconnecting = Emitter.Listener {
        Log.e("Chat Socket", "Reconnecting")
        Handler(Looper.getMainLooper()).post {}
    }

    private val onError = Emitter.Listener {
        Log.e("Chat Socket", it.toString())
    }

    /**
     * Expects the JSON payload at index 0; a null payload ends the handler before any listener or
     * acknowledgement call.
     */
    private val onThreadData = Emitter.Listener {
        val data = (it[0] as JSONObject?)?: return@Listener
        val thread = ForumThread.fromJSONObject(data)
        // Parsing runs on the socket's thread, and only the listener calls are posted to the main
        // looper so UI code can run inside them.
        Handler(Looper.getMainLooper()).post {
            listeners.forEach { l ->
                l.value.onThreadData(thread)
            }
        }

        // If the server sent an acknowledgement function as the second argument, it is answered
        // with a fixed string; otherwise the handler just returns.
        val cb = it[1] as Ack? ?: return@Listener
        cb.call("user-id")
    }

    private val onNewComment = Emitter.Listener {
        val data = (it[0] as JSONObject?)?: return@Listener
        val comment = ForumComment.fromJSONObject(data)
        Handler(Looper.getMainLooper()).post {
            listeners.forEach { l ->
                l.value.onNewComment(comment)
            }
        }
    }

    /**
     * Returns early while already connected, so a later call with a different threadId keeps the
     * existing connection; otherwise any older socket is stopped first.
     */
    fun start(threadId: Int) {
        if (socket?.connected() == true) return
        stop()
        val context = DorromexApplication.getAppContext()
        val accessToken = context.accessToken

        try {
            // Without a stored token, auth stays null and no authorization entry is sent.
            val auth = accessToken?.let {
                mapOf("authorization" to "Bearer $it")
            }
            val extraHeaders = mapOf("threadId" to listOf(threadId.toString()))
            val options = IO.Options.builder()
                .setReconnection(true)
                .setAuth(auth)
                .setExtraHeaders(extraHeaders)
                .build()
            // Resolving an absolute path replaces any path in SERVER_URL, keeping only its scheme,
            // host and port.
            val uri = URI.create(SERVER_URL).resolve("/ws-forum-thread")
            socket = IO.socket(uri, options)
            // Handlers are attached before connect so the connect event is not missed.
            addHandlers()
            socket!!.connect()
        } catch (ex: URISyntaxException) {
            Log.e("Chat Socket", ex.toString())
        }
    }

    /**
     * No-op if start never created a socket.
     */
    fun stop() {
        if (socket == null) {
            return
        }
        socket!!.disconnect()
        removeHandlers()
    }

    fun addListener(key: String, listener: ForumSocketInterface) {
        listeners[key] = listener
    }

    fun removeListener(key: String) {
        listeners.remove(key)
    }

    private fun addHandlers() {
        socket!!.on(Socket.EVENT_CONNECT, onConnect)
        socket!!.on(Socket.EVENT_DISCONNECT, onDisconnect)
        socket!!.on("thread-data", onThreadData)
        socket!!.on("new-comment", onNewComment)
    }

    private fun removeHandlers() {
        socket ?: return
        socket!!.off(Socket.EVENT_CONNECT, onConnect)
        socket!!.off(Socket.EVENT_DISCONNECT, onDisconnect)
        socket!!.off("thread-data", onThreadData)
        socket!!.off("new-comment", onNewComment)
    }

    fun sendComment(content: String) {
        if (socket == null) return
        val msg = JSONObject()
        msg.put("content", content)
        socket!!.emit("comment-from-client", msg)
    }

    /**
     * Does nothing, and never calls callback, when no socket exists; localId is sent only when it
     * is set.
     */
    fun sendMessage(message: ChatMessage, callback: (SendMessageResult?) -> Unit) {
        if (socket == null) return
        val msg = JSONObject()
        msg.put("content", message.content)
        msg.put("receiverId", message.destinationId)
        message.localId?.let {
            msg.put("localId", message.localId)
        }
        socket!!.emit("sendMessage", msg, object : Ack {
            override fun call(vararg args: Any?) {
                // Ack arguments are positional, with the id first and the local id second; the
                // callback gets null unless both are present.
                val messageId = args[0] as Int?
                val localId: String? = args[1] as String?
                Handler(Looper.getMainLooper()).post {
                    if (messageId == null || localId == null) {
                        callback(null)
                    } else {
                        callback(SendMessageResult(messageId, localId))
                    }
                }
            }
        })
    }

    /**
     * On a non-null reply, passes friendId and the returned id to ChatMessage.updateIsRead before
     * invoking the callback.
     */
    fun getLastReadMessage(friendId: String, callback: (messageId: Int?) -> Unit) {
        socket!!.emit("lastReadMessage", friendId, object : Ack {
            override fun call(vararg args: Any?) {
                val messageId = args[0] as Int?
                Handler(Looper.getMainLooper()).post {
                    if (messageId != null) {
                        ChatMessage.updateIsRead(friendId, messageId)
                        callback(messageId)
                    } else {
                        callback(null)
                    }
                }
            }
        })
    }
}
