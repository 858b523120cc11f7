package com.dorromex.dorromex.api

/**
 * Body of POST /auth/register-email and /auth/login-google: the account plus the birth data of
 * the local user, so the server account starts with the same chart.
 */
data class CreateAccountInput(
    val email: String,
    val password: String,
    val name: String,
    val gender: Int,
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minute: Int,
    val latitude: Double,
    val longitude: Double,
    val tzRawOffset: Double,
    val tzDstOffset: Double,
    val tzId: String?,
    val oneSignalId: String?,
    val googleAuthToken: String?,
)
