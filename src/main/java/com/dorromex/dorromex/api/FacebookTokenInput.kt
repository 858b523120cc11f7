/*
 * Carries a Facebook token as the single request field fbToken.
 */
package com.dorromex.dorromex.api

data class FacebookTokenInput(
    val fbToken: String
)
