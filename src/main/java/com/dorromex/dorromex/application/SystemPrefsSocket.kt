/*
 * Keeps one process-wide Socket.IO connection, authenticated with the default Retrofit headers.
 * start does nothing while connected, and otherwise replaces any stale socket; stop disconnects
 * and clears it.
 */
package com.dorromex.dorromex.application

import android.content.Context
import android.util.Log

import com.dorromex.dorromex.api.RetrofitInstance
import com.dorromex.dorromex.api.SERVER_URL

import io.socket.client.IO
import io.socket.client.Socket

import java.net.URI
import java.net.URISyntaxException

object SystemPrefsSocket {
    private var socket: Socket? = null

    val isConnected: Boolean
        get() = socket?.connected() ?: false

    fun start(context: Context) {
        if (socket?.connected() == true) {
            return
        }
        socket?.disconnect()
        socket = null

        val headers = RetrofitInstance.defaultHeaders(context)

        try {
            val options = IO.Options.builder()
                .setReconnection(true)
                .setSecure(true)
                .setAuth(headers)
                .build()

            socket = IO.socket(URI.create(SERVER_URL).resolve("/ws-system-prefs"), options)
            socket!!.connect()
        } catch (exception: URISyntaxException) {
            Log.e("Chat Socket", exception.toString())
        }
    }

    fun stop() {
        socket?.disconnect()
        socket = null
    }
}
