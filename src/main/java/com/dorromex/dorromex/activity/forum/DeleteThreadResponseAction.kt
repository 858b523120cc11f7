/*
 * Handles the reply to a thread delete: a success closes the thread screen, and an error reply
 * with a body is shown to the user.
 */
package com.dorromex.dorromex.activity.forum

import com.dorromex.dorromex.activity.forum.ForumThreadActivity.ForumThreadAdapter.ForumThreadHolder
import com.dorromex.dorromex.utils.ErrorHandler
import retrofit2.Response

class DeleteThreadResponseAction(
    private val response: Response<Void>,
    private val activity: ForumThreadActivity,
    private val holder: ForumThreadHolder,
) {
    operator fun invoke() {
        if (response.isSuccessful) activity.finish()
        else if(response.errorBody() != null) {
            val context = holder.binding.root.context
            ErrorHandler.showError(context, response)
        }
    }
}
