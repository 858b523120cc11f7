/*
 * Binds a list of ForumThread items into RecyclerView rows and turns taps on a row into profile,
 * options-menu, like, favorite, like-list and delete actions. A holder's build method fills every
 * view from the thread at its current binding position and sets the click listeners again, so a
 * recycled row does not keep handlers from an earlier thread. Like and favorite taps change the
 * thread object inside the shared threads list first. They then ask the delegate to refresh that
 * row and send the new state to ForumApiRepository in the activity's lifecycleScope. Deletion
 * waits for a confirmation and wraps the request in delegate startLoading and stopLoading calls.
 * It finds the row again by id before asking the delegate to remove it.
 */
package com.dorromex.dorromex.activity.forum.adapter

import android.content.Context
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.google.android.material.snackbar.Snackbar
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.forum.ForumService
import com.dorromex.dorromex.activity.forum.LikeListFragment
import com.dorromex.dorromex.activity.login.LoginActivity
import com.dorromex.dorromex.activity.profile.ProfileActivity
import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.ForumThread
import com.dorromex.dorromex.databinding.ListForumThreadsBinding
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.getDifferenceString
import com.dorromex.dorromex.utils.isAppMod
import com.dorromex.dorromex.utils.isDev
import com.dorromex.dorromex.utils.isLoggedIn
import com.dorromex.dorromex.utils.isNightMode
import com.dorromex.dorromex.utils.isUserMod
import com.dorromex.dorromex.utils.lightVibration
import com.dorromex.dorromex.utils.withLetterSuffix

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The threads list is read in place and its items are changed by like and favorite taps. The
 * constructor userId is the value sent with like requests, while showOptions reads the current
 * user id from UserRepository instead.
 */
class ForumThreadsAdapter(val threads: List<ForumThread>, val activity: FragmentActivity,
                          val userId: String, val delegate: ForumThreadInterface) :
    RecyclerView.Adapter<ForumThreadsAdapter.ForumThreadsHolder>() {

    companion object {
        /**
         * A userId takes priority over a username, and with neither one set nothing is opened.
         * thumbUrl is passed to ProfileActivity in both branches.
         */
        fun showProfileActivity(context: Context, userId: String? = null, username: String? = null,
                                thumbUrl: String? = null) {
            when {
                userId != null -> {
                    context.startActivity(ProfileActivity.createInstance(context, userId, thumbUrl = thumbUrl))
                }
                username != null -> {
                    // A profile by username is not opened for "dorromex", in any letter case.
                    if (username.lowercase() != "dorromex") {
                        context.startActivity(ProfileActivity.createInstance(context, username = username,
                            thumbUrl = thumbUrl))
                    }
                }
            }
        }

        fun getUsernameSpannable(context: Context, username: String): SpannableString {
            val extraUsername = " @" + username
            val spannable = SpannableString(extraUsername)
            spannable.setSpan(RelativeSizeSpan(.75f), 0, extraUsername.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.grayLabel)),
                0, extraUsername.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            return spannable
        }
    }

    /**
     * Most handlers look up threads[bindingAdapterPosition] when they run, not when the row is
     * bound, so they act on the item the row holds at that moment.
     */
    inner class ForumThreadsHolder(val binding: ListForumThreadsBinding): RecyclerView.ViewHolder(binding.root) {
        fun build() {
            // build is only called from onBindViewHolder, so the holder is bound and the position
            // indexes threads.
            val thread = threads[bindingAdapterPosition]
            val context = binding.root.context
            // Only the night-mode branch sets a background; in day mode the inflated background is
            // left as it is.
            if (context.isNightMode()) {
                binding.constraintLayout.setBackgroundResource(R.color.colorPrimary)
            }
            binding.userTextview.text = thread.name
            val username = thread.username
            // With name "Alex" and username "alex" the label reads "Alex @alex", with the suffix
            // smaller and gray. A null username leaves only the name.
            if (username != null) {
                binding.userTextview.append(getUsernameSpannable(binding.root.context, username))
            }
            // createdAt is used as epoch milliseconds by Date(long), and the helper turns it into
            // a relative time text.
            binding.dateTextview.text = Date(thread.createdAt).getDifferenceString(binding.root.context)
            binding.titleTextview.text = thread.title
            binding.contentTextview.text = thread.content
            // Counts are shown in short form through withLetterSuffix; the raw counts are used
            // further down for the accessibility strings.
            binding.viewsTextview.text = thread.viewCount.withLetterSuffix()
            binding.commentsTextview.text = thread.commentCount.withLetterSuffix()
            binding.likesTextview.text = thread.likeCount.withLetterSuffix()
            binding.contentTextview.setTextIsSelectable(false)

            binding.imageview.load(thread.thumb, thread.name)
            // Visibility is set in both branches because a recycled row may still show the media
            // of a previous thread.
            if (thread.mediaUrl != null) {
                binding.mediaImageview.visibility = View.VISIBLE
                binding.mediaImageview.load(thread.mediaUrl) {
                    placeholder(com.ethanhua.skeleton.R.color.light_transparent)
                }
                // Rebuilds the image's shape so all four corners are rounded by 12 pixels.
                binding.mediaImageview.shapeAppearanceModel = binding.mediaImageview.shapeAppearanceModel.toBuilder()
                    .setAllCornerSizes(12f)
                    .build()
            } else
                binding.mediaImageview.visibility = View.GONE
            // A poll takes the place of the text content. Clicks on the poll view are forwarded to
            // the root, so tapping the poll opens the thread like the rest of the row.
            if (thread.poll != null) {
                binding.pollView.setData(thread.poll!!)
                binding.pollView.isListView(true)
                binding.contentTextview.visibility = View.GONE
                binding.pollView.visibility = View.VISIBLE
                binding.pollView.setOnClickListener(null)
                binding.pollView.setOnClickListener { binding.root.performClick() }
            } else {
                binding.contentTextview.visibility = View.VISIBLE
                binding.pollView.visibility = View.GONE
            }

            // Only the first role is shown. INVISIBLE, unlike GONE, keeps the chip group's space,
            // so rows without roles keep the same height.
            if (!thread.roles.isNullOrEmpty()) {
                binding.userRoleChip.text = thread.roles!![0]
                binding.userRolesChipgroup.visibility = View.VISIBLE
            } else
                binding.userRolesChipgroup.visibility = View.INVISIBLE

            // The same drawable variable is reused for each compound icon set below.
            var drawable: Drawable? = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_forum)!!
            binding.commentsTextview.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            drawable = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_view)!!
            binding.viewsTextview.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

            // The filled bookmark is tinted light_blue with SRC_ATOP. BlendModeColorFilter exists
            // from API 29 (Q), so older versions use the deprecated PorterDuff overload.
            if (thread.userFavorited) {
                drawable = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_bookmark_full)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    drawable?.colorFilter = BlendModeColorFilter(
                        ContextCompat.getColor(binding.root.context, R.color.light_blue), BlendMode.SRC_ATOP)
                } else {
                    @Suppress("DEPRECATION")
                    drawable?.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.light_blue),
                        PorterDuff.Mode.SRC_ATOP)
                }
                binding.favoriteButton.setImageDrawable(drawable)
            } else
                binding.favoriteButton.setImageResource(R.drawable.ic_bookmark_empty)
            // Same tinting as the bookmark, but light_red on the filled heart. An unliked row
            // falls back to the empty heart by resource id.
            if (thread.userLiked) {
                drawable = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_like_full)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    drawable?.colorFilter = BlendModeColorFilter(
                        ContextCompat.getColor(binding.root.context, R.color.light_red), BlendMode.SRC_ATOP)
                } else {
                    @Suppress("DEPRECATION")
                    drawable?.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.light_red),
                        PorterDuff.Mode.SRC_ATOP)
                }
                binding.likesTextview.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            } else
                binding.likesTextview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_empty, 0, 0, 0)
            // Row description for screen readers, built from the texts already formatted above.
            // The counts go through plurals with the raw numbers, so a likeCount of 1 and of 5
            // pick different quantity forms. The image phrase is empty when there is no media, and
            // the triple-quoted string keeps its line breaks and indentation.
            binding.root.contentDescription = """
                    ${thread.name}, ${binding.dateTextview.text}.
                    ${binding.titleTextview.text}.
                    ${binding.contentTextview.text}.
                    ${if (thread.mediaUrl != null) binding.root.context.getString(R.string.forum_list_image_accessibility) else ""}
                    ${binding.root.context.resources.getQuantityString(R.plurals.forum_list_like_accessibility,
                thread.likeCount, thread.likeCount)},
                    ${binding.root.context.resources.getQuantityString(R.plurals.forum_list_comment_accessibility,
                thread.commentCount, thread.commentCount)},
                    ${binding.root.context.resources.getQuantityString(R.plurals.forum_list_view_accessibility,
                thread.viewCount, thread.viewCount)}
                    """
            binding.likesTextview.contentDescription = binding.root.context.resources.getQuantityString(
                R.plurals.forum_list_like_accessibility, thread.likeCount, thread.likeCount)
            // The favorite button describes what a tap would do, so the text flips with
            // userFavorited.
            binding.favoriteButton.contentDescription = binding.root.context.getString(
                if (thread.userFavorited) R.string.forum_list_unfavorite_button_accessibility
                else R.string.forum_list_favorite_button_accessibility)

            listOf(binding.imageview, binding.userTextview, binding.dateTextview, binding.optionsButton,
                binding.favoriteButton, binding.likesTextview, binding.root).forEach {
                it.setOnClickListener(null)
            }

            // Avatar, name and date all lead to the author's profile.
            binding.imageview.setOnClickListener { showProfile() }
            binding.userTextview.setOnClickListener { showProfile() }
            binding.dateTextview.setOnClickListener { showProfile() }
            binding.optionsButton.setOnClickListener { showOptions() }
            binding.favoriteButton.setOnClickListener { favoriteThread() }
            binding.likesTextview.setOnClickListener { likeThread() }

            // This handler captures the thread bound now and hands that object to the delegate.
            binding.root.setOnClickListener { delegate.openThreadActivity(thread) }

            binding.likesTextview.setOnLongClickListener(null)
            // Long-press shows the like list with a vibration; returning true consumes the event
            // so no normal click follows.
            binding.likesTextview.setOnLongClickListener { showLikeList(true); true }
            // Only dev contexts get a long-press on the view count.
            if (binding.root.context.isDev) {
                binding.viewsTextview.setOnLongClickListener(null)
                binding.viewsTextview.setOnLongClickListener { showViewList(); true }
            }
        }

        /**
         * Threads whose roles contain "official" open no profile. A null roles list counts as not
         * official, because the safe call yields null, which is not true. The profile is opened by
         * userId, so the username branch of showProfileActivity is not reached from here.
         */
        private fun showProfile() {
            val thread = threads[bindingAdapterPosition]
            if (thread.roles?.contains("official") != true) {
                showProfileActivity(binding.root.context, thread.userId, thumbUrl = thread.thumb)
            }
        }

        /**
         * The menu is built fresh on each tap. Every item uses the row position as its group id
         * and a numeric id that the click listener below maps to an action. For example, a
         * logged-in user without dev or mod flags, viewing another user's thread with 3 likes that
         * they cannot delete, gets three items: see likes, report and mute.
         */
        private fun showOptions() {
            val thread = threads[bindingAdapterPosition]
            // This local userId, read from UserRepository, hides the adapter's constructor
            // property inside this method.
            val userId = UserRepository.getUserId(binding.root.context)
            val popupMenu = PopupMenu(binding.root.context, binding.optionsButton)
            if (thread.likeCount > 0)
                popupMenu.menu.add(bindingAdapterPosition, 119, Menu.NONE,
                    binding.root.context.getString(R.string.see_likes))
            // Report is offered on other users' threads even when logged out.
            if (thread.userId != userId)
                popupMenu.menu.add(bindingAdapterPosition, 121, Menu.NONE,
                    binding.root.context.getString(R.string.report_comment))
            if (binding.root.context.isLoggedIn() && thread.userId != userId)
                popupMenu.menu.add(bindingAdapterPosition, 122, Menu.NONE,
                    binding.root.context.getString(R.string.mute))
            // Delete is added when the user can delete the thread, is a dev, or is an app mod. The
            // branches are exclusive, so id 123 is added at most once.
            if (binding.root.context.isLoggedIn()) {
                if (thread.userCanDelete || binding.root.context.isDev)
                    popupMenu.menu.add(bindingAdapterPosition, 123, Menu.NONE,
                        binding.root.context.getString(R.string.delete))
                else {
                    if (binding.root.context.isAppMod) {
                        popupMenu.menu.add(bindingAdapterPosition, 123, Menu.NONE,
                            binding.root.context.getString(R.string.delete))
                    }
                }
            }
            if (binding.root.context.isLoggedIn() && binding.root.context.isDev)
                popupMenu.menu.add(bindingAdapterPosition, 124, Menu.NONE, "Metadata")
            // Ban needs a login, at least one of the dev, app-mod or user-mod flags, and a thread
            // by someone else.
            if (binding.root.context.isLoggedIn() && (binding.root.context.isDev ||
                        binding.root.context.isAppMod || binding.root.context.isUserMod())) {
                if (thread.userId != userId)
                    popupMenu.menu.add(bindingAdapterPosition, 125, Menu.NONE,
                        binding.root.context.getString(R.string.ban))
            }
            // The listener returns true for every item, marking each click as handled.
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    119 -> showLikeList(false)
                    121 -> ForumService.showReportDialog(activity.lifecycleScope, activity, thread.id, null)
                    122 -> ForumService.muteUser(binding.root.context, activity.lifecycleScope, thread.userId,
                        thread.name)
                    123 -> deleteThread()
                    124 -> ForumService.getThreadMetadata(activity.lifecycleScope, binding.root.context, thread.id,
                        null)
                    125 -> ForumService.banUser(binding.root.context, activity.lifecycleScope, thread.id, null)
                }
                true
            }
            popupMenu.show()
        }

        /**
         * Logged-out users get a snackbar with a login action instead. Otherwise the flag is
         * flipped on the list item before the request, so the row updates at once. The request
         * sends the new value, read back from the list at the current position.
         */
        private fun favoriteThread() {
            if (!binding.root.context.isLoggedIn()) {
                Snackbar.make(binding.likesTextview, R.string.forum_login_favorite_thread, Snackbar.LENGTH_LONG)
                    .setAction(R.string.login) {
                        binding.root.context.startActivity(Intent(binding.root.context, LoginActivity::class.java))
                    }.show()
                return
            }
            val thread = threads[bindingAdapterPosition]
            thread.userFavorited = !thread.userFavorited
            delegate.updateThreadForLikeOrFavorite(thread, bindingAdapterPosition)

            activity.lifecycleScope.launch {
                ForumApiRepository.favoriteThread(thread.id, threads[bindingAdapterPosition].userFavorited)
            }
        }

        /**
         * The count is changed before the flag flips. With likeCount 4 and userLiked false, a tap
         * gives 5 and true, and a second tap gives 4 and false. The request carries the adapter's
         * constructor userId and the new liked state.
         */
        private fun likeThread() {
            if (!binding.root.context.isLoggedIn()) {
                Snackbar.make(binding.likesTextview, R.string.forum_login_like_thread, Snackbar.LENGTH_LONG)
                    .setAction(R.string.login) {
                        binding.root.context.startActivity(Intent(binding.root.context, LoginActivity::class.java))
                    }.show()
                return
            }
            val thread = threads[bindingAdapterPosition]
            thread.likeCount += (if (thread.userLiked) -1 else 1)
            thread.userLiked = !thread.userLiked
            delegate.updateThreadForLikeOrFavorite(thread, bindingAdapterPosition)

            activity.lifecycleScope.launch {
                ForumApiRepository.likeThread(thread.id, userId, threads[bindingAdapterPosition].userLiked)
            }
        }

        /**
         * Nothing opens when there are no likes. haptic is true on the long-press path and false
         * when called from the options menu.
         */
        private fun showLikeList(haptic: Boolean) {
            val thread = threads[bindingAdapterPosition]
            if (thread.likeCount == 0) return
            if (haptic) {
                activity.window.decorView.rootView.lightVibration()
            }
            LikeListFragment.createInstance(thread.id, null, thread.likeCount)
                .show(activity.supportFragmentManager, "LikeListFragment")
        }

        /**
         * Reuses LikeListFragment with the view count and a true fourth argument; this is reached
         * only from the dev long-press.
         */
        private fun showViewList() {
            val thread = threads[bindingAdapterPosition]
            if (thread.viewCount == 0) return
            activity.window.decorView.rootView.lightVibration()
            LikeListFragment.createInstance(thread.id, null, thread.viewCount, true)
                .show(activity.supportFragmentManager, "LikeListFragment")
        }

        /**
         * Loading starts only after the user confirms. The id is taken at confirm time, and after
         * success the index is looked up again by id, because positions can shift while the
         * request runs. If the thread is no longer in the list, nothing is removed. The finally
         * block stops loading after success, an error response or an exception. An error response
         * without a body shows no message.
         */
        private fun deleteThread() {
            ForumService.showAlertConfirmation(binding.root.context, R.string.confirm_forum_post_deletion, null,
                R.string.delete) {
                delegate.startLoading()
                val id = threads[bindingAdapterPosition].id

                activity.lifecycleScope.launch {
                    try {
                        val response = ForumApiRepository.deleteThread(id)
                        withContext(Dispatchers.Main) {
                            if (response.isSuccessful) {
                                val index = threads.indexOfFirst { it.id == id }
                                if (index >= 0) delegate.removeThread(index)
                            } else if (response.errorBody() != null) {
                                ErrorHandler.showError(binding.root.context, response)
                            }
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            ErrorHandler.showError(binding.root.context, e)
                        }
                    } finally {
                        withContext(Dispatchers.Main) {
                            delegate.stopLoading()
                        }
                    }
                }
            }
        }
    }

    /**
     * The row is inflated without attaching it to the parent; the RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ForumThreadsHolder {
        return ForumThreadsHolder(ListForumThreadsBinding
            .inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun getItemCount(): Int = threads.size

    /**
     * position is not passed on; build reads bindingAdapterPosition itself.
     */
    override fun onBindViewHolder(holder: ForumThreadsHolder, position: Int) {
        holder.build()
    }

}
