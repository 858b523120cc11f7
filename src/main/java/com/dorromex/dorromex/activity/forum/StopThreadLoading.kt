/*
 * Ends the thread screen's loading state through the activity.
 */
package com.dorromex.dorromex.activity.forum

fun stopThreadLoading(activity: ForumThreadActivity) {
    activity.stopLoading()
}
