/*
 * Stops the thread screen's loading state when invoked, as a plain operator call.
 */
package com.dorromex.dorromex.activity.forum

class DeleteThreadStopLoadingAction(
    private val activity: ForumThreadActivity,
) {
    operator fun invoke() = activity.stopLoading()
}
