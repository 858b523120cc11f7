/*
 * Shows one user's forum threads in a paged list and keeps that list in step with edits made in
 * the thread screen. The fragment owns mThreads, the single list the adapter renders, and each
 * change to it is followed by a matching adapter notify call. Loading starts in onStart while the
 * list is empty and continues from the scroll listener at the bottom of the list. getThreads asks
 * the repository for the batch after the last held thread id and merges the reply into mThreads.
 * The isLoading flag, set by startLoading and cleared by stopLoading, keeps a second fetch from
 * starting while one runs.
 */
package com.dorromex.dorromex.activity.forum

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.forum.adapter.ForumThreadInterface
import com.dorromex.dorromex.activity.forum.adapter.ForumThreadsAdapter
import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.ForumThread
import com.dorromex.dorromex.databinding.FragmentForumUserThreadBinding
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.view.Placeholder
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForumUserThreadFragment : Fragment(R.layout.fragment_forum_user_thread) {
    private var isLoading: Boolean = false
    private var userId: String? = null
    /**
     * This same list instance is handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    private var mThreads: MutableList<ForumThread> = mutableListOf()
    private lateinit var binding: FragmentForumUserThreadBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentForumUserThreadBinding.bind(view)

        binding.placeholder.hide()

        binding.threadsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // A further page is fetched only when the list cannot scroll down any more,
                // scrolling has stopped, no fetch is running and at least 40 threads are held. A
                // shorter list therefore never asks for more.
                if (!recyclerView.canScrollVertically(1) &&
                    newState == RecyclerView.SCROLL_STATE_IDLE &&
                    !isLoading &&
                    mThreads.size >= 40
                ) {
                    getThreads()
                }
            }
        })

        // Without a userId argument, getThreads returns at once and the list stays empty.
        userId = arguments?.getString("userId")

        // The callback receives the thread returned from ForumThreadActivity. A null result leaves
        // the list untouched.
        val launcher = registerForActivityResult(ForumThreadActivity.Contract()) { result ->
            if (result == null) return@registerForActivityResult

            val index = mThreads.indexOfFirst { it.id == result.id }
            // A returned thread that is no longer in the list, for example one removed meanwhile,
            // is ignored.
            if (index != -1) {
                // The text is shortened before it is stored. A 250-character title becomes its
                // first 200 characters plus "...", which is 203 characters.
                result.title =
                    if (result.title.length > 200) result.title.substring(
                        0,
                        200
                    ) + "..." else result.title
                result.content =
                    if (result.content.length > 300) result.content.substring(
                        0,
                        300
                    ) + "..." else result.content
                mThreads[index] = result
                binding.threadsRecyclerView.adapter?.notifyItemChanged(index)
            }
        }

        binding.threadsRecyclerView.adapter = ForumThreadsAdapter(
            mThreads,
            requireActivity(),
            UserRepository.getUserId(requireContext())!!,
            object : ForumThreadInterface {
                override fun openThreadActivity(forumThread: ForumThread) {
                    launcher.launch(forumThread)
                }

                override fun updateThreadForLikeOrFavorite(
                    forumThread: ForumThread,
                    position: Int
                ) {
                    mThreads[position] = forumThread
                    binding.threadsRecyclerView.adapter?.notifyItemChanged(position)
                }

                override fun removeThread(position: Int) {
                    mThreads.removeAt(position)
                    binding.threadsRecyclerView.adapter?.notifyItemRemoved(position)
                }

                override fun startLoading() {
                    this@ForumUserThreadFragment.startLoading()
                }

                override fun stopLoading() {
                    this@ForumUserThreadFragment.stopLoading()
                }
            })
    }

    override fun onStart() {
        super.onStart()

        // onStart runs again each time the fragment becomes visible. This check keeps the first
        // page from being fetched again while threads are already held.
        if (mThreads.isEmpty()) {
            getThreads()
        }
    }

    private fun startLoading() {
        isLoading = true
        binding.loadingIndicator.show()
    }

    private fun stopLoading() {
        binding.loadingIndicator.hide()
        isLoading = false
    }

    private fun handlePlaceholder() {
        // The hide call gets whether any threads are held, and only an empty list gets the
        // empty-state image and text.
        binding.placeholder.hide(mThreads.isNotEmpty())
        if (mThreads.isEmpty()) {
            binding.placeholder.setInfo(Placeholder.ImageType.BLACKHOLE, R.string.no_forum_posts)
        }
    }

    private fun getThreads() {
        if (isAdded && !requireActivity().isFinishing && userId != null) {
            // When offline, a toast is shown and startLoading is never reached, so isLoading stays
            // false and a later scroll can retry.
            if (!ConnectionState.isOnline(requireActivity())) {
                Toasty.error(requireActivity(), getString(R.string.not_connected), Toast.LENGTH_SHORT).show()
                return;
            }
            startLoading()

            lifecycleScope.launch {
                try {
                    val response =
                        ForumApiRepository.getUserThreads(userId!!, mThreads.lastOrNull()?.id)

                    withContext(Dispatchers.Main) {
                        // The fragment may be detached by the time the reply arrives, so views are
                        // not touched in that case.
                        if (!isAdded) return@withContext

                        if (response.body() != null) {
                            val start = mThreads.size

                            // The ids are captured before anything is appended, so indexOf always
                            // points into the part of the list that already existed.
                            val ids = mThreads.map { it.id }

                            // Known threads are replaced in place, new ones are appended
                            response.body()!!.forEach { thread ->
                                if (ids.contains(thread.id)) {
                                    val index = ids.indexOf(thread.id)
                                    mThreads[index] = thread
                                    binding.threadsRecyclerView.adapter?.notifyItemChanged(index)
                                } else {
                                    mThreads.add(thread)
                                }
                            }

                            // Example: with start 40 and a reply of 20 threads, 5 of them already
                            // known, 15 are appended and positions 40 to 54 are reported as
                            // inserted.
                            binding.threadsRecyclerView.adapter?.notifyItemRangeInserted(
                                start,
                                mThreads.size - start
                            )
                        } else {
                            ErrorHandler.showError(requireContext(), response)
                        }
                    }
                } catch (e: Exception) {
                    if (isAdded) {
                        withContext(Dispatchers.Main) {
                            ErrorHandler.showError(requireContext(), e)
                        }
                    }
                } finally {
                    // The finally block runs after success, an error body or an exception. It
                    // always clears the loading state and refreshes the placeholder.
                    withContext(Dispatchers.Main) {
                        stopLoading()

                        handlePlaceholder()
                    }
                }
            }
        }
    }
}
