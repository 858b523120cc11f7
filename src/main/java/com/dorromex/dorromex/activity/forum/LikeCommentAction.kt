/*
 * Sends a like request for one comment; because it is suspend, it must run inside a coroutine.
 */
package com.dorromex.dorromex.activity.forum

import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.ForumComment

class LikeCommentAction(
    private val activity: ForumThreadActivity,
    private val comment: ForumComment,
) {
    suspend operator fun invoke() {
        // The comment's current userLiked flag is sent along with the thread, comment and user
        // ids.
        ForumApiRepository.likeComment(
            activity.threadId,
            comment.id,
            activity.userId,
            comment.userLiked,
        )
    }
}
