/*
 * Callbacks for updating, opening and removing forum threads by list position, and for starting or
 * stopping loading.
 */
package com.dorromex.dorromex.activity.forum.adapter

import com.dorromex.dorromex.api.ForumThread

interface ForumThreadInterface {
    fun updateThreadForLikeOrFavorite(thread: ForumThread, position: Int)
    fun openThreadActivity(thread: ForumThread)
    fun removeThread(position: Int)
    fun startLoading()
    fun stopLoading()
}
