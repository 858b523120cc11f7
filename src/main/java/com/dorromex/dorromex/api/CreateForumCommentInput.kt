/*
 * Request body of a new forum comment, holding only its text content.
 */
package com.dorromex.dorromex.api

data class CreateForumCommentInput(
    val content: String
)
