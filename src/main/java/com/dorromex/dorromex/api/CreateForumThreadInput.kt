package com.dorromex.dorromex.api

/**
 * user carries the locale language code of the post, for example "en".
 */
data class CreateForumThreadInput(
    val title: String,
    val content: String,
    val user: String,
    val tags: List<String>,
)
