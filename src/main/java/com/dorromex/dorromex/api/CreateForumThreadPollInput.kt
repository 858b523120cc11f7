/*
 * Request body for a poll thread: its title, two option labels and user.
 */
package com.dorromex.dorromex.api

data class CreateForumThreadPollInput(
    val title: String,
    val positivePollName: String,
    val negativePollName: String,
    val user: String,
)
