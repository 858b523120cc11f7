/*
 * Deletes the thread shown in a holder's row. Loading starts, then the request runs in the
 * activity's lifecycle scope. Its result or exception goes to a response or error action on the
 * main thread, and loading is stopped afterwards in either case.
 */
package com.dorromex.dorromex.activity.forum

import androidx.lifecycle.lifecycleScope
import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.ForumThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteThreadAction(
    private val activity: ForumThreadActivity, 
    private val adapter: ForumThreadActivity.ForumThreadAdapter, 
    private val holder: ForumThreadActivity.ForumThreadAdapter.ForumThreadHolder
) : Function0<Unit> {
    override fun invoke() {
        activity.startLoading()

        // The id is read before launching, so the request uses the row the holder showed when
        // tapped.
        val thread = adapter.items[holder.bindingAdapterPosition] as ForumThread
        val id = thread.id

        activity.lifecycleScope.launch {
            try {
                val response = ForumApiRepository.deleteThread(id)
                withContext(Dispatchers.Main) {
                    DeleteThreadResponseAction(response, activity, holder)()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    DeleteThreadErrorAction(holder, e)()
                }
            } finally {
                withContext(Dispatchers.Main) {
                    DeleteThreadStopLoadingAction(activity)()
                }
            }
        }
    }
}
