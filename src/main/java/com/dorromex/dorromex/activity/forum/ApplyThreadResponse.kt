/*
 * Applies a fetched thread to the screen: a body enables input and rebuilds the list adapter,
 * while an error body is reported instead.
 */
package com.dorromex.dorromex.activity.forum

import com.dorromex.dorromex.api.ForumThread
import com.dorromex.dorromex.utils.ErrorHandler
import retrofit2.Response

fun applyThreadResponse(
    activity: ForumThreadActivity,
    threadResponse: Response<ForumThread>
) {
    if (threadResponse.body() != null) {
        activity.binding.sendButton.isEnabled = true
        activity.binding.imageButton.isEnabled = true
        activity.binding.imageButton.alpha = 1f

        val thread = threadResponse.body()!!
        // union keeps order, with the thread first and then its comments, but drops any item equal
        // to one already added.
        activity.mItems = (listOf(thread) union (thread.comments ?: emptyList())).toMutableList()

        activity.binding.recyclerView.adapter = activity.ForumThreadAdapter(activity.mItems)

    } else if (threadResponse.errorBody() != null) {
        ErrorHandler.showError(activity, threadResponse)
    }
}
