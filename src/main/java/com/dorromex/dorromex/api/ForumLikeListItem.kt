/*
 * Describes one user entry with an id and name; username and imageUrl may be null.
 */
package com.dorromex.dorromex.api

data class ForumLikeListItem(

    val id: String,
    val username: String?,
    val name: String,
    val imageUrl: String?
)
