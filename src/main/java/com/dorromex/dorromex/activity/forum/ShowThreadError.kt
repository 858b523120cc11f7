/*
 * Reports a thread operation's exception through the shared error handler.
 */
package com.dorromex.dorromex.activity.forum

import com.dorromex.dorromex.utils.ErrorHandler

fun showThreadError(
    activity: ForumThreadActivity,
    error: Exception
) {
    ErrorHandler.showError(activity, error)
}
