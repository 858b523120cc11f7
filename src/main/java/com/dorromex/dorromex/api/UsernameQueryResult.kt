/*
 * One match from a username search; imageUrl may be null.
 */
package com.dorromex.dorromex.api

data class UsernameQueryResult(
    val id: String,
    val username: String,
    val name: String,
    val imageUrl: String?
)
