/*
 * Shows one forum thread with its comments in a RecyclerView and lets the user like, bookmark,
 * report, delete and reply. The activity keeps one mutable list: once loaded, index 0 holds the
 * ForumThread header and every later index holds a ForumComment. The inner adapter holds that same
 * list object, so the activity's additions and removals appear once the adapter is notified.
 * loadThread fills the list from ThreadQuery, scrolling to the bottom pages in more comments
 * through CommentsQuery, and sendComment inserts a new comment right after the header. Response
 * callbacks switch to the UI thread before touching views or the list, and the loading flag set by
 * showLoadingBar and cleared by hideLoadingBar keeps paging requests from stacking.
 */
package com.dorromex.dorromex.forum

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo.exception.ApolloException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.chip.ChipGroup
import com.dorromex.dorromex.R
import com.dorromex.dorromex.application.ApolloClientHolder.ApiClientHolder
import graphql.AddCommentMutation
import graphql.AddFavoriteMutation
import graphql.AddLikeMutation
import graphql.CommentsQuery
import graphql.DeleteCommentMutation
import graphql.DeleteThreadMutation
import graphql.AddCommentLikeMutation
import graphql.RemoveCommentLikeMutation
import graphql.RemoveFavoriteMutation
import graphql.RemoveLikeMutation
import graphql.ThreadQuery
import app.core.common.model.User
import app.core.common.util.AndroidUtils
import app.core.common.util.DateFormatter
import app.core.common.util.GenderCodes
import kotlinx.android.synthetic.main.activity_forum_thread.*
import java.net.URLEncoder
import java.util.Date

/**
 * Reads the thread id from the launching intent and wires up refresh, paging and sending. It
 * cannot be created without a User instance, because session is read when the object is
 * constructed.
 */
class ForumThreadActivity : AppCompatActivity() {

    /**
     * True while a request started through showLoadingBar is in flight. The scroll listener checks
     * it so that reaching the bottom twice does not start two page requests.
     */
    private var loading = false
    /**
     * fetchMoreComments casts every element after the first to ForumComment, so nothing other than
     * comments may be inserted past index 0. loadThread replaces this list object rather than
     * clearing it.
     */
    private var items: MutableList<Any> = mutableListOf()
    /**
     * Evaluated once at construction, and the !! throws if User.getInstance() returns null.
     * sendComment uses its user name and profile id to build the local copy of a new comment.
     */
    private val session = User.getInstance()!!
    /**
     * Set from the ThreadIdIntent extra in onCreate, before any request reads it.
     */
    private lateinit var threadId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forum_thread)

        supportActionBar?.x(getString(R.string.forum))
        supportActionBar?.v(getString(R.string.post_noun))

        this.recyclerView.h(androidx.recyclerview.widget.g_2(this, 1))
        // The extra is required: if it is missing, the !! throws here rather than letting a query
        // go out with no id.
        threadId = intent.getStringExtra("ThreadIdIntent")!!

        loadThread()

        // Pull to refresh reloads the thread and first page from scratch, and hideLoadingBar stops
        // the refresh spinner when the response arrives.
        swipeRefreshLayout.setOnRefreshListener {
            loadThread()
        }

        recyclerView.k(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Pages only when four conditions hold: the list cannot scroll further down,
                // scrolling has come to rest (state 0 is idle), no request is running, and at
                // least 20 rows are present. The header counts toward that total, so the header
                // plus 19 comments qualifies, and a shorter thread never asks for more.
                if (!recyclerView.canScrollVertically(1) && newState == 0 && !loading && items.size >= 20) {
                    // reached bottom
                    fetchMoreComments()
                }
            }


        })

        sendButton.setOnClickListener {
            sendComment()
        }
    }

    /**
     * Two row kinds over the shared list: position 0 renders the thread header and every other
     * position renders a comment. Inside the view holders, the name items resolves to this
     * constructor property, which is the same object as the activity's list.
     */
    private inner class ThreadAdapter(val items: List<Any>): RecyclerView.Adapter<ThreadAdapter.BaseViewHolder<*>>() {

        /**
         * The type depends only on position, so onCreateViewHolder and onBindViewHolder agree that
         * row 0 is the header. For example, position 3 yields type 1 and gets a CommentViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                return 0
            }
            return 1
        }

        /**
         * Common base type that lets onCreateViewHolder return either holder.
         */
        inner abstract class BaseViewHolder<T>(itemView: View): RecyclerView.ViewHolder(itemView)

        inner class CommentViewHolder(view: View): BaseViewHolder<ThreadQuery.Comment>(view) {
            private val userName = itemView.findViewById<TextView>(R.id.comment_user_textview)
            private val dateText = itemView.findViewById<TextView>(R.id.comment_date_textview)
            private val contentText = itemView.findViewById<TextView>(R.id.comment_content_textview)
            private val avatarImage = itemView.findViewById<ImageView>(R.id.comment_user_imageview)
            private val likesText = itemView.findViewById<TextView>(R.id.comment_likes_textview)
            private val optionsButton = itemView.findViewById<ImageButton>(R.id.comment_options_button)

            /**
             * Sends DeleteCommentMutation for this row's comment and removes it locally only if
             * the server answers true. The comment object is captured before the request, and its
             * index is looked up again afterwards, because rows may shift while the request is in
             * flight.
             */
            fun deleteComment() {
                showLoadingBar()
                val forumComment = items[adapterPosition] as ForumComment
                val deleteComment = DeleteCommentMutation(forumComment.id)
                ApiClientHolder.getApolloClient().d(deleteComment).a(object: i.a.a.a.a_2<DeleteCommentMutation.Data>() {
                    override fun f(c: i.a.a.i.p<DeleteCommentMutation.Data>) {
                        this@ForumThreadActivity.runOnUiThread {
                            hideLoadingBar()

                            val data = c.b()
                            if (data != null && data.deleteComment()) {
                                val index = this@ForumThreadActivity.items.indexOf(forumComment)
                                // A negative index means the comment is no longer in the list, so
                                // nothing is removed or notified.
                                if (index >= 0) {
                                    this@ForumThreadActivity.items.removeAt(index)
                                    this@ThreadAdapter.notifyItemRemoved(index)
                                }
                            }
                        }
                    }

                    // On failure the stack trace is logged and the loading bar hidden, and the
                    // comment stays where it is.
                    override fun b(e: ApolloException) {
                        e.printStackTrace()
                        this@ForumThreadActivity.runOnUiThread {
                            hideLoadingBar()
                        }
                    }
                })
            }

            /**
             * The menu is rebuilt on each click: report is always offered, and delete only when
             * canDelete is set. Item ids 121 and 122 are matched in the click listener below, and
             * the group id is the row position.
             */
            fun showCommentOptions() {
                val forumComment = items[adapterPosition] as ForumComment
                val popup = PopupMenu(this@ForumThreadActivity, optionsButton)
                popup.menu.add(adapterPosition, 121, 0, getString(R.string.report_comment))
                if (forumComment.canDelete) {
                    popup.menu.add(adapterPosition, 122, 1, getString(R.string.delete))
                }
                popup.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        121 -> {
                            // A comment report passes the thread id together with the comment id.
                            ReportHelper.report(this@ForumThreadActivity, threadId, forumComment.id)
                        }
                        122 -> {
                            deleteComment()
                        }
                    }
                    true
                }

                popup.show()
            }

            /**
             * Updates the row optimistically. The matching mutation is sent with no callback, so a
             * server-side failure is not reflected and the count can differ from the server until
             * the next reload.
             */
            fun toggleCommentLike() {
                val forumComment = items[adapterPosition] as ForumComment

                if (forumComment.isLiked) {
                    val removeLikeMutation = RemoveCommentLikeMutation(forumComment.id)
                    ApiClientHolder.getApolloClient().d(removeLikeMutation).a(null)
                }
                else {
                    val addLikeMutation = AddCommentLikeMutation(forumComment.id)
                    ApiClientHolder.getApolloClient().d(addLikeMutation).a(null)
                }

                // The count is adjusted from the old isLiked value before it is flipped. A liked
                // comment with 5 likes becomes unliked with 4; swapping these two lines would move
                // the count the wrong way.
                forumComment.likes += if (forumComment.isLiked) -1 else 1
                forumComment.isLiked = !forumComment.isLiked
                // Writes the same object back and notifies the adapter, so bind redraws the count
                // and icon.
                this@ForumThreadActivity.items[adapterPosition] = forumComment
                this@ThreadAdapter.notifyItemChanged(adapterPosition)
            }

            fun bind() {
                val forumComment = items[adapterPosition] as ForumComment
                userName.text = forumComment.userName
                // createdAt is converted with toLong and passed to Date(Long), which treats it as
                // milliseconds since the epoch. A non-numeric value throws here.
                dateText.text = DateFormatter.format(Date(forumComment.createdAt.toLong()), this@ForumThreadActivity)
                contentText.text = forumComment.content
                likesText.text = GenderCodes.formatCount(forumComment.likes)

                // A liked comment shows the filled heart tinted light red, in SRC_ATOP mode. API
                // 29 (Q) and later use BlendModeColorFilter, and older versions use the PorterDuff
                // overload of setColorFilter.
                if (forumComment.isLiked) {
                    val likeDrawable = f.h.e.a.f(this@ForumThreadActivity, R.drawable.ic_like_full)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        likeDrawable?.colorFilter = BlendModeColorFilter(f.h.e.a.d(this@ForumThreadActivity, R.color.light_red), BlendMode.SRC_ATOP)
                    }
                    else {
                        likeDrawable?.setColorFilter(f.h.e.a.d(this@ForumThreadActivity, R.color.light_red), PorterDuff.Mode.SRC_ATOP)
                    }
                    likesText.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null)
                }
                else {
                    likesText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_empty,0,0,0)
                }

                // Without an avatar URL, a generated-avatar URL is built from the user name. The
                // name is URL-encoded as UTF-8 so that spaces or non-ASCII characters stay valid
                // in the query string.
                val userUrl = if (forumComment.avatarUrl == null) "https://eu.ui-avatars.com/api/?name=" + URLEncoder.encode(forumComment.userName, "utf-8") + "&background=24975E&color=fff&size=80&rounded=true&bold=true" else forumComment.avatarUrl!!
                Glide.with(this@ForumThreadActivity).asBitmap().load(userUrl).apply(RequestOptions.r0()).into(avatarImage)
                // Listeners are replaced on every bind because holders are recycled. Each handler
                // reads adapterPosition at click time, so it acts on whichever comment the holder
                // shows at that moment.
                optionsButton.setOnClickListener(null)
                optionsButton.setOnClickListener {
                    this@CommentViewHolder.showCommentOptions()
                }

                likesText.setOnClickListener(null)
                likesText.setOnClickListener {
                    this@CommentViewHolder.toggleCommentLike()
                }
            }
        }

        /**
         * Header row for the thread itself, bound only at position 0, with like, bookmark and
         * options controls.
         */
        inner class ThreadViewHolder(view: View): BaseViewHolder<ThreadQuery.ThreadInfo>(view) {
            private val userName = itemView.findViewById<TextView>(R.id.user_textview)
            private val dateText = itemView.findViewById<TextView>(R.id.date_textview)
            private val titleText = itemView.findViewById<TextView>(R.id.title_textview)
            private val contentText = itemView.findViewById<TextView>(R.id.content_textview)
            private val viewsText = itemView.findViewById<TextView>(R.id.views_textview)
            private val likesText = itemView.findViewById<TextView>(R.id.likes_textview)
            private val commentsText = itemView.findViewById<TextView>(R.id.comments_textview)
            private val chipGroup = itemView.findViewById<ChipGroup>(R.id.chipGroup)
            private val userImage = itemView.findViewById<ImageView>(R.id.user_imageview)
            private val favoriteButton = itemView.findViewById<ImageButton>(R.id.favorite_button)
            private val optionsButton = itemView.findViewById<ImageButton>(R.id.options_button)

            /**
             * Same menu shape as for comments. Reporting the post passes the thread id with a null
             * comment id, and delete appears only when canDelete is set.
             */
            fun showPostOptions() {
                val forumThread = items[adapterPosition] as ForumThread
                val popup = PopupMenu(this@ForumThreadActivity, optionsButton)
                popup.menu.add(adapterPosition, 121, 0, getString(R.string.report_comment))
                if (forumThread.canDelete) {
                    popup.menu.add(adapterPosition, 122, 1, getString(R.string.delete))
                }
                popup.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        121 -> {
                            ReportHelper.report(this@ForumThreadActivity, forumThread.id, null)
                        }
                        122 -> {
                            deletePost()
                        }
                    }
                    true
                }

                popup.show()
            }

            /**
             * Same optimistic pattern as for comments: the mutation is sent without a callback,
             * then likes is adjusted from the old isLiked before it is flipped. For example, 0
             * likes while unliked becomes 1 like while liked.
             */
            fun toggleLike() {
                val forumThread = items[adapterPosition] as ForumThread
                if (forumThread.isLiked) {
                    val removeLikeMutation = RemoveLikeMutation(forumThread.id)
                    ApiClientHolder.getApolloClient().d(removeLikeMutation).a(null)
                }
                else {
                    val addLikeMutation = AddLikeMutation(forumThread.id)
                    ApiClientHolder.getApolloClient().d(addLikeMutation).a(null)
                }

                forumThread.likes += if (forumThread.isLiked) -1 else 1
                forumThread.isLiked = !forumThread.isLiked
                this@ForumThreadActivity.items[adapterPosition] = forumThread
                this@ThreadAdapter.notifyItemChanged(adapterPosition)
            }

            /**
             * Flips the bookmark state locally after sending Add- or RemoveFavoriteMutation
             * without a callback. No counter changes.
             */
            fun toggleFavorite() {
                val forumThread = items[adapterPosition] as ForumThread
                if (forumThread.isFavorite) {
                    val removeFavoriteMutation = RemoveFavoriteMutation(forumThread.id)
                    ApiClientHolder.getApolloClient().d(removeFavoriteMutation).a(null)
                }
                else {
                    val addFavoriteMutation = AddFavoriteMutation(forumThread.id)
                    ApiClientHolder.getApolloClient().d(addFavoriteMutation).a(null)
                }
                forumThread.isFavorite = !forumThread.isFavorite
                this@ForumThreadActivity.items[adapterPosition] = forumThread
                this@ThreadAdapter.notifyItemChanged(adapterPosition)
            }

            /**
             * Deletes the whole thread and closes the screen only when the server answers true. On
             * failure the loading bar is hidden and the screen stays open.
             */
            fun deletePost() {
               showLoadingBar()
                val forumThread = items[adapterPosition] as ForumThread
                val deleteThreadMutation = DeleteThreadMutation(forumThread.id)
                ApiClientHolder.getApolloClient().d(deleteThreadMutation).a(object: i.a.a.a.a_2<DeleteThreadMutation.Data>() {
                    override fun f(c: i.a.a.i.p<DeleteThreadMutation.Data>) {
                        this@ForumThreadActivity.runOnUiThread {
                            hideLoadingBar()

                            val data = c.b()
                            if (data != null && data.deleteThread()) {
                                this@ForumThreadActivity.finish()
                            }
                        }
                    }

                    override fun b(e: ApolloException) {
                        e.printStackTrace()
                        this@ForumThreadActivity.runOnUiThread {
                            hideLoadingBar()
                        }
                    }
                })
            }

            /**
             * Fills the header from the ForumThread at the current position, using the same date,
             * count and avatar handling as the comment rows.
             */
            fun bind() {
                val forumThread = items[adapterPosition] as ForumThread
                userName.text = forumThread.userName
                dateText.text = DateFormatter.format(Date(forumThread.createdAt.toLong()), this@ForumThreadActivity)
                titleText.text = forumThread.title
                contentText.text = forumThread.content
                viewsText.text = GenderCodes.formatCount(forumThread.views)
                commentsText.text = GenderCodes.formatCount(forumThread.comments)
                likesText.text = GenderCodes.formatCount(forumThread.likes)
                commentsText.setCompoundDrawablesWithIntrinsicBounds(f.h.e.a.f(this@ForumThreadActivity, R.drawable.ic_forum), null, null, null)
                viewsText.setCompoundDrawablesWithIntrinsicBounds(f.h.e.a.f(this@ForumThreadActivity, R.drawable.ic_view), null, null, null)

                // A bookmarked thread shows the filled bookmark tinted light blue, using the same
                // API 29 split as the like icon.
                if (forumThread.isFavorite) {
                    val bookmarkDrawable: Drawable?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        bookmarkDrawable = f.h.e.a.f(this@ForumThreadActivity, R.drawable.ic_bookmark_full)
                        bookmarkDrawable?.colorFilter = BlendModeColorFilter(f.h.e.a.d(this@ForumThreadActivity, R.color.light_blue), BlendMode.SRC_ATOP)
                    }
                    else {
                        bookmarkDrawable = f.h.e.a.f(this@ForumThreadActivity, R.drawable.ic_bookmark_full)
                        bookmarkDrawable?.setColorFilter(f.h.e.a.d(this@ForumThreadActivity, R.color.light_blue), PorterDuff.Mode.SRC_ATOP)
                    }
                    favoriteButton.setImageDrawable(bookmarkDrawable)
                }
                else {
                    favoriteButton.setImageResource(R.drawable.ic_bookmark_empty)
                }

                if (forumThread.isLiked) {
                    val likeDrawable: Drawable?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        likeDrawable = f.h.e.a.f(this@ForumThreadActivity, R.drawable.ic_like_full)
                        likeDrawable?.colorFilter = BlendModeColorFilter(f.h.e.a.d(this@ForumThreadActivity, R.color.light_red), BlendMode.SRC_ATOP)
                    }
                    else {
                        likeDrawable = f.h.e.a.f(this@ForumThreadActivity, R.drawable.ic_like_full)
                        likeDrawable?.setColorFilter(f.h.e.a.d(this@ForumThreadActivity, R.color.light_red), PorterDuff.Mode.SRC_ATOP)
                    }
                    likesText.setCompoundDrawablesWithIntrinsicBounds(likeDrawable,null,null,null)
                }
                else {
                    likesText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_empty,0,0,0)
                }

                // The chip group's visibility follows only whether tags is null or empty.
                if (forumThread.tags.isNullOrEmpty()) {
                    chipGroup.visibility = View.GONE
                }
                else {
                    chipGroup.visibility = View.VISIBLE
                }

                // Same avatar fallback as for comments when avatarUrl is null.
                val userUrl = if (forumThread.avatarUrl == null) "https://eu.ui-avatars.com/api/?name=" + URLEncoder.encode(forumThread.userName, "utf-8") + "&background=24975E&color=fff&size=80&rounded=true&bold=true" else forumThread.avatarUrl!!
                Glide.with(this@ForumThreadActivity).load(userUrl).Y(ColorDrawable(Color.LTGRAY)).apply(RequestOptions.r0()).into(userImage)

                // Rebound on each bind for the same recycling reason as in the comment holder.
                optionsButton.setOnClickListener(null)
                optionsButton.setOnClickListener {
                    showPostOptions()
                }

                favoriteButton.setOnClickListener(null)
                favoriteButton.setOnClickListener {
                    toggleFavorite()
                }

                likesText.setOnClickListener(null)
                likesText.setOnClickListener {
                    toggleLike()
                }
            }
        }

        /**
         * Dispatches by position rather than by holder class. The cast holds because
         * getItemViewType also keys on position 0.
         */
        override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
            if (position == 0) {
                holder as ThreadViewHolder
                holder.bind()
            }
            else {
                holder as CommentViewHolder
                holder.bind()
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Type 0 inflates the thread header layout, and any other type inflates the comment
         * layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return if (viewType == 0) {
                ThreadViewHolder(LayoutInflater.from(this@ForumThreadActivity).inflate(R.layout.list_forum_threads, parent, false))
            }
            else {
                CommentViewHolder(LayoutInflater.from(this@ForumThreadActivity).inflate(R.layout.list_forum_comments, parent, false))
            }
        }
    }

    /**
     * Fetches the thread and its first page of comments, then rebuilds items and the adapter from
     * scratch. Both transport failures and GraphQL errors finish the activity after reporting.
     */
    private fun loadThread() {
        showLoadingBar()
        val threadQuery = ThreadQuery(threadId)
        ApiClientHolder.getApolloClient().f(threadQuery).a(object: i.a.a.a.a_2<ThreadQuery.Data>() {
            // The localized message is reported only when present, but the activity finishes
            // either way.
            override fun b(e: ApolloException) {
                e.printStackTrace()
                this@ForumThreadActivity.runOnUiThread {
                    e.localizedMessage?.let {
                        j.a.a.e_2.c(this@ForumThreadActivity, it, Toast.LENGTH_LONG).show()
                    }
                    this@ForumThreadActivity.finish()
                }
            }

            override fun f(c: i.a.a.i.p<ThreadQuery.Data>) {
                this@ForumThreadActivity.runOnUiThread {
                    val gqlErrors = c.c()
                    // A non-empty GraphQL error list takes precedence over any data: the first
                    // error is reported and the activity finishes. The early return skips
                    // hideLoadingBar because the screen is closing.
                    if (gqlErrors != null && gqlErrors.isNotEmpty()) {
                        // error
                        j.a.a.e_2.c(this@ForumThreadActivity, gqlErrors[0].a(), Toast.LENGTH_LONG).show()
                        this@ForumThreadActivity.finish()
                        return@runOnUiThread
                    }
                    else {
                        val threadInfoFragment = c.b()
                        // If the data or threadDetails is null, the list is left as it was and
                        // only the loading bar is hidden.
                        threadInfoFragment?.let {
                            val threadItem = it.threadDetails()
                            threadItem?.let {
                                val threadInfo = it.thread()
                                val forumThread = ForumThread(threadInfo)
                                val threadComments = it.comments().map{ item -> ForumComment(item)}

                                // add thread info to items
                                items = mutableListOf(forumThread)

                                // add comments to list after thread info
                                items.addAll(items.size, threadComments)

                                // A fresh adapter is attached around the new list object, because
                                // the previous adapter still holds the old one.
                                recyclerView.adapter = ThreadAdapter(items)
                            }
                        }
                    }

                    hideLoadingBar()
                }
            }
        })
    }

    /**
     * Requests the page of comments that follows those already loaded and appends only the ones
     * not yet present.
     */
    private fun fetchMoreComments() {
        showLoadingBar()

        // items.size - 1 is the number of comments loaded, because index 0 is the header. With the
        // header plus 20 comments, the offset is 20.
        val commentsQuery = CommentsQuery(threadId, items.size - 1)
        ApiClientHolder.getApolloClient().f(commentsQuery).a(object: i.a.a.a.a_2<CommentsQuery.Data>() {
            override fun b(e: ApolloException) {
                e.printStackTrace()
                this@ForumThreadActivity.runOnUiThread {
                    hideLoadingBar()
                }
            }

            override fun f(c: i.a.a.i.p<CommentsQuery.Data>) {
                this@ForumThreadActivity.runOnUiThread {
                    val commentsFragment = c.b()
                    commentsFragment?.let {
                        val threadComments = it.comments()
                        threadComments?.let {
                            // An empty page shows a short no-more-comments message and leaves the
                            // list untouched.
                            if (it.isNullOrEmpty()) {
                                j.a.a.e_2.e(this@ForumThreadActivity, getString(R.string.no_more_comments), Toast.LENGTH_SHORT).show()
                            }
                            else {
                                // Everything after the header is cast to ForumComment, which
                                // relies on the header being the only other element.
                                val existingComments = items.subList(1, items.size).map{ item -> item as ForumComment }
                                val newComments = it.map{item -> ForumComment(item)}

                                // The in check compares with ForumComment's equals, so an overlap
                                // between the new page and comments already held does not add rows
                                // twice.
                                for (newComment in newComments) {
                                    if (newComment !in existingComments) {
                                        items.add(newComment)
                                    }
                                }

                                // notifyDataSetChanged redraws every row, because the positions of
                                // the appended comments are not tracked one by one.
                                recyclerView.adapter?.notifyDataSetChanged()
                            }
                        }
                    }

                    hideLoadingBar()
                }
            }
        })
    }
    /**
     * Posts the edit field's text as a new comment and, when the server returns an id, shows it
     * below the header without reloading.
     */
    private fun sendComment() {
        val content = editText.text.toString()
        // Empty or whitespace-only text is ignored before any request or UI change.
        if (content.isBlank()) return

        showLoadingBar()
        AndroidUtils.hideKeyboard(this)
        // Send stays disabled until a callback runs, which blocks duplicate submissions; both
        // callbacks enable it again.
        sendButton.isEnabled = false

        val addCommentMutation = AddCommentMutation(threadId, content)
        ApiClientHolder.getApolloClient().d(addCommentMutation).a(object: i.a.a.a.a_2<AddCommentMutation.Data>() {
            override fun f(c: i.a.a.i.p<AddCommentMutation.Data>) {
                this@ForumThreadActivity.runOnUiThread {
                    val data = c.b()
                    val commentId = data?.addComment()
                    commentId?.let {
                        // The local copy is built from the returned comment id plus the session's
                        // user name and profile id. The !! throws if the session has no user name.
                        val forumComment = ForumComment(it, session.userName!!, session.profile.id)
                        // Index 1 places the new comment directly under the header, ahead of older
                        // comments, and notifyItemInserted(1) updates just that row.
                        items.add(1, forumComment)
                        recyclerView.adapter?.notifyItemInserted(1)
                        recyclerView.E1(0)
                    }

                    // The field is cleared whenever a response arrives, even if no comment id came
                    // back. On an exception, the text stays so it can be sent again.
                    editText.text.clear()

                    sendButton.isEnabled = true
                    hideLoadingBar()
                }
            }

            override fun b(e: ApolloException) {
                e.printStackTrace()
                this@ForumThreadActivity.runOnUiThread {
                    sendButton.isEnabled = true
                    hideLoadingBar()
                }
            }
        })
    }

    /**
     * Called before every request that reports progress (loading, paging, sending and deleting);
     * the like and favourite toggles do not use it.
     */
    private fun showLoadingBar() {
        loading = true
        loadingIndicatorView.visibility = View.VISIBLE
        loadingIndicatorView.b()
    }

    /**
     * Also stops the swipe-refresh spinner, so a pull-to-refresh ends here whether the reload
     * returned data or not.
     */
    private fun hideLoadingBar() {
        loadingIndicatorView.c()
        swipeRefreshLayout.isRefreshing = false
        loading = false
        loadingIndicatorView.visibility = View.GONE
    }
}
