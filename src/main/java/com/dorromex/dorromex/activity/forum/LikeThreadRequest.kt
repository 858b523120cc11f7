/*
 * Sends a like request carrying the thread's id, the activity's user id and the liked flag from
 * the adapter item at the holder's bound position.
 */
package com.dorromex.dorromex.activity.forum

import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.ForumThread

suspend fun likeThreadRequest(
    thread: ForumThread,
    activity: ForumThreadActivity,
    adapter: ForumThreadActivity.ForumThreadAdapter,
    holder: ForumThreadActivity.ForumThreadAdapter.ForumThreadHolder
) {
    try {
        val id = thread.id
        val userId = activity.userId
        val item = adapter.items[holder.bindingAdapterPosition] as ForumThread
        ForumApiRepository.likeThread(id, userId, item.userLiked)
    } catch (e: Exception) {
    }
}
