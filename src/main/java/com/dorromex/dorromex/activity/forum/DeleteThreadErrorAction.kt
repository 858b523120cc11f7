/*
 * Shows an exception from a failed thread delete to the user.
 */
package com.dorromex.dorromex.activity.forum

import com.dorromex.dorromex.activity.forum.ForumThreadActivity.ForumThreadAdapter.ForumThreadHolder
import com.dorromex.dorromex.utils.ErrorHandler

class DeleteThreadErrorAction(
    private val holder: ForumThreadHolder,
    private val error: Exception,
) {
    operator fun invoke() {
        // The context comes from the holder's root view, not from the activity.
        val context = holder.binding.root.context
        ErrorHandler.showError(context, error)
    }
}
