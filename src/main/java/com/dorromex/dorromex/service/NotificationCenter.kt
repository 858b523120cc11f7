package com.dorromex.dorromex.service

import android.os.Handler
import android.os.Looper

/**
 * Process-wide notifications by name. The functions added under a name run on the main thread,
 * after the posting code has returned.
 */
class NotificationCenter private constructor() {

    private val functions = mutableMapOf<String, MutableList<() -> Unit>>()

    fun addFunctionForNotification(name: String, function: () -> Unit) {
        synchronized(functions) { functions.getOrPut(name) { mutableListOf() }.add(function) }
    }

    /**
     * Removes every function added under the name; callers pass the function or an empty one.
     */
    fun removeFunctionForNotification(name: String, function: () -> Unit) {
        synchronized(functions) { functions.remove(name) }
    }

    fun postNotification(name: String) {
        val toRun = synchronized(functions) { functions[name]?.toList() } ?: return
        Handler(Looper.getMainLooper()).post { toRun.forEach { it() } }
    }

    companion object {
        private val center = NotificationCenter()

        fun defaultCenter(): NotificationCenter = center
    }
}
