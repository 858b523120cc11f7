/*
 * Runs the Social tab by keeping two child fragments in forumContentLayout and finding them again
 * by tag rather than holding them in fields, so the getters still work after the fragment is
 * recreated. The thread list is added once. A search hides it and adds the search list, and
 * cancelling removes the search list and shows the thread list again. Toolbar callbacks arrive
 * through ForumToolBarActions: the language menu and the favorite filter drive the thread list,
 * while profile, chat and notification clicks open activities. Each onResume refreshes the
 * notification and unread-chat badges when a user is logged in.
 */
package com.dorromex.dorromex.activity.social

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.chat.ChatListActivity
import com.dorromex.dorromex.activity.forum.ForumSearchThreadListFragment
import com.dorromex.dorromex.activity.forum.ForumThreadListFragment
import com.dorromex.dorromex.activity.profile.ProfileActivity
import com.dorromex.dorromex.activity.social.notifications.NotificationsActivity
import com.dorromex.dorromex.api.NotificationRepository
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.databinding.FragmentForumMainBinding
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.utils.hideKeyboard
import com.dorromex.dorromex.utils.isLoggedIn
import com.dorromex.dorromex.view.ForumToolBarActions
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The Social tab: the forum toolbar over the thread list, which a search swaps for the search
 * results until it is cancelled.
 */
class SocialMainFragment : Fragment(R.layout.fragment_forum_main), ForumToolBarActions {
    private lateinit var binding: FragmentForumMainBinding

    /**
     * Casts without a null check, so it may only be read after onViewCreated has added the thread
     * fragment under TAG_THREADS.
     */
    private val threadList get() = childFragmentManager.findFragmentByTag(TAG_THREADS) as ForumThreadListFragment
    /**
     * Null whenever no search is showing; search and cancelSearch use that null as their state
     * flag.
     */
    private val searchList get() = childFragmentManager.findFragmentByTag(TAG_SEARCH) as ForumSearchThreadListFragment?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentForumMainBinding.bind(view)

        // After recreation the child manager restores the earlier fragments, so adding again would
        // stack a second thread list. commitNow makes the new fragment findable by tag at once,
        // which the threadList getter relies on.
        if (childFragmentManager.findFragmentByTag(TAG_THREADS) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.forumContentLayout, ForumThreadListFragment(), TAG_THREADS)
                .commitNow()
        }

        val toolbar = binding.forumToolbar
        toolbar.setActions(this)
        toolbar.setLanguageText(Locale.getDefault().language.uppercase())
        // The toolbar collapses its top row while the search field has focus and expands it again
        // when focus leaves.
        toolbar.searchEditText.setOnFocusChangeListener { _, hasFocus -> toolbar.collapseTop(hasFocus) }
        // Only the keyboard's search action is consumed; returning false leaves every other action
        // to its default handling.
        toolbar.searchEditText.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            search(textView.text.toString())
            true
        }
        toolbar.cancelButton.setOnClickListener { cancelSearch() }
    }

    override fun onResume() {
        super.onResume()
        updateBadges()
    }

    private fun search(text: String) {
        // Blank queries return before anything changes, so typing only spaces leaves the current
        // list in place.
        if (text.isBlank()) return
        requireContext().hideKeyboard(binding.forumToolbar.searchEditText)
        // Only the first search swaps fragments. A later search reuses the existing search list,
        // clearing the old results before asking for new ones.
        if (searchList == null) {
            childFragmentManager.beginTransaction()
                .hide(threadList)
                .add(R.id.forumContentLayout, ForumSearchThreadListFragment(), TAG_SEARCH)
                .commitNow()
        }
        searchList?.clearThreads()
        searchList?.searchThreads(text)
    }

    private fun cancelSearch() {
        val toolbar = binding.forumToolbar
        toolbar.searchEditText.text.clear()
        toolbar.searchEditText.clearFocus()
        toolbar.collapseTop(false)
        requireContext().hideKeyboard(toolbar.searchEditText)
        // With no search showing, only the toolbar is reset. Otherwise the search list is removed
        // rather than hidden, so the next search starts with a new fragment.
        searchList?.let {
            childFragmentManager.beginTransaction().remove(it).show(threadList).commitNow()
        }
    }

    /**
     * The bell's count of unseen notifications and the chat button's count of unread messages.
     */
    private fun updateBadges() {
        // A logged-out user or a missing stored user id skips both requests, and the badges keep
        // what they showed.
        if (!requireContext().isLoggedIn()) return
        val userId = UserRepository.getUserId(requireContext()) ?: return
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed instead of writing into an old binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // Both requests share one try. A failure of the notification count therefore also
            // skips the chat count, and errors are only logged.
            try {
                // An unsuccessful Retrofit response has a null body, so that badge is left
                // unchanged.
                NotificationRepository.getNotificationCount().body()?.let {
                    binding.forumToolbar.setNotificationBadge(it.count)
                }
                UserApiRepository.getUserProfileUnreadMessageCount(userId).body()?.let {
                    binding.forumToolbar.setChatMessageCountBadge(it.count)
                }
            } catch (e: Exception) {
                Log.e("SocialMainFragment", e.toString())
            }
        }
    }

    override fun onProfileClick() {
        startActivity(ProfileActivity.createInstance(requireContext(), UserRepository.getUserId(requireContext())))
    }

    override fun onChatClick() {
        if (requireContext().isLoggedIn()) {
            startActivity(Intent(requireContext(), ChatListActivity::class.java))
        } else {
            Toasty.info(requireContext(), getString(R.string.forum_login_chat), Toast.LENGTH_LONG).show()
        }
    }

    override fun onNotificationsClick() {
        startActivity(Intent(requireContext(), NotificationsActivity::class.java))
    }

    override fun onLanguageClick() {
        PopupMenu(requireContext(), binding.forumToolbar).apply {
            // Entries are upper-case titles. The chosen title is shown as is and lowercased again
            // for the thread list; for example, "PT" becomes "pt".
            FORUM_LANGUAGES.forEach { menu.add(it.uppercase()) }
            setOnMenuItemClickListener { item ->
                binding.forumToolbar.setLanguageText(item.title.toString())
                threadList.setLanguage(item.title.toString().lowercase())
                true
            }
        }.show()
    }

    override fun onMoreOptionsClick() {
        PopupMenu(requireContext(), binding.forumToolbar.moreOptionsButton).apply {
            menu.add(R.string.favorite_posts)
            setOnMenuItemClickListener {
                // Choosing favorites first cancels any search, so the filtered thread list is the
                // one that is visible.
                if (requireContext().isLoggedIn()) {
                    cancelSearch()
                    binding.forumToolbar.toggleFavoriteFilter(true)
                    threadList.reloadForumThreads(true)
                } else {
                    Toasty.info(requireContext(), getString(R.string.forum_login_favorite), Toast.LENGTH_LONG).show()
                }
                true
            }
        }.show()
    }

    override fun onFavoriteFilterClick() {
        // Turns the favorite filter off and reloads the unfiltered threads.
        binding.forumToolbar.toggleFavoriteFilter(false)
        threadList.reloadForumThreads(false)
    }

    companion object {
        /**
         * These tags must stay stable, because fragments restored after recreation are found only
         * by them.
         */
        private const val TAG_THREADS = "ForumThreadListFragment"
        private const val TAG_SEARCH = "ForumSearchThreadListFragment"
        private val FORUM_LANGUAGES = listOf("en", "pt", "es")
    }
}
