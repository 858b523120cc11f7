/*
 * Requests, over the thread screen's socket, that the comment in a given row be deleted.
 */
package com.dorromex.dorromex.activity.forum

import com.dorromex.dorromex.activity.forum.ForumThreadActivity.ForumThreadAdapter
import com.dorromex.dorromex.activity.forum.ForumThreadActivity.ForumThreadAdapter.ForumCommentsHolder
import com.dorromex.dorromex.api.ForumComment

class DeleteCommentAction(
    private val adapter: ForumThreadAdapter,
    private val holder: ForumCommentsHolder,
    private val activity: ForumThreadActivity,
) : () -> Unit {
    override fun invoke() {
        // The position is read at call time, so a row that has moved since the action was built
        // still finds its item; an item that is not a ForumComment makes the cast throw.
        val comment = adapter.items[holder.bindingAdapterPosition] as ForumComment
        activity.socket.emit("delete-comment", comment.id)
    }
}
