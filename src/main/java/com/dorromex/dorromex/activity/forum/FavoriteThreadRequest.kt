/*
 * Sends a favorite request with the thread's id and the current favorited flag, read from the
 * adapter row the holder is bound to.
 */
package com.dorromex.dorromex.activity.forum

import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.ForumThread

suspend fun favoriteThreadRequest(
    thread: ForumThread,
    adapter: ForumThreadActivity.ForumThreadAdapter,
    holder: ForumThreadActivity.ForumThreadAdapter.ForumThreadHolder
) {
    try {
        val id = thread.id
        val item = adapter.items[holder.bindingAdapterPosition] as ForumThread
        ForumApiRepository.favoriteThread(id, item.userFavorited)
    } catch (e: Exception) {
    }
}
