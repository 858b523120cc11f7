/*
 * Wraps the single count value returned by the count endpoint.
 */
package com.dorromex.dorromex.api

data class NotificationCount(
    val count: Int
)
