/*
 * Shows forum threads matching a search query in a paged RecyclerView. A caller passes the query
 * to searchThreads, which fetches the page that follows the last loaded thread's id. It merges the
 * results into the shared mThreads list and notifies the adapter, while isLoading stops the scroll
 * listener from starting overlapping requests. Scrolling to the bottom while idle repeats the
 * stored query to load the next page. Threads changed in the thread screen or through adapter
 * callbacks are written back into mThreads in place.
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
import com.dorromex.dorromex.databinding.FragmentForumSearchThreadListBinding
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.view.Placeholder
import es.dmoral.toasty.Toasty
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForumSearchThreadListFragment : Fragment(R.layout.fragment_forum_search_thread_list) {
    private lateinit var binding: FragmentForumSearchThreadListBinding

    /**
     * Backing list handed to the adapter, so each change here is paired with the matching notify
     * call using the same positions.
     */
    private val mThreads: MutableList<ForumThread> = arrayListOf()

    /**
     * Toggled by startLoading and stopLoading, which run both here and through the adapter
     * callbacks. The scroll listener skips paging while it is true.
     */
    private var isLoading = false
    /**
     * Last query passed to searchThreads. A null value turns off paging on scroll.
     */
    private var searchString: String? = null

    private val language = Locale.getDefault().language

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentForumSearchThreadListBinding.bind(view)

        // Throws if no user id is stored, because of the non-null assertion.
        userId = UserRepository.getUserId(requireContext())!!

        binding.forumSearchPlaceholder.setInfo(Placeholder.ImageType.BLACKHOLE, R.string.no_forum_posts)
        binding.forumSearchPlaceholder.hide()

        // The returned thread replaces the entry with the same id. A null result, or an id no
        // longer in the list, leaves the list unchanged.
        val launcher = registerForActivityResult(ForumThreadActivity.Contract()) { thread ->
            if (thread == null) {
                return@registerForActivityResult
            }

            val threadPos = mThreads.indexOfFirst { it.id == thread.id }

            if (threadPos != -1) {
                // Shorten the returned thread to the preview length used in the list
                thread.title =
                    if (thread.title.length > 200) {
                        // For example, a 250-character title becomes its first 200 characters plus
                        // "...", which is 203 characters in total.
                        thread.title.substring(0, 200) + "..."
                    } else {
                        thread.title
                    }

                thread.content =
                    if (thread.content.length > 300) {
                        thread.content.substring(0, 300) + "..."
                    } else {
                        thread.content
                    }

                mThreads[threadPos] = thread

                binding.threadsRecyclerView.adapter?.notifyItemChanged(threadPos)
            }
        }

        binding.threadsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // canScrollVertically(1) is false only when the list cannot scroll further down,
                // so a page loads once the user stops at the bottom.
                if (!recyclerView.canScrollVertically(1) &&
                    newState == RecyclerView.SCROLL_STATE_IDLE &&
                    !isLoading &&
                    searchString != null
                ) {
                    searchThreads(searchString)
                }
            }
        })

        binding.threadsRecyclerView.adapter = ForumThreadsAdapter(
            mThreads,
            requireActivity(),
            userId,
            object : ForumThreadInterface {
                override fun openThreadActivity(thread: ForumThread) {
                    launcher.launch(thread)
                }

                override fun updateThreadForLikeOrFavorite(
                    thread: ForumThread,
                    position: Int,
                ) {
                    // The position comes from the adapter and indexes mThreads directly.
                    mThreads[position] = thread

                    binding.threadsRecyclerView.adapter?.notifyItemChanged(position)
                }

                override fun removeThread(position: Int) {
                    mThreads.removeAt(position)

                    binding.threadsRecyclerView.adapter?.notifyItemRemoved(position)
                }

                override fun startLoading() {
                    this@ForumSearchThreadListFragment.startLoading()
                }

                override fun stopLoading() {
                    this@ForumSearchThreadListFragment.stopLoading()
                }
            },
        )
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
        // Runs after every search attempt, whether it succeeded or failed.
        binding.forumSearchPlaceholder.hide(mThreads.isNotEmpty())
    }

    fun clearThreads() {
        // The size is read before clearing so the removal notice covers the old item count. The
        // binding check allows calls before the view is created.
        val currentSize = mThreads.size
        mThreads.clear()
        if (::binding.isInitialized) {
            binding.threadsRecyclerView.adapter?.notifyItemRangeRemoved(0, currentSize)
        }
    }

    fun searchThreads(searchStr: String?) {
        // Stops early when the fragment is detached, since requireActivity would throw.
        if (!isAdded || requireActivity().isFinishing) {
            return
        }

        // The query is stored even when it is null, so passing null also stops later page loads.
        searchString = searchStr

        if (searchStr == null) {
            return
        }

        if (!ConnectionState.isOnline(requireActivity())) {
            Toasty.error(requireActivity(), getString(R.string.not_connected), Toast.LENGTH_SHORT).show()
            return
        }

        startLoading()

        lifecycleScope.launch {
            try {
                // The last thread's id serves as the paging cursor and is null on the first page.
                val lastThread = mThreads.lastOrNull()

                val response =
                    ForumApiRepository.searchThreads(
                        searchStr,
                        language,
                        lastThread?.id,
                    )

                withContext(Dispatchers.Main) {
                    // The fragment may have been detached while the request was in flight.
                    if (isAdded) {
                        val threads = response.body()

                        if (threads != null) {
                            val oldSize = mThreads.size

                            val mThreadIds = mThreads.map { it.id }

                            // Replace threads already in the list, append the rest
                            for (thread in threads) {
                                // For example, with ids [1,2,3] loaded and a response of [3,4,5],
                                // index 2 is replaced and 4 and 5 are appended. That gives oldSize
                                // 3 and newItemCount 2, and notifyItemRangeInserted(3, 2) follows.
                                if (mThreadIds.contains(thread.id)) {
                                    val index = mThreadIds.indexOf(thread.id)
                                    mThreads[index] = thread
                                    binding.threadsRecyclerView.adapter?.notifyItemChanged(index)
                                } else {
                                    mThreads.add(thread)
                                }
                            }

                            val newItemCount = mThreads.size - oldSize

                            binding.threadsRecyclerView.adapter?.notifyItemRangeInserted(oldSize, newItemCount)
                        } else {
                            // A null response body is reported as an error, and the list is left
                            // as it was.
                            ErrorHandler.showError(requireContext(), response)
                        }
                    }
                }
            } catch (e: Exception) {
                if (isAdded) {
                    withContext(Dispatchers.Main) {
                        ErrorHandler.showError(requireContext(), e)
                    }
                }
            } finally {
                // Runs on both success and error, so the loading flag is cleared and the next page
                // can load.
                withContext(Dispatchers.Main) {
                    if (isAdded) {
                        stopLoading()
                        handlePlaceholder()
                    }
                }
            }
        }
    }

    /**
     * Set in onViewCreated before the adapter is built, which reads it.
     */
    private lateinit var userId: String
}
