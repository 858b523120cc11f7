/*
 * Smoothly scrolls the activity's recycler view to the given comment, found by matching its id
 * among the activity's ForumComment items.
 */
package com.dorromex.dorromex.activity.forum

import com.dorromex.dorromex.api.ForumComment

class ScrollToCommentAction(
    private val activity: ForumThreadActivity,
    private val comment: ForumComment
){
    fun run(){
        val comments = activity.mItems.filterIsInstance<ForumComment>()
        // indexOfFirst returns -1 when no comment has a matching id, and then nothing scrolls.
        val listIndex = comments.indexOfFirst { it.id == comment.id }
        if (listIndex != -1) {
            // The list position is one past the comment's index
            activity.binding.recyclerView.smoothScrollToPosition(listIndex + 1)
        }
    }
}
