/*
 * Process-wide mutable chat state held in one singleton object.
 */
package com.dorromex.dorromex.service

object GlobalState {
    var IS_CHAT_LIST_CREATED = false
    var OPENED_CHAT_ROOM_ACTIVITY_RECEIVER_ID: String? = null
}
