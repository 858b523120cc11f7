/*
 * Request body wrapping the new username in the single field username.
 */
package com.dorromex.dorromex.api

data class UpdateUsername(
    val username: String
)
