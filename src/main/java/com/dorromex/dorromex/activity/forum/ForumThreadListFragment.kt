/*
 * Shows a paged list of forum threads whose rows come from mThreads, a list the adapter shares and
 * that the adapter callbacks, the activity-result launcher, the notification handler and
 * getThreads all edit in place before notifying the adapter. getThreads asks for the page after
 * the last loaded thread id, using the current favorites flag and language, and merges that page
 * into the list. Each full reload (swipe refresh, the new-post notification, reloadForumThreads,
 * setLanguage) clears the list first, so the next request has no cursor and starts from the first
 * page. isLoading stops the scroll listener from asking for another page while one is still
 * loading.
 */
package com.dorromex.dorromex.activity.forum

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.forum.adapter.ForumThreadInterface
import com.dorromex.dorromex.activity.forum.adapter.ForumThreadsAdapter
import com.dorromex.dorromex.activity.forum.post.ForumPostActivity
import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.ForumThread
import com.dorromex.dorromex.databinding.FragmentForumThreadListBinding
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.service.NotificationCenter
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.isLoggedIn
import com.dorromex.dorromex.view.Placeholder
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class ForumThreadListFragment : Fragment(R.layout.fragment_forum_thread_list) {
  lateinit var binding: FragmentForumThreadListBinding
  private lateinit var userId: String
  /**
   * Set in startLoading and cleared in stopLoading; the adapter can also toggle it through its
   * interface, and only the scroll listener reads it.
   */
  private var isLoading = false
  /**
   * Starts as the device language and is lowercased before being sent; setLanguage replaces it and
   * reloads.
   */
  private var language = Locale.getDefault().language

  var isFavorites = false
  /**
   * The adapter gets this same list instance, so each change here must be followed by a matching
   * notify call.
   */
  var mThreads = mutableListOf<ForumThread>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = FragmentForumThreadListBinding.bind(view)

    // The !! throws if no user id is stored; the id is also passed to the adapter.
    userId = UserRepository.getUserId(requireContext())!!
    binding.newPostFloatingButton.visibility = View.INVISIBLE
    binding.placeholder.hide()
    binding.threadsRecyclerView.itemAnimator = null

    binding.swipeRefreshLayout.setOnRefreshListener {
      binding.newPostFloatingButton.visibility = View.INVISIBLE
      // The size is captured before clearing so the removal notice matches the rows shown, e.g. 40
      // rows gives notifyItemRangeRemoved(0, 40).
      val removedCount = mThreads.size
      mThreads.clear()
      binding.threadsRecyclerView.adapter?.notifyItemRangeRemoved(0, removedCount)
      getThreads()
    }

    binding.newPostFloatingButton.setOnClickListener {
      if (requireActivity().isLoggedIn()) {
        startActivity(Intent(requireContext(), ForumPostActivity::class.java))
      } else {
        Toasty.info(requireContext(), getString(R.string.forum_login_new_post), Toast.LENGTH_LONG).show()
      }
    }

    // Receives the thread returned from ForumThreadActivity and puts it back at its position; a
    // null result, or a thread no longer in the list, is ignored.
    val launcher = registerForActivityResult(ForumThreadActivity.Contract()) { thread ->
      if (thread == null) return@registerForActivityResult
      val index = mThreads.indexOfFirst { it.id == thread.id }
      if (index == -1) return@registerForActivityResult

      // Shorten the returned thread the same way as the list preview
      thread.apply {
        // A 250-character title becomes its first 200 characters plus "...", 203 characters in
        // all; content is cut at 300 the same way.
        title = if (title.length > 200) title.substring(0, 200) + "..." else title
        content = if (content.length > 300) content.substring(0, 300) + "..." else content
      }
      mThreads[index] = thread
      binding.threadsRecyclerView.adapter?.notifyItemChanged(index)
    }

    binding.threadsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Load the next page once the list is scrolled to the bottom
        if (!recyclerView.canScrollVertically(1)
          && newState == RecyclerView.SCROLL_STATE_IDLE
          && !isLoading
          && mThreads.size >= 40
        ) getThreads()
      }

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only scrolls of more than 10 pixels in either direction toggle the button, so small
        // movements leave it as it is.
        if (dy > 10 && binding.newPostFloatingButton.isShown) {
          binding.newPostFloatingButton.hide(object : FloatingActionButton.OnVisibilityChangedListener() {
            override fun onHidden(fab: FloatingActionButton?) {
              super.onHidden(fab)
              fab?.visibility = View.INVISIBLE
            }
          })
        } else if (dy < -10 && !binding.newPostFloatingButton.isShown) {
          binding.newPostFloatingButton.show()
        }
      }
    })

    // Adapter callbacks edit mThreads by position, so each position must still be valid in the
    // current list.
    binding.threadsRecyclerView.adapter = ForumThreadsAdapter(mThreads, requireActivity(), userId, object : ForumThreadInterface {
      override fun openThreadActivity(thread: ForumThread) = launcher.launch(thread)

      override fun updateThreadForLikeOrFavorite(thread: ForumThread, position: Int) {
        mThreads[position] = thread
        binding.threadsRecyclerView.adapter?.notifyItemChanged(position)
      }

      override fun removeThread(position: Int) {
        mThreads.removeAt(position)
        binding.threadsRecyclerView.adapter?.notifyItemRemoved(position)
      }

      override fun startLoading() = this@ForumThreadListFragment.startLoading()
      override fun stopLoading() = this@ForumThreadListFragment.stopLoading()
    })

    // A new-post notification triggers the same full reload as a swipe refresh.
    NotificationCenter.defaultCenter().addFunctionForNotification("NewPostNotification") {
      val removedCount = mThreads.size
      mThreads.clear()
      binding.threadsRecyclerView.adapter?.notifyItemRangeRemoved(0, removedCount)
      getThreads()
    }
  }

  override fun onStart() {
    super.onStart()
    // Fetches only when the list is empty, so coming back to the fragment keeps the pages already
    // loaded.
    if (mThreads.isEmpty()) getThreads()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    NotificationCenter.defaultCenter().removeFunctionForNotification("NewPostNotification") {}
  }

  private fun startLoading() {
    isLoading = true
    binding.loadingIndicator.show()
  }

  private fun stopLoading() {
    binding.loadingIndicator.hide()
    // Also ends the swipe-refresh spinner started by the user.
    binding.swipeRefreshLayout.isRefreshing = false
    isLoading = false
  }

  private fun handlePlaceholder() {
    // The placeholder is hidden while there are threads; otherwise its message depends on whether
    // favorites are shown.
    binding.placeholder.hide(mThreads.isNotEmpty())
    if (mThreads.isEmpty()) {
      if (isFavorites) {
        binding.placeholder.setInfo(Placeholder.ImageType.NONE, R.string.no_forum_favorites)
      } else {
        binding.placeholder.setInfo(Placeholder.ImageType.NONE, R.string.no_forum_posts)
      }
    }
  }

  fun reloadForumThreads(isFavorites: Boolean) {
    this.isFavorites = isFavorites
    val removedCount = mThreads.size
    mThreads.clear()
    binding.threadsRecyclerView.adapter?.notifyItemRangeRemoved(0, removedCount)
    getThreads()
  }

  fun setLanguage(language: String) {
    this.language = language
    val removedCount = mThreads.size
    mThreads.clear()
    binding.threadsRecyclerView.adapter?.notifyItemRangeRemoved(0, removedCount)
    getThreads()
  }

  private fun getThreads() {
    // Returns without any loading state when the fragment is detached or its activity is
    // finishing.
    if (!isAdded || requireActivity().isFinishing) return
    // When offline, only a toast is shown and no request is made.
    if (!ConnectionState.isOnline(requireActivity())) {
      Toasty.error(requireActivity(), getString(R.string.not_connected), Toast.LENGTH_SHORT).show()
      return
    }

    startLoading()
    lifecycleScope.launch {
      try {
        // Pages are requested after the id of the last loaded thread
        val response = ForumApiRepository.getThreads(mThreads.lastOrNull()?.id, isFavorites, language.lowercase(Locale.getDefault()))
        withContext(Dispatchers.Main) {
          if (isAdded) {
            if (response.body() != null) {
              val newThreads = response.body()!!
              // In favorites mode an empty page adds nothing and keeps the loaded favorites; the
              // finally block still stops loading and shows the placeholder when there are none.
              if (isFavorites && newThreads.isEmpty()) {
                return@withContext
              }

              // Threads already present are replaced in place, and new ones are appended and
              // announced as one range, e.g. 40 loaded plus a page of 20 with 2 repeats gives 2
              // change notices and notifyItemRangeInserted(40, 18).
              val originalSize = mThreads.size
              val threadIds = mThreads.map { it.id }
              for (newThread in newThreads) {
                if (newThread.id in threadIds) {
                  val index = threadIds.indexOf(newThread.id)
                  mThreads[index] = newThread
                  binding.threadsRecyclerView.adapter?.notifyItemChanged(index)
                } else mThreads.add(newThread)
              }
              // The new-post button becomes visible only after a page with a body has arrived.
              binding.newPostFloatingButton.visibility = View.VISIBLE
              binding.threadsRecyclerView.adapter?.notifyItemRangeInserted(originalSize, mThreads.size - originalSize)
            } else {
              // A response with no body is passed to ErrorHandler instead.
              ErrorHandler.showError(requireContext(), response)
            }
          }
        }
      } catch (e: Exception) {
        if (isAdded) withContext(Dispatchers.Main) {
          ErrorHandler.showError(requireContext(), e)
        }
      } finally {
        // Runs after success, a failure or the early return for empty favorites, so loading always
        // stops and the placeholder matches the list.
        withContext(Dispatchers.Main) {
          stopLoading()
          handlePlaceholder()
        }
      }
    }
  }
}
