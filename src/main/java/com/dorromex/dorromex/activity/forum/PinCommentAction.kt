/*
 * Asks the repository, from a coroutine, to pin one comment, passing its current pinned flag with
 * the thread and comment ids.
 */
package com.dorromex.dorromex.activity.forum

import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.ForumComment

class PinCommentAction(
    private val activity: ForumThreadActivity,
    private val comment: ForumComment,
) {
    suspend operator fun invoke() {
        ForumApiRepository.pinComment(activity.threadId, comment.id, comment.pinned)
    }
}
