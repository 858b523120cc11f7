/*
 * Body of the username check, true when the name is free.
 */
package com.dorromex.dorromex.api

data class UsernameAvailability(
    val available: Boolean
)
