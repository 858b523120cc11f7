/*
 * Stops the forum thread screen's loading state when invoked, as a no-argument callback.
 */
package com.dorromex.dorromex.activity.forum

class BotTextStopLoadingAction(
    private val activity: ForumThreadActivity,
) : () -> Unit {
    override fun invoke() = activity.stopLoading()
}
