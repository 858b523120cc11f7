/*
 * Holds a token, a user id and roles, which may be null.
 */
package com.dorromex.dorromex.api

data class TokenData(
    val token: String,
    val userId: String,
    val roles: List<String>?,
)
