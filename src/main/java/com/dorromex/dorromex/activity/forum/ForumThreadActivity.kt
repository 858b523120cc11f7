/*
 * Shows one forum thread and its comments as a live list kept in sync over a Socket.IO connection,
 * with a compose bar for new comments, edits, replies, a cropped image attachment and @mention
 * lookup. Once loaded, mItems holds the thread at index 0 and comments after it;
 * ForumThreadAdapter maps index 0 to the thread card and every other index to a comment row, so
 * lookups that filter out comments add one to get an adapter position. onCreate opens the socket
 * and registers listeners: the first thread-data event builds the list, and later events patch
 * counts or add, edit and remove comments. User actions go out as socket emits or as
 * ForumApiRepository calls, and finish() hands the current thread back to the caller through
 * Contract.
 */
package com.dorromex.dorromex.activity.forum

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ImageDecoder
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import coil.Coil
import coil.request.ImageRequest
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.hendraanggrian.appcompat.widget.Mention
import com.hendraanggrian.appcompat.widget.MentionArrayAdapter
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.forum.adapter.ForumThreadsAdapter
import com.dorromex.dorromex.activity.forum.post.ForumPostEditActivity
import com.dorromex.dorromex.activity.login.LoginActivity
import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.ForumComment
import com.dorromex.dorromex.api.ForumThread
import com.dorromex.dorromex.api.RetrofitInstance
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.api.SERVER_URL
import com.dorromex.dorromex.databinding.ActivityForumThreadBinding
import com.dorromex.dorromex.databinding.ListForumCommentsBinding
import com.dorromex.dorromex.databinding.ListForumThreadsBinding
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.utils.getDifferenceString
import com.dorromex.dorromex.utils.hideKeyboard
import com.dorromex.dorromex.utils.isAppMod
import com.dorromex.dorromex.utils.isDev
import com.dorromex.dorromex.utils.isLoggedIn
import com.dorromex.dorromex.utils.isNightMode
import com.dorromex.dorromex.utils.isUserMod
import com.dorromex.dorromex.utils.lightVibration
import com.dorromex.dorromex.utils.withLetterSuffix
import es.dmoral.toasty.Toasty
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.io.ByteArrayOutputStream
import java.net.URI
import java.net.URISyntaxException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ForumThreadActivity : AppCompatActivity() {
    /**
     * Intent extra keys. KEY_THREAD_ID and KEY_SCROLL_TO_COMMENT are read in onCreate with 0 as
     * the default. KEY_UPDATED_THREAD_ID carries the JSON result that finish writes and
     * Contract.parseResult reads.
     */
    companion object {
        const val KEY_THREAD_ID = "ThreadIdIntent"
        const val KEY_SCROLL_TO_COMMENT = "ScrollToCommentIntent"
        const val KEY_UPDATED_THREAD_ID = "UpdatedThreadIdIntent"
    }

    /**
     * Adapter over the activity's item list. It receives the mItems object itself, so in-place
     * changes made by the socket listeners and the holders show up here once the matching notify
     * call runs. Whenever mItems is replaced with a new list, a new adapter instance is set on the
     * RecyclerView.
     */
    inner class ForumThreadAdapter(
        val items: MutableList<Any>,
    ) : RecyclerView.Adapter<ForumThreadAdapter.BaseViewHolder<*>>() {

        override fun getItemCount(): Int =
            items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            // View type 0 comes only from position 0 in getItemViewType, so exactly one thread
            // card is inflated and every other row is a comment row.
            return if (viewType == 0) {
                val binding = ListForumThreadsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ForumThreadHolder(binding)
            } else {
                val binding = ListForumCommentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ForumCommentsHolder(binding)
            }
        }

        /**
         * The holder cast follows the view type. Each bind then casts items at its position, so
         * index 0 must be a ForumThread and every other index a ForumComment, or a
         * ClassCastException is thrown.
         */
        override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
            if (position == 0)
                (holder as ForumThreadHolder).bind()
            else
                (holder as ForumCommentsHolder).bind()
        }

        override fun getItemViewType(position: Int): Int =
            when (position) {
                0 -> 0
                else -> 1
            }

        /**
         * The type parameter only labels which item a subclass shows. bind receives nothing and
         * reads its item from items at bindingAdapterPosition.
         */
        abstract inner class BaseViewHolder<T>(itemView: ViewBinding) : RecyclerView.ViewHolder(itemView.root) {
            abstract fun bind()
        }

        /**
         * Holder for the thread card. Every action method re-reads the thread from items at
         * bindingAdapterPosition when it runs, so it acts on whatever row 0 holds at click time
         * rather than at bind time.
         */
        inner class ForumThreadHolder(
            val binding: ListForumThreadsBinding,
        ) : BaseViewHolder<ForumThread>(binding) {
            override fun bind() {
                val thread = items[bindingAdapterPosition] as ForumThread

                (binding.forumMaterialCardView.layoutParams as ViewGroup.MarginLayoutParams)
                    .apply { setMargins(0, 4, 0, 4) }
                    .let(binding.forumMaterialCardView::setLayoutParams)

                // Only the night-mode case sets a background. In day mode the layout keeps the
                // background it already has.
                if (binding.root.context.isNightMode())
                    binding.constraintLayout.setBackgroundResource(R.color.colorPrimary)

                binding.userTextview.text = thread.name
                // The username is appended after the display name as a spannable, and only when
                // the thread has one.
                thread.username?.also { username ->
                    binding.userTextview.append(ForumThreadsAdapter.getUsernameSpannable(binding.root.context, username))
                }

                // createdAt is passed to the Date(long) constructor, so it is treated as epoch
                // milliseconds.
                binding.dateTextview.text = Date(thread.createdAt).getDifferenceString(binding.root.context)

                binding.titleTextview.text = thread.title
                binding.contentTextview.text = thread.content
                binding.viewsTextview.text = thread.viewCount.withLetterSuffix()
                binding.commentsTextview.text = thread.commentCount.withLetterSuffix()

                binding.likesTextview.text = thread.likeCount.withLetterSuffix()

                // Make Title and Content selectable
                binding.titleTextview.setTextIsSelectable(true)
                binding.contentTextview.setTextIsSelectable(true)

                // Media
                if (thread.mediaUrl != null) {
                    binding.mediaImageview.visibility = View.VISIBLE

                    binding.mediaImageview
                        .apply {
                            // Coil loads the URL into this view asynchronously and shows the
                            // placeholder color until then. The 12f corner rounding below is
                            // applied whatever the load outcome.
                            val url = thread.mediaUrl
                            Coil.imageLoader(context).enqueue(
                                ImageRequest.Builder(context)
                                    .data(url)
                                    .target(this)
                                    .placeholder(com.ethanhua.skeleton.R.color.light_transparent)
                                    .build()
                            )
                        }
                    binding.mediaImageview.shapeAppearanceModel = binding.mediaImageview
                        .shapeAppearanceModel
                        .toBuilder()
                        .setAllCornerSizes(12f)
                        .build()
                } else {
                    binding.mediaImageview.visibility = View.GONE
                }

                // Poll
                if (thread.poll != null) {
                    // A poll replaces the content text: the poll view is shown and contentTextview
                    // is hidden. The else branch restores both, which matters because this holder
                    // can be rebound after the thread changes.
                    binding.pollView.setData(thread.poll!!)
                    binding.pollView.isListView(false)
                    binding.contentTextview.visibility = View.GONE
                    binding.pollView.visibility = View.VISIBLE
                } else {
                    binding.contentTextview.visibility = View.VISIBLE
                    binding.pollView.visibility = View.GONE
                }

                // Only the first role is shown. INVISIBLE rather than GONE keeps the chip group's
                // space in the layout when there are no roles.
                if (thread.roles?.isNotEmpty() == true) {
                    binding.userRoleChip.text = thread.roles?.get(0)
                    binding.userRolesChipgroup.visibility = View.VISIBLE
                } else {
                    binding.userRolesChipgroup.visibility = View.INVISIBLE
                }

                val commentIcon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_forum)!!
                binding.commentsTextview.setCompoundDrawablesWithIntrinsicBounds(commentIcon, null, null, null)

                val viewIcon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_view)!!
                binding.viewsTextview.setCompoundDrawablesWithIntrinsicBounds(viewIcon, null, null, null)

                // The bookmark icon is tinted light blue with SRC_ATOP. BlendModeColorFilter is
                // used on API 29 and up, and the PorterDuff overload on older versions.
                if (thread.userFavorited) {
                    val favoriteIcon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_bookmark_full)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        favoriteIcon?.let {
                            it.colorFilter = BlendModeColorFilter(
                                ContextCompat.getColor(binding.root.context, R.color.light_blue),
                                BlendMode.SRC_ATOP,
                            )
                        }
                    } else {
                        favoriteIcon?.setColorFilter(
                            ContextCompat.getColor(binding.root.context, R.color.light_blue),
                            PorterDuff.Mode.SRC_ATOP,
                        )
                    }
                    binding.favoriteButton.setImageDrawable(favoriteIcon)
                } else {
                    binding.favoriteButton.setImageResource(R.drawable.ic_bookmark_empty)
                }

                // Same tinting scheme as the bookmark, in light red, applied to the like icon
                // drawn at the start of likesTextview.
                if (thread.userLiked) {
                    val likeIcon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_like_full)!!
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        likeIcon.colorFilter = BlendModeColorFilter(
                            ContextCompat.getColor(binding.root.context, R.color.light_red),
                            BlendMode.SRC_ATOP,
                        )
                    else
                        likeIcon.setColorFilter(
                            ContextCompat.getColor(binding.root.context, R.color.light_red),
                            PorterDuff.Mode.SRC_ATOP,
                        )
                    binding.likesTextview.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null)
                } else {
                    val likeIcon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_like_empty)!!
                    binding.likesTextview.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null)
                }

                binding.imageview.load(thread.thumb, thread.name)

                // Assembled from the texts already set above and from plural strings, so TalkBack
                // reads the whole card as one item. The image sentence is added only when mediaUrl
                // is set. The literal is not trimmed, so its line breaks and indentation stay in
                // the string.
                binding.root.contentDescription = """
                    ${thread.name}, ${binding.dateTextview.text}.
                    ${binding.titleTextview.text}.
                    ${binding.contentTextview.text}.
                    ${if (thread.mediaUrl != null) binding.root.context.getString(R.string.forum_list_image_accessibility) else ""}
                    ${binding.root.context.resources.getQuantityString(R.plurals.forum_list_like_accessibility, thread.likeCount, thread.likeCount)},
                    ${binding.root.context.resources.getQuantityString(R.plurals.forum_list_comment_accessibility, thread.commentCount, thread.commentCount)},
                    ${binding.root.context.resources.getQuantityString(R.plurals.forum_list_view_accessibility, thread.viewCount, thread.viewCount)}
                    """
                binding.likesTextview.contentDescription = binding.root.context.resources.getQuantityString(R.plurals.forum_list_like_accessibility, thread.likeCount, thread.likeCount)
                // Describes the action a tap will perform: the unfavorite wording when the thread
                // is already favorited, and the favorite wording otherwise.
                binding.favoriteButton.contentDescription = binding.root.context.getString(if (thread.userFavorited) R.string.forum_list_unfavorite_button_accessibility else R.string.forum_list_favorite_button_accessibility)

                // Reset click listeners
                arrayOf(
                    binding.imageview,
                    binding.userTextview,
                    binding.dateTextview,
                    binding.optionsButton,
                    binding.favoriteButton,
                    binding.likesTextview,
                ).forEach { it.setOnClickListener (null) }

                // Listen to clicks
                binding.imageview.setOnClickListener { showProfile() }
                binding.userTextview.setOnClickListener { showProfile() }
                binding.dateTextview.setOnClickListener { showProfile() }

                binding.optionsButton.setOnClickListener { showOptions() }
                binding.favoriteButton.setOnClickListener { favoriteThread() }
                binding.likesTextview.setOnClickListener { likeThread() }
                // Mention clicks open a profile by the tapped mention text. The user id and thumb
                // are passed as null.
                binding.titleTextview.setOnMentionClickListener { _, text ->
                    ForumThreadsAdapter.showProfileActivity(binding.root.context, null, text.toString(), null)
                }
                binding.contentTextview.setOnMentionClickListener { _, text ->
                    ForumThreadsAdapter.showProfileActivity(binding.root.context, null, text.toString(), null)
                }
                binding.likesTextview.setOnLongClickListener(null)
                // A long press opens the like list with a vibration. A short press toggles the
                // like through likeThread.
                binding.likesTextview.setOnLongClickListener {
                    showLikeList(true)
                    return@setOnLongClickListener true
                }

                // The long-press view list is registered only when isDev is true. Otherwise
                // neither the reset nor the listener runs for viewsTextview.
                if (isDev) {
                    binding.viewsTextview.setOnLongClickListener(null)
                    binding.viewsTextview.setOnLongClickListener {
                        showViewList()
                        return@setOnLongClickListener true
                    }
                }
            }

            /**
             * Authors with the "official" role get no profile screen. Everyone else opens it by
             * user id with the thread's thumb.
             */
            fun showProfile() {
                val thread = items[bindingAdapterPosition] as ForumThread
                // Skip official users
                if (thread.roles?.contains("official") == true)
                    return
                ForumThreadsAdapter.showProfileActivity(binding.root.context, thread.userId, null, thread.thumb)
            }

            /**
             * Builds the popup from the viewer's rights. Each entry uses the row position as group
             * id and a fixed id from 119 to 126, which the click handler maps back to an action.
             * Example: a logged-in viewer for whom isAppMod is true, viewing another user's thread
             * with userCanDelete false and two likes, gets See likes, Report, Mute, Delete and
             * Ban.
             */
            fun showOptions() {
                val thread = items[bindingAdapterPosition] as ForumThread
                val optionsMenu = PopupMenu(binding.root.context, binding.optionsButton)
                if (thread.likeCount > 0)
                    optionsMenu.menu.add(bindingAdapterPosition, 119, 0, binding.root.context.getString(R.string.see_likes))
                if (isLoggedIn() && thread.userCanDelete)
                    optionsMenu.menu.add(bindingAdapterPosition, 120, 0, binding.root.context.getString(R.string.edit))
                // Report needs no login: it is offered to anyone whose stored userId differs from
                // the author's.
                if (thread.userId != userId)
                    optionsMenu.menu.add(bindingAdapterPosition, 121, 0, binding.root.context.getString(R.string.report_comment))
                if (isLoggedIn() && thread.userId != userId)
                    optionsMenu.menu.add(bindingAdapterPosition, 122, 0, getString(R.string.mute))
                // This condition reduces to: logged in and either userCanDelete, isDev or
                // isAppMod.
                if (isLoggedIn() && !thread.userCanDelete && (binding.root.context.isDev || binding.root.context.isAppMod) || isLoggedIn() && thread.userCanDelete)
                    optionsMenu.menu.add(bindingAdapterPosition, 123, 0, binding.root.context.getString(R.string.delete))
                if (binding.root.context.isDev)
                    optionsMenu.menu.add(bindingAdapterPosition, 124, 0, "Metadata")
                if (isLoggedIn() && binding.root.context.isDev)
                    optionsMenu.menu.add(bindingAdapterPosition, 125, 0, "Bot")
                if (isLoggedIn() && (binding.root.context.isDev || binding.root.context.isAppMod || binding.root.context.isUserMod()) && thread.userId != userId)
                    optionsMenu.menu.add(bindingAdapterPosition, 126, 0, getString(R.string.ban))

                optionsMenu.setOnMenuItemClickListener { item ->
                    when (item?.itemId) {
                        119 -> showLikeList(false)
                        // Opens ForumPostEditActivity. threadEditContract puts the returned thread
                        // in row 0.
                        120 -> threadEditContract.launch(thread)
                        // Passing null as the comment id makes the report target the thread
                        // itself.
                        121 -> ForumService.showReportDialog(lifecycleScope, binding.root.context, thread.id, null)
                        122 -> ForumService.muteUser(binding.root.context, lifecycleScope, thread.userId, thread.name)
                        123 -> deleteThread()
                        124 -> ForumService.getThreadMetadata(lifecycleScope, binding.root.context, thread.id, null)
                        // Bot fills the compose box with generated text through createBotText.
                        125 -> createBotText(thread.id)
                        126 -> ForumService.banUser(binding.root.context, lifecycleScope, thread.id, null)
                    }
                    return@setOnMenuItemClickListener true
                }
                optionsMenu.show()
            }

            /**
             * Logged-out users get a snackbar whose action opens LoginActivity and finishes this
             * screen. Otherwise the flag flips and the row redraws before the request is made. If
             * the request throws, the flag flips back on the main thread and the row redraws
             * again.
             */
            fun favoriteThread() {
                // Validate Session
                if (!binding.root.context.isLoggedIn()) {
                    Snackbar.make(binding.likesTextview, R.string.forum_login_favorite_thread, Snackbar.LENGTH_LONG)
                        .setAction(R.string.login) {
                            startActivity(Intent(this@ForumThreadActivity, LoginActivity::class.java))
                            this@ForumThreadActivity.finish()
                        }
                        .show()
                    return
                }

                val thread = items[bindingAdapterPosition] as ForumThread
                // thread is the same object held in mItems, so the flip already changes the list.
                // The assignment on the next line stores that same object again.
                thread.userFavorited = !thread.userFavorited
                mItems[bindingAdapterPosition] = thread
                notifyItemChanged(bindingAdapterPosition)

                // The request runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed before it completes.
                lifecycleScope.launch {
                    try {
                        ForumApiRepository.favoriteThread(thread.id, thread.userFavorited)
                    } catch (exception: Exception) {
                        // Revert the optimistic update
                        withContext(Dispatchers.Main) {
                            thread.userFavorited = !thread.userFavorited
                            notifyItemChanged(bindingAdapterPosition)
                        }
                    }
                }
            }

            fun likeThread() {
                // Validate Session
                if (!binding.root.context.isLoggedIn()) {
                    Snackbar.make(binding.likesTextview, R.string.forum_login_like_thread, Snackbar.LENGTH_LONG)
                        .setAction(R.string.login) {
                            startActivity(Intent(this@ForumThreadActivity, LoginActivity::class.java))
                            this@ForumThreadActivity.finish()
                        }
                        .show()
                    return
                }

                val thread = items[bindingAdapterPosition] as ForumThread
                // Count and flag change together. Example: likeCount 5 with userLiked false
                // becomes 6 with true. If the request then throws, the revert flips userLiked back
                // to false and adds -1, restoring 5.
                thread.likeCount += if (thread.userLiked) -1 else 1
                thread.userLiked = !thread.userLiked
                mItems[bindingAdapterPosition] = thread
                // The thread is passed as a change payload. This adapter overrides only the
                // two-argument onBindViewHolder, so the full bind still runs.
                notifyItemChanged(bindingAdapterPosition, thread)

                lifecycleScope.launch {
                    try {
                        ForumApiRepository.likeThread(thread.id, userId, thread.userLiked)
                    } catch (exception: Exception) {
                        // Revert the optimistic update
                        withContext(Dispatchers.Main) {
                            thread.userLiked = !thread.userLiked
                            thread.likeCount += if (thread.userLiked) 1 else -1
                            notifyItemChanged(bindingAdapterPosition, thread)
                        }
                    }
                }
            }

            /**
             * Does nothing when there are no likes. Only the long-press path vibrates; the menu
             * entry passes false.
             */
            fun showLikeList(vibrate: Boolean) {
                val thread = items[bindingAdapterPosition] as ForumThread
                if (thread.likeCount == 0)
                    return
                if (vibrate)
                    window.decorView.rootView.lightVibration()
                LikeListFragment.createInstance(thread.id, null, thread.likeCount)
                    .show(supportFragmentManager, "LikeListFragment")
            }

            /**
             * Reuses LikeListFragment with viewCount and a trailing true argument, and does
             * nothing when the view count is zero.
             */
            fun showViewList() {
                val thread = items[bindingAdapterPosition] as ForumThread
                if (thread.viewCount == 0)
                    return
                window.decorView.rootView.lightVibration()
                LikeListFragment.createInstance(thread.id, null, thread.viewCount, true)
                    .show(supportFragmentManager, "LikeListFragment")
            }

            /**
             * The first two lambdas show and hide the activity's loading indicator around
             * ForumService's work. The last one puts the returned text into the compose box.
             */
            fun createBotText(threadId: Int) {
                ForumService.getThreadBotText(
                    binding.root.context,
                    lifecycleScope,
                    threadId,
                    {
                        this@ForumThreadActivity.startLoading()
                    },
                    {
                        this@ForumThreadActivity.stopLoading()
                    },
                ) {
                    this@ForumThreadActivity.binding.editText.setText(it)
                }
            }

            /**
             * Deletion happens only after the confirmation dialog, and it is sent over the socket.
             * No row is removed here; the screen closes when a thread-deleted event reaches
             * onDeletedThread.
             */
            fun deleteThread() {
                ForumService.showAlertConfirmation(binding.root.context, R.string.confirm_forum_post_deletion, null, R.string.delete) {
                    // The position is read inside the confirm callback, so it uses the row's
                    // position at confirmation time.
                    val thread = items[bindingAdapterPosition] as ForumThread
                    socket.emit("delete-thread", thread.id)
                }
            }
        }

        /**
         * Holder for a comment row. Like the thread holder, its actions re-read the comment from
         * items at bindingAdapterPosition when they run.
         */
        inner class ForumCommentsHolder(
            val binding: ListForumCommentsBinding,
        ) : BaseViewHolder<ForumComment>(binding) {
            override fun bind() {
                val comment = items[bindingAdapterPosition] as ForumComment

                binding.commentUserTextview.text = comment.name
                comment.username?.also { username ->
                    binding.commentUserTextview.append(ForumThreadsAdapter.getUsernameSpannable(binding.root.context, username))
                }

                binding.commentDateTextview.text = Date(comment.createdAt).getDifferenceString(binding.root.context)

                binding.commentContentTextview.text = comment.content
                binding.commentLikesTextview.text = comment.likeCount.withLetterSuffix()

                // A pinned comment shows a yellow filled star to everyone. An unpinned one shows
                // an outline star tinted with the theme's colorControlNormal, visible only to the
                // thread's author. Only the author can press it in either case.
                if (comment.pinned) {
                    binding.pinButton.setImageResource(R.drawable.ic_star_filled)
                    binding.pinButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(
                        binding.root.context, R.color.standard_yellow))
                    binding.pinButton.visibility = View.VISIBLE
                } else {
                    binding.pinButton.setImageResource(R.drawable.ic_star_border)

                    val typedValue = TypedValue()
                    // resolveAttribute is called with resolveRefs true, and the resolved
                    // resourceId is then turned into a color. This relies on the attribute
                    // pointing at a color resource.
                    binding.root.context.theme.resolveAttribute(android.R.attr.colorControlNormal, typedValue, true)
                    val colorControlNormal = ContextCompat.getColor(binding.root.context, typedValue.resourceId)
                    binding.pinButton.imageTintList = ColorStateList.valueOf(colorControlNormal)
                    binding.pinButton.visibility = if (isThreadCreatedByUser) View.VISIBLE else View.GONE
                }
                binding.pinButton.isEnabled = isThreadCreatedByUser

                if (comment.roles?.isNotEmpty() == true) {
                    binding.commentUserRoleChip.text = comment.roles?.get(0)
                    binding.commentUserRolesChipgroup.visibility = View.VISIBLE
                } else {
                    binding.commentUserRolesChipgroup.visibility = View.INVISIBLE
                }

                // Unset click
                binding.commentReplyView.setOnClickListener(null)
                // A reply shows a preview of the replied-to comment, and tapping the preview jumps
                // to that comment.
                if (comment.replyingTo != null) {
                    binding.commentReplyView.setComment(comment.replyingTo)
                    binding.commentReplyView.visibility = View.VISIBLE
                    binding.commentReplyView.setOnClickListener {
                        // The index is taken among comments only, so one is added for the thread
                        // row. Example: tapping the preview on the row at adapter position 10 that
                        // replies to comment index 3 scrolls to position 4. It blinks at once if
                        // that row is already laid out, and again after (10 - 3) * 30 + 300 = 510
                        // ms. isShowingBlinkingAnimation keeps the two calls from overlapping.
                        val position = items.filterIsInstance<ForumComment>().indexOfFirst { it.id == comment.replyingTo!!.id }
                        if (position != -1) {
                            this@ForumThreadActivity.binding.recyclerView.smoothScrollToPosition(position + 1)
                            val scrollDelay = bindingAdapterPosition - position
                            this@ForumThreadActivity.binding.recyclerView.postDelayed({
                                blinkViewHolder(position + 1)
                            }, scrollDelay * 30L + 300)
                            blinkViewHolder(position + 1)
                        }
                    }
                } else {
                    binding.commentReplyView.visibility = View.GONE
                    // Recycled rows may carry a previous comment's preview, so its fields are
                    // cleared when this comment replies to nothing.
                    binding.commentReplyView.clearFields()
                }

                if (comment.imageUrl != null) {
                    binding.commentMediaImageview.visibility = View.VISIBLE

                    binding.commentMediaImageview
                        .apply {
                            val url = comment.imageUrl
                            Coil.imageLoader(context).enqueue(
                                ImageRequest.Builder(context)
                                    .data(url)
                                    .target(this)
                                    .placeholder(com.ethanhua.skeleton.R.color.light_transparent)
                                    .build()
                            )
                        }
                    binding.commentMediaImageview.shapeAppearanceModel = binding.commentMediaImageview
                        .shapeAppearanceModel
                        .toBuilder()
                        .setAllCornerSizes(12f)
                        .build()
                } else {
                    binding.commentMediaImageview.visibility = View.GONE
                }

                // An image-only comment, meaning an image with blank text, hides the text view so
                // no empty line is shown.
                binding.commentContentTextview.visibility =
                    if (comment.imageUrl != null && comment.content.isBlank()) View.GONE else View.VISIBLE

                if (comment.userLiked) {
                    val likeIcon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_like_full)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        likeIcon?.colorFilter = BlendModeColorFilter(
                            ContextCompat.getColor(binding.root.context, R.color.light_red),
                            BlendMode.SRC_ATOP,
                        )
                    else
                        likeIcon?.setColorFilter(
                            ContextCompat.getColor(binding.root.context, R.color.light_red),
                            PorterDuff.Mode.SRC_ATOP,
                        )
                    binding.commentLikesTextview.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null)
                } else {
                    // This is the resource-id overload; 0 means no drawable on the other three
                    // sides.
                    binding.commentLikesTextview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_empty, 0, 0, 0)
                }

                binding.commentUserImageview.load(comment.thumb, comment.name)

                // Replies add the localized "replying to" phrase with the parent's name before the
                // date, so TalkBack announces the relation.
                val nameAndDate = if (comment.replyingTo != null)
                    "${comment.name} " +
                        String.format(binding.root.context.getString(R.string.forum_list_replying_to_accessibility), comment.replyingTo!!.name) +
                        ", ${binding.commentDateTextview.text}."
                else
                    "${comment.name}, ${binding.commentDateTextview.text}."
                binding.root.contentDescription = """
                    $nameAndDate
                    ${binding.commentContentTextview.text}.
                    ${binding.root.context.resources.getQuantityString(R.plurals.forum_list_like_accessibility, comment.likeCount, comment.likeCount)}
                    """
                binding.commentLikesTextview.contentDescription = binding.root.context.resources.getQuantityString(R.plurals.forum_list_like_accessibility, comment.likeCount, comment.likeCount)

                // Reset click listeners
                arrayOf(
                    binding.commentUserImageview,
                    binding.commentUserTextview,
                    binding.commentDateTextview,
                    binding.commentOptionsButton,
                    binding.commentLikesTextview,
                ).forEach { it.setOnClickListener (null) }

                // Listen to clicks
                binding.commentUserImageview.setOnClickListener { showProfile() }
                binding.commentUserTextview.setOnClickListener { showProfile() }
                binding.commentDateTextview.setOnClickListener { showProfile() }
                // Reply hands the comment to the activity, which shows the reply preview above the
                // compose box and focuses the input.
                binding.replyButton.setOnClickListener { this@ForumThreadActivity.replyToComment(comment) }
                binding.commentOptionsButton.setOnClickListener { showOptions() }
                // The pin listener is set on every row, but the button is disabled for anyone who
                // is not the thread's author (see isEnabled above).
                binding.pinButton.setOnClickListener { pinComment() }
                binding.commentLikesTextview.setOnClickListener { likeComment() }
                binding.commentContentTextview.setOnMentionClickListener { _, text ->
                    ForumThreadsAdapter.showProfileActivity(binding.root.context, null, text.toString(), null)
                }
                binding.commentLikesTextview.setOnLongClickListener(null)
                binding.commentLikesTextview.setOnLongClickListener {
                    showLikeList(true)
                    return@setOnLongClickListener true
                }
            }

            /**
             * Same rule as the thread card: authors with the "official" role get no profile
             * screen.
             */
            fun showProfile() {
                val comment = items[bindingAdapterPosition] as ForumComment
                // Skip official users
                if (comment.roles?.contains("official") == true)
                    return
                ForumThreadsAdapter.showProfileActivity(binding.root.context, comment.userId, null, comment.thumb)
            }

            /**
             * Comment menu with its own rules. Edit appears only for the viewer's own comments.
             * Delete appears for the viewer's own comments or when isDev or isAppMod is true. Ban
             * also counts isUserMod. Id 125 means Ban here, while in the thread menu it means Bot.
             */
            fun showOptions() {
                val comment = items[bindingAdapterPosition] as ForumComment
                val optionsMenu = PopupMenu(binding.root.context, binding.commentOptionsButton)
                if (comment.likeCount > 0)
                    optionsMenu.menu.add(bindingAdapterPosition, 119, 0, binding.root.context.getString(R.string.see_likes))
                if (isLoggedIn() && comment.userId == userId)
                    optionsMenu.menu.add(bindingAdapterPosition, 120, 0, binding.root.context.getString(R.string.edit))
                if (comment.userId != userId)
                    optionsMenu.menu.add(bindingAdapterPosition, 121, 0, binding.root.context.getString(R.string.report_comment))
                if (isLoggedIn() && comment.userId != userId)
                    optionsMenu.menu.add(bindingAdapterPosition, 122, 0, getString(R.string.mute))
                if (isLoggedIn() && (comment.userId == userId || binding.root.context.isDev || binding.root.context.isAppMod))
                    optionsMenu.menu.add(bindingAdapterPosition, 123, 0, binding.root.context.getString(R.string.delete))
                if (isLoggedIn() && binding.root.context.isDev)
                    optionsMenu.menu.add(bindingAdapterPosition, 124, 0, "Metadata")
                if (isLoggedIn() && (binding.root.context.isDev || binding.root.context.isAppMod || binding.root.context.isUserMod()) && comment.userId != userId)
                    optionsMenu.menu.add(bindingAdapterPosition, 125, 0, getString(R.string.ban))

                optionsMenu.setOnMenuItemClickListener { item ->
                    when (item?.itemId) {
                        119 -> showLikeList(false)
                        // Puts the compose box into edit mode. While editCommentId is set, the
                        // send button calls editComment instead of createComment. The text is
                        // prefilled with the cursor at the end, and the soft keyboard is
                        // requested.
                        120 -> {
                            val activityBinding = this@ForumThreadActivity.binding
                            editCommentId = comment.id
                            activityBinding.editText.setText(comment.content)
                            activityBinding.editText.requestFocus()
                            activityBinding.editText.setSelection(activityBinding.editText.text.length)
                            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                                activityBinding.editText,
                                InputMethodManager.SHOW_IMPLICIT,
                            )
                        }
                        // Passing threadId together with comment.id makes the report, metadata and
                        // ban actions target this comment.
                        121 -> ForumService.showReportDialog(lifecycleScope, binding.root.context, threadId, comment.id)
                        122 -> ForumService.muteUser(binding.root.context, lifecycleScope, comment.userId, comment.name)
                        123 -> deleteComment()
                        124 -> ForumService.getThreadMetadata(lifecycleScope, binding.root.context, threadId, comment.id)
                        125 -> ForumService.banUser(binding.root.context, lifecycleScope, threadId, comment.id)
                    }
                    return@setOnMenuItemClickListener true
                }
                optionsMenu.show()
            }

            /**
             * Toggles pinned locally and redraws before the request is made. A failure is only
             * logged, and the local pinned state stays as toggled.
             */
            private fun pinComment() {
                val comment = items[bindingAdapterPosition] as ForumComment
                comment.pinned = !comment.pinned
                mItems[bindingAdapterPosition] = comment
                notifyItemChanged(bindingAdapterPosition, comment)

                lifecycleScope.launch {
                    try {
                        ForumApiRepository.pinComment(threadId, comment.id, comment.pinned)
                    } catch (exception: Exception) {
                        Log.e("ForumThreadActivity", exception.toString())
                    }
                }
            }

            /**
             * Same login check and optimistic count change as likeThread. Here a failed request is
             * only logged, and the local count and flag stay changed.
             */
            fun likeComment() {
                // Validate Session
                if (!binding.root.context.isLoggedIn()) {
                    Snackbar.make(binding.commentLikesTextview, R.string.forum_login_like_comments, Snackbar.LENGTH_LONG)
                        .setAction(R.string.login) {
                            startActivity(Intent(this@ForumThreadActivity, LoginActivity::class.java))
                            this@ForumThreadActivity.finish()
                        }
                        .show()
                    return
                }

                val comment = items[bindingAdapterPosition] as ForumComment
                comment.likeCount += if (comment.userLiked) -1 else 1
                comment.userLiked = !comment.userLiked
                mItems[bindingAdapterPosition] = comment
                notifyItemChanged(bindingAdapterPosition, comment)

                lifecycleScope.launch {
                    try {
                        ForumApiRepository.likeComment(threadId, comment.id, userId, comment.userLiked)
                    } catch (exception: Exception) {
                        Log.e("ForumThreadActivity", exception.toString())
                    }
                }
            }

            /**
             * Comment likes are listed by threadId plus comment id. Nothing happens when the count
             * is zero.
             */
            fun showLikeList(vibrate: Boolean) {
                val comment = items[bindingAdapterPosition] as ForumComment
                if (comment.likeCount == 0)
                    return
                if (vibrate)
                    window.decorView.rootView.lightVibration()
                LikeListFragment.createInstance(threadId, comment.id, comment.likeCount)
                    .show(supportFragmentManager, "LikeListFragment")
            }

            /**
             * As with thread deletion, the row is removed only when a comment-deleted event
             * reaches onDeletedComment.
             */
            fun deleteComment() {
                ForumService.showAlertConfirmation(binding.root.context, R.string.confirm_forum_comment_deletion, null, R.string.delete) {
                    val comment = items[bindingAdapterPosition] as ForumComment
                    socket.emit("delete-comment", comment.id)
                }
            }
        }
    }

    /**
     * Launch contract for this screen. Only the thread id goes into the intent; the full thread is
     * fetched over the socket.
     */
    class Contract : ActivityResultContract<ForumThread, ForumThread?>() {
        override fun createIntent(context: Context, input: ForumThread): Intent =
            Intent(context, ForumThreadActivity::class.java)
                .putExtra(KEY_THREAD_ID, input.id)

        /**
         * Returns null when there is no intent or no KEY_UPDATED_THREAD_ID extra. Otherwise it
         * returns the Gson-decoded thread, whose comments list is empty because finish clears it
         * before encoding.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): ForumThread? =
            intent?.getStringExtra(KEY_UPDATED_THREAD_ID)?.let { Gson().fromJson(it, ForumThread::class.java) }
    }

    /**
     * A null result means nothing changed. Otherwise the edited thread replaces row 0, but only if
     * the list has already loaded.
     */
    private val threadEditContract = registerForActivityResult(ForumPostEditActivity.Contract()) {
        it ?: return@registerForActivityResult
        if (mItems.isNotEmpty()) {
            mItems[0] = it
            binding.recyclerView.adapter?.notifyItemChanged(0)
        }
    }

    // Callbacks
    private val onThreadData = Emitter.Listener { args ->
        (args[0] as JSONObject?)?.let { threadData ->
            val thread = ForumThread.fromJSONObject(threadData)
            // Socket.IO listeners run off the UI thread, hence runOnUiThread below. This flag is
            // set before the list is built so comment rows see the right pin-button state on their
            // first bind.
            isThreadCreatedByUser = thread.userId == userId

            runOnUiThread {
                binding.sendButton.isEnabled = true
                binding.imageButton.isEnabled = true
                binding.imageButton.alpha = 1f

                stopLoading()
                // union returns a Set: the thread first, then the comments in order, with any
                // element equal to one already present dropped. The Set is then copied into a new
                // mutable list.
                mItems = (listOf(thread).union(thread.comments ?: listOf())).toMutableList()
                binding.recyclerView.adapter = ForumThreadAdapter(mItems)
                // Scrolls to a comment named in the launch intent. Example: a comment at index 5
                // is adapter position 6 and blinks after 5 * 30 + 300 = 450 ms.
                if (scrollToCommentId != 0 && thread.comments != null) {
                    val commentPosition = thread.comments!!.indexOfFirst { it.id == scrollToCommentId }
                    if (commentPosition != -1) {
                        binding.recyclerView.smoothScrollToPosition(commentPosition + 1)
                        binding.recyclerView.postDelayed({
                            blinkViewHolder(commentPosition + 1)
                        }, commentPosition * 30L + 300)
                    }
                }
            }
        }
    }

    /**
     * Replaces the thread's like count with the value the server sent. The payload must be an Int
     * or null, and events that arrive before the list has loaded are ignored.
     */
    private val onThreadLikeCount = Emitter.Listener { args ->
        (args[0] as Int?)?.let { likeCount ->
            if (mItems.isEmpty()) return@Listener
            // The count is written to the thread object inside the socket callback; only the
            // adapter notification is posted to the UI thread. The comment-count and view-count
            // listeners below follow the same pattern.
            val thread = mItems[0] as ForumThread
            thread.likeCount = likeCount
            mItems[0] = thread
            runOnUiThread {
                binding.recyclerView.adapter?.notifyItemChanged(0, thread)
            }
        }
    }

    private val onThreadCommentCount = Emitter.Listener { args ->
        (args[0] as Int?)?.let { commentCount ->
            if (mItems.isEmpty()) return@Listener
            val thread = mItems[0] as ForumThread
            thread.commentCount = commentCount
            mItems[0] = thread
            runOnUiThread {
                binding.recyclerView.adapter?.notifyItemChanged(0, thread)
            }
        }
    }

    private val onThreadViewCount = Emitter.Listener { args ->
        (args[0] as Int?)?.let { viewCount ->
            if (mItems.isEmpty()) return@Listener
            val thread = mItems[0] as ForumThread
            thread.viewCount = viewCount
            mItems[0] = thread
            runOnUiThread {
                binding.recyclerView.adapter?.notifyItemChanged(0, thread)
            }
        }
    }

    /**
     * Closes the screen when the thread is deleted. finish still returns the last thread state to
     * the caller.
     */
    private val onDeletedThread = Emitter.Listener {
        runOnUiThread {
            finish()
        }
    }

    /**
     * New comments are appended as the last row and trigger a light vibration. The list scrolls to
     * the new row if the viewer wrote it, or if the list is already at the bottom and not
     * scrolling (&& binds tighter than ||).
     */
    private val onNewComment = Emitter.Listener { args ->
        (args[0] as JSONObject?)?.let { data ->
            val comment = ForumComment.fromJSONObject(data)

            runOnUiThread {
                mItems.add(comment)
                binding.recyclerView.adapter?.notifyItemInserted(mItems.size - 1)
                window.decorView.rootView.lightVibration()
                if (comment.userId == userId || !binding.recyclerView.canScrollVertically(1) && binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE)
                    binding.recyclerView.smoothScrollToPosition(mItems.size - 1)
            }
        }
    }

    /**
     * Finds the comment by id among comments only, then adds one for the thread row before
     * replacing it. Unknown ids are ignored.
     */
    private val onEditedComment = Emitter.Listener { args ->
        (args[0] as JSONObject?)?.let { data ->
            val comment = ForumComment.fromJSONObject(data)

            runOnUiThread {
                val commentIndex = mItems.filterIsInstance<ForumComment>().indexOfFirst { it.id == comment.id }
                if (commentIndex == -1) return@runOnUiThread

                mItems[commentIndex + 1] = comment
                binding.recyclerView.adapter?.notifyItemChanged(commentIndex + 1)
            }
        }
    }

    /**
     * Removes the deleted comment's row using the same index plus one mapping. If that comment was
     * being edited, edit mode is dropped so the next send creates a new comment.
     */
    private val onDeletedComment = Emitter.Listener { args ->
        (args[0] as Int?)?.let { commentId ->
            runOnUiThread {
                val commentIndex = mItems.filterIsInstance<ForumComment>().indexOfFirst { it.id == commentId }
                if (commentIndex == -1) return@runOnUiThread

                mItems.removeAt(commentIndex + 1)
                binding.recyclerView.adapter?.notifyItemRemoved(commentIndex + 1)

                if (editCommentId != null && editCommentId == commentId)
                    editCommentId = null
            }
        }
    }

    // Crop Image
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (!result.isSuccessful)
            // A cancelled or failed crop leaves the current attachment unchanged.
            return@registerForActivityResult

        // ImageDecoder is used on API 28 and up. Older versions use the deprecated MediaStore
        // getBitmap. Either path assigns attachedMedia, whose setter updates the preview.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            result.uriContent?.let { uri ->
                val source = ImageDecoder.createSource(contentResolver, uri)
                this.attachedMedia = ImageDecoder.decodeBitmap(source)
            }
        } else {
            @Suppress("DEPRECATION")
            this.attachedMedia = MediaStore.Images.Media.getBitmap(contentResolver, result.uriContent)
        }
    }

    // Variables
    lateinit var binding: ActivityForumThreadBinding
    /**
     * Assigned in onCreate's socket setup and used by the emits, the listener registration and
     * onDestroy.
     */
    internal lateinit var socket: Socket

    /**
     * Read from UserRepository in onCreate. It is compared against author ids to decide ownership
     * and sent with like requests.
     */
    lateinit var userId: String
    internal var threadId: Int = 0
    /**
     * 0 means no comment to scroll to after the thread data arrives.
     */
    private var scrollToCommentId: Int = 0
    /**
     * Row source for ForumThreadAdapter: the thread at index 0 and comments after it. It is
     * replaced wholesale on load and refresh, and changed in place by the socket listeners and the
     * holders.
     */
    var mItems: MutableList<Any> = mutableListOf()
    /**
     * The setter drives the compose bar. Attaching shows the preview, turns the image button into
     * a trash icon and enables send. Clearing hides the preview and restores the attach icon.
     * Because it touches binding, it must not be assigned before onCreate inflates the layout.
     */
    private var attachedMedia: Bitmap? = null
        set(value) {
            if (value != null) {
                binding.attachedMediaImageview.setImageBitmap(value)
                binding.attachedMediaImageview.visibility = View.VISIBLE
                binding.imageButton.setImageResource(R.drawable.ic_trash)
                binding.sendButton.isEnabled = true
                binding.sendButton.alpha = 1f
            } else {
                binding.attachedMediaImageview.setImageDrawable(null)
                binding.attachedMediaImageview.visibility = View.GONE
                binding.imageButton.setImageResource(R.drawable.ic_attach_file)
                // With no image, send stays enabled only when there is non-blank text, matching
                // the TextWatcher rule in onCreate.
                binding.sendButton.isEnabled = !binding.editText.text.isNullOrBlank()
                binding.sendButton.alpha = if (binding.sendButton.isEnabled) 1f else .5f
            }

            field = value
        }

    /**
     * Id of the comment being edited. null means the send button creates a new comment.
     */
    private var editCommentId: Int? = null
    private var isLoading: Boolean = false
    private var isThreadCreatedByUser: Boolean = false
    /**
     * Set while a row is highlighted, so blinkViewHolder ignores further calls until the 1000 ms
     * reset.
     */
    private var isShowingBlinkingAnimation: Boolean = false

    /**
     * Handles for the mention search debounce. Both are cancelled whenever the mention text
     * changes.
     */
    private var mentionTimeoutJob: Job? = null
    private var mentionRequestJob: Job? = null

    /**
     * Setup order: layout and toolbar, intent values and user id, list decoration and refresh, the
     * compose bar (only for logged-in users), then the socket connection and its event listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForumThreadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.forumThreadsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        threadId = intent.getIntExtra(KEY_THREAD_ID, 0)
        scrollToCommentId = intent.getIntExtra(KEY_SCROLL_TO_COMMENT, 0)
        // Requires UserRepository to return a non-null id; the !! throws otherwise.
        userId = UserRepository.getUserId(this)!!

        // Set RecyclerView
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )

        // Listen to refresh
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads through the REST call in getThread, not the socket.
            getThread()
        }

        // Listen to Reply View
        binding.commentReplyView.dismissButton.setOnClickListener {
            binding.commentReplyView.visibility = View.GONE
            binding.commentReplyView.clearFields()
        }

        // Enable input only for logged-in users
        if (isLoggedIn()) {
            binding.editText.isEnabled = true

            // Listen to Send Box
            binding.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Send is enabled when there is an image or non-blank text. Disabled means
                    // alpha 0.5.
                    binding.sendButton.isEnabled = attachedMedia != null || !s.isNullOrBlank()
                    binding.sendButton.alpha = if (binding.sendButton.isEnabled) 1f else .5f
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // When the input gains focus with no reply target, at least one comment, and the last
            // row already visible, the list scrolls to the last row after 300 ms.
            binding.editText.setOnFocusChangeListener { _, hasFocus ->
                if (binding.commentReplyView.commentReply == null && hasFocus && mItems.size > 1 && checkIfLastItemInRecyclerViewIsVisible()) {
                    binding.recyclerView.postDelayed({
                        binding.recyclerView.smoothScrollToPosition(mItems.size - 1)
                    }, 300)
                }
            }

            // Listen to Username Mentions
            binding.editText.setMentionTextChangedListener { _, username ->
                searchForUsername(username.toString())
            }
            // Mention suggestions come from searchForUsername, which fills this adapter.
            binding.editText.setMentionAdapter(MentionArrayAdapter(this))

            // Listen to Media Button
            binding.imageButton.setOnClickListener {
                // The image button toggles: it starts the crop flow when nothing is attached, and
                // removes the attachment otherwise.
                if (attachedMedia == null)
                    showCropActivity()
                else
                    attachedMedia = null
            }

            // Listen to Send Button
            binding.sendButton.setOnClickListener {
                // The send button routes on editCommentId: null creates a comment, and any other
                // value edits that comment.
                if (editCommentId == null)
                    createComment()
                else
                    editComment()
            }
        } else {
            // Logged-out users get a disabled compose bar whose hint prompts them to log in.
            binding.sendButton.isEnabled = false
            binding.imageButton.isEnabled = false
            binding.editText.isEnabled = false
            binding.editText.setHint(R.string.forum_login_new_comment)
        }

        // Prepare Socket.io
        val auth = mutableMapOf("threadid" to threadId.toString(), "userid" to userId)
        // The auth payload carries the thread and user ids plus the default REST headers. putAll
        // overwrites any keys with the same names.
        auth.putAll(RetrofitInstance.defaultHeaders(this))

        // The thread id is also sent as an extra header and as a query parameter, besides the auth
        // payload.
        val headers: Map<String, List<String>> = mapOf("threadid" to listOf(threadId.toString()))
        val query = "threadid=$threadId"

        try {
            val options = IO.Options.builder()
                .setAuth(auth)
                .setExtraHeaders(headers)
                .setQuery(query)
                .build()

            // The leading slash in the path replaces any path in SERVER_URL while keeping its
            // scheme and host.
            socket = IO.socket(URI.create(SERVER_URL).resolve("/ws-forum-thread"), options)
            socket.connect()

            // Show Loading State
            startLoading()
        } catch (exception: URISyntaxException) {
            Log.e("Chat Socket", exception.toString())
        } catch (exception: Exception) {
            Log.e("Chat Socket", exception.toString())
        }

        // Listen to socket events
        socket.once("thread-data", onThreadData)
        // thread-data is registered with once, so only its first delivery builds the list. The
        // other events stay registered until onDestroy.
        socket.on("thread-like-count", onThreadLikeCount)
        socket.on("thread-comment-count", onThreadCommentCount)
        socket.on("thread-view-count", onThreadViewCount)
        socket.on("thread-deleted", onDeletedThread)
        socket.on("new-comment", onNewComment)
        socket.on("comment-edited", onEditedComment)
        socket.on("comment-deleted", onDeletedComment)
    }

    /**
     * Each listener is removed with the same instance it was registered with, then the socket
     * disconnects. This requires socket to have been assigned in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Close Socket.io
        socket.off("thread-data", onThreadData)
        socket.off("thread-like-count", onThreadLikeCount)
        socket.off("thread-comment-count", onThreadCommentCount)
        socket.off("thread-view-count", onThreadViewCount)
        socket.off("thread-deleted", onDeletedThread)
        socket.off("new-comment", onNewComment)
        socket.off("comment-edited", onEditedComment)
        socket.off("comment-deleted", onDeletedComment)
        socket.disconnect()
    }

    /**
     * Returns the current thread as JSON through KEY_UPDATED_THREAD_ID. Its comments are emptied
     * first, which also changes the in-memory object. If nothing was loaded, no result is set.
     */
    override fun finish() {
        (mItems.firstOrNull() as? ForumThread)?.let {
            it.comments = listOf()
            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_UPDATED_THREAD_ID, Gson().toJson(it)))
        }
        super.finish()
    }

    /**
     * The toolbar's up arrow goes through finish so the caller still receives the thread result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * REST reload used by pull-to-refresh. It rebuilds the list like onThreadData but does not
     * scroll to a comment. The offline check returns before the loading state starts.
     */
    private fun getThread() {
        if (!ConnectionState.isOnline(this)) {
            Toasty.error(this, getString(R.string.not_connected)).show()
            return
        }

        startLoading()

        lifecycleScope.launch {
            try {
                val response = ForumApiRepository.getThread(threadId, userId)
                withContext(Dispatchers.Main) {
                    val thread = response.body()
                    if (response.isSuccessful && thread != null) {
                        // Same set-based merge as in onThreadData, followed by a new adapter over
                        // the new list.
                        mItems = (listOf(thread).union(thread.comments ?: listOf())).toMutableList()
                        binding.recyclerView.adapter = ForumThreadAdapter(mItems)
                    } else {
                        Toasty.error(this@ForumThreadActivity, response.message()).show()
                    }
                }
            } catch (exception: Exception) {
                withContext(Dispatchers.Main) {
                    Toasty.error(this@ForumThreadActivity, exception.toString()).show()
                }
            } finally {
                // stopLoading also ends the swipe-refresh spinner, and it runs after both success
                // and failure.
                withContext(Dispatchers.Main) {
                    stopLoading()
                }
            }
        }
    }

    /**
     * Builds the send-comment payload from the text, an optional replyingTo id and an optional
     * image. The image is JPEG-compressed at quality 30 and Base64-encoded with DEFAULT flags,
     * which wraps lines.
     */
    private fun createComment() {
        val commentContent = binding.editText.text.toString()
        // Blank text is allowed when an image is attached; otherwise nothing is sent.
        if (commentContent.isBlank() && attachedMedia == null) return
        val obj = JSONObject()
            .put("content", commentContent)

        if (binding.commentReplyView.commentReply != null)
            obj.put("replyingTo", binding.commentReplyView.commentReply!!.id)

        if (attachedMedia != null) {
            val baos = ByteArrayOutputStream()
            attachedMedia!!.compress(Bitmap.CompressFormat.JPEG, 30, baos)
            val encoded = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
            obj.put("image", encoded)
        }

        // The compose bar is reset right after the emit without waiting for a reply. The comment
        // shows up when the server sends new-comment.
        socket.emit("send-comment", obj)
        binding.commentReplyView.visibility = View.GONE
        binding.commentReplyView.clearFields()
        binding.editText.text.clear()
        // Assigning null runs the setter, which hides the preview and recomputes the send button
        // state.
        attachedMedia = null
    }

    private fun editComment() {
        val commentContent = binding.editText.text.toString()
        // Edits carry only id and content, and blank text is rejected. Any attached image is not
        // sent with an edit.
        if (commentContent.isBlank()) return
        val obj = JSONObject()
            .put("id", editCommentId!!)
            .put("content", commentContent)
        socket.emit("edit-comment", obj)
        binding.commentReplyView.clearFields()
        binding.editText.text.clear()
        editCommentId = null
        hideKeyboard()
    }

    /**
     * Shows the reply preview and focuses the input with the soft keyboard. After 300 ms it
     * scrolls to the comment.
     */
    private fun replyToComment(comment: ForumComment) {
        binding.commentReplyView.setComment(comment)
        binding.commentReplyView.visibility = View.VISIBLE
        binding.editText.isFocusableInTouchMode = true
        binding.editText.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)

        lifecycleScope.launch {
            delay(300)
            withContext(Dispatchers.Main) {
                // Scroll to the comment being replied to
                val position = mItems.indexOf(comment)
                if (position != -1)
                    binding.recyclerView.smoothScrollToPosition(position)
            }
        }
    }

    // Username Mentions
    private fun searchForUsername(username: String) {
        // Debounces lookups. Each change cancels the pending wait and any running request and
        // clears the suggestions. Example: typing "ab" and then "abc" within 500 ms sends one
        // request, for "abc".
        mentionTimeoutJob?.cancel()
        mentionRequestJob?.cancel()
        binding.editText.mentionAdapter?.clear()

        // Fewer than two characters only clears the suggestions.
        if (username.length < 2) return

        mentionTimeoutJob = lifecycleScope.launch {
            delay(500)
            // The request is a child of the timeout job, so cancelling mentionTimeoutJob also
            // stops it.
            mentionRequestJob = launch {
                try {
                    val response = UserApiRepository.getUserUsersByUsername(username)
                    val users = response.body() ?: return@launch
                    binding.editText.mentionAdapter?.addAll(users.map { Mention(it.username) })
                } catch (exception: Exception) {
                    Log.e("ForumThreadActivity", exception.toString())
                }
            }
        }
    }

    /**
     * Starts the cropper on the gallery only, fixed to a square 1:1 rectangle with flipping
     * disabled. The result arrives in cropImage.
     */
    private fun showCropActivity() {
        cropImage.launch(
            options {
                setImageSource(
                    includeGallery = true,
                    includeCamera = false,
                )
                setScaleType(CropImageView.ScaleType.FIT_CENTER)
                setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setBackgroundColor(ContextCompat.getColor(this@ForumThreadActivity, R.color.darkGrayLabel))
                setFlipVertically(false)
                setFlipHorizontally(false)
                setAllowFlipping(false)
                setAspectRatio(1, 1)
                setInitialCropWindowPaddingRatio(0f)
                setTouchRadius(48f)
                setActivityTitle(getString(R.string.post_noun))
            }
        )
    }

    internal fun startLoading() {
        isLoading = true
        binding.loadingIndicatorView.show()
    }

    /**
     * Also ends the pull-to-refresh spinner, so it serves both the initial load and refreshes.
     */
    internal fun stopLoading() {
        binding.loadingIndicatorView.hide()
        binding.swipeRefreshLayout.isRefreshing = false
        isLoading = false
    }

    /**
     * True when the last visible position reaches the last adapter index. Example: 8 items and
     * last visible position 7 gives 7 >= 7. With no adapter the bound is -1.
     */
    private fun checkIfLastItemInRecyclerViewIsVisible(): Boolean {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        return lastVisibleItemPosition >= (binding.recyclerView.adapter?.itemCount ?: 0) - 1
    }

    /**
     * Highlights a row by setting it activated for 1000 ms. Only rows with a bound view holder can
     * blink; otherwise nothing happens and the flag stays clear.
     */
    private fun blinkViewHolder(position: Int) {
        if (isShowingBlinkingAnimation)
            return

        val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) {
            isShowingBlinkingAnimation = true
            viewHolder.itemView.isActivated = true

            Handler(Looper.getMainLooper()).postDelayed({
                viewHolder.itemView.isActivated = false
                isShowingBlinkingAnimation = false
            }, 1000)
        }
    }
}
