/*
 * Callbacks that ForumSocketIOManager invokes on the main thread with parsed thread data and new
 * comments.
 */
package com.dorromex.dorromex.activity.forum

import com.dorromex.dorromex.api.ForumComment
import com.dorromex.dorromex.api.ForumThread

interface ForumSocketInterface {

    fun onThreadData(thread: ForumThread)

    fun onNewComment(comment: ForumComment)

}
