package com.dorromex.dorromex.api

/**
 * Answer of the login, register and refresh endpoints: the account e-mail and its token.
 */
data class AuthResponse(
    val email: String,
    val tokenData: TokenData,
)
