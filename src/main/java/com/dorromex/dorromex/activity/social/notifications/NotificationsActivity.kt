/*
 * Shows the signed-in user's notifications as a list that loads page by page and opens the related
 * forum thread on tap. getNotifications fetches the page after the last loaded notification's id,
 * and handleNotificationsResponse either replaces the list and installs a fresh adapter (first
 * page) or appends to it. Scrolling to the bottom loads the next page, and pull-to-refresh clears
 * the list, marks everything viewed on the server and reloads from the start. The notifications
 * list and loadJob are shared by the scroll listener, the refresh handler and the adapter's click
 * handlers.
 */
package com.dorromex.dorromex.activity.social.notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.forum.ForumThreadActivity
import com.dorromex.dorromex.api.Notification
import com.dorromex.dorromex.api.NotificationRepository
import com.dorromex.dorromex.databinding.ActivityNotificationsBinding
import com.dorromex.dorromex.databinding.ListNotificationsBinding
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.getDifferenceString
import com.dorromex.dorromex.view.Placeholder
import es.dmoral.toasty.Toasty
import java.io.Serializable
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class NotificationsActivity : AppCompatActivity() {

    /**
     * Replaced on a first-page load and then handed to a new adapter by reference, so later addAll
     * calls grow the same list the adapter reads.
     */
    private var notifications = mutableListOf<Notification>()

    private lateinit var binding: ActivityNotificationsBinding

    /**
     * Lets the scroll listener skip starting a second page load while one is running, and lets
     * refresh cancel a load in flight.
     */
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.notificationsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads more only when the list is scrolled to the bottom (can't scroll further
                // down) and has stopped moving. An empty list is skipped because the first page
                // comes from onCreate or refresh, and an active loadJob blocks duplicate requests.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && notifications.isNotEmpty() && loadJob?.isActive != true) {
                    getNotifications()
                }
            }
        })

        binding.swipeRefreshLayout.setOnRefreshListener {
            // Cancelling first keeps a stale page from being appended after the clear. The empty
            // list also makes the next fetch use a null lastId, so it starts again from the first
            // page.
            loadJob?.cancel()
            notifications.clear()
            binding.recyclerView.adapter?.notifyDataSetChanged()

            // Runs in its own coroutine and is not awaited, so it can overlap the reload started
            // below.
            lifecycleScope.launch {
                NotificationRepository.setAllNotificationsAsViewed()
            }

            getNotifications()
        }

        getNotifications()
    }

    private fun getNotifications() {
        // When offline, the method returns before the loading indicator is shown, so there is
        // nothing to hide.
        if (!ConnectionState.isOnline(this)) {
            Toasty.error(this, getString(R.string.not_connected)).show()
            return
        }

        binding.loadingIndicator.show()

        loadJob = lifecycleScope.launch {
            try {
                // Cursor paging: null asks for the first page, otherwise the id of the last shown
                // notification. The same value tells the handler whether to append or replace.
                val lastId = if (notifications.isEmpty()) null else notifications.last().id
                val response = NotificationRepository.getNotifications(lastId)

                withContext(Dispatchers.Main) {
                    handleNotificationsResponse(response, lastId)
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler.showError(this@NotificationsActivity, e)
                }
            } finally {
                // Runs whether the request succeeded or threw, so the spinners stop and the
                // placeholder is updated either way.
                withContext(Dispatchers.Main) {
                    hideLoadingIndicator()
                }
            }
        }
    }

    /**
     * page is the lastId cursor: non-null means append, null means start over. A null or empty
     * body leaves the list untouched. For example, with 20 items shown and 10 arriving,
     * insertionPoint is 20 and rows 20 to 29 are reported as inserted.
     */
    private fun handleNotificationsResponse(response: Response<List<Notification>>, page: Int?) {
        if (!response.body().isNullOrEmpty()) {
            if (page != null) {
                val insertionPoint = notifications.size
                notifications.addAll(response.body()!!)
                binding.recyclerView.adapter?.notifyItemRangeInserted(insertionPoint, notifications.size - insertionPoint)

            } else {
                notifications = response.body()!!.toMutableList()
                binding.recyclerView.adapter = NotificationsAdapter(notifications)

            }
        }

        // An error body is present for non-success responses, in which case the body is null and
        // nothing was added above.
        if (response.errorBody() != null) {
            ErrorHandler.showError(this, response)
        }
    }

    private fun hideLoadingIndicator() {
        binding.loadingIndicator.hide()
        binding.swipeRefreshLayout.isRefreshing = false

        // The placeholder is updated after every load, so it shows only when nothing has loaded,
        // fading in over 500 ms.
        if (notifications.isEmpty()) {
            binding.placeholder.setInfo(Placeholder.ImageType.EMAIL, getString(R.string.notification_none))
            binding.placeholder.visibility = View.VISIBLE

            val fadeInAnimation = AlphaAnimation(0f, 1f).apply { duration = 500 }
            binding.placeholder.startAnimation(fadeInAnimation)
        } else {
            binding.placeholder.visibility = View.GONE
        }
    }

    private fun setNotificationViewed(position: Int) {
        // Guards against positions outside the list, such as RecyclerView.NO_POSITION (-1) when
        // the holder is no longer bound.
        if (position < 0 || position >= notifications.size) {
            return
        }

        val notification = notifications[position]
        // Returning early for viewed items avoids redrawing the row and sending clickNotification
        // again.
        if (notification.viewed) {
            return
        }

        notification.viewed = true
        notifications[position] = notification
        binding.recyclerView.adapter?.notifyItemChanged(position)

        // The row is updated locally before the server call and is not rolled back if that call
        // fails.
        lifecycleScope.launch {
            NotificationRepository.clickNotification(notification.id)
        }
    }

    /**
     * Reads from the list it was constructed with, which is the activity's list at the time of the
     * first-page load.
     */
    inner class NotificationsAdapter(val notifications: List<Notification>) : RecyclerView.Adapter<NotificationsAdapter.NotificationHolder>() {

        inner class NotificationHolder(val binding: ListNotificationsBinding) : RecyclerView.ViewHolder(binding.root) {

            fun build() {
                val notification = notifications[bindingAdapterPosition]

                // Load the image
                val imageLoader = Coil.imageLoader(binding.notificationImageview.context)
                val request = ImageRequest.Builder(binding.notificationImageview.context)
                    .data(notification.getThumbUrl())
                    .target(binding.notificationImageview)
                    .placeholder(R.drawable.rounded_skeleton_circle)
                    .transformations(CircleCropTransformation())
                    .build()
                imageLoader.enqueue(request)

                binding.notificationDateTextview.text = Date(notification.createdAt).getDifferenceString(this@NotificationsActivity)
                binding.viewedImageview.visibility = if (notification.viewed) View.INVISIBLE else View.VISIBLE
                // Recycled holders may still carry a listener from a previous row. Clearing it
                // means a notification type not handled below gets no click action.
                binding.root.setOnClickListener(null)

                when (notification.type) {
                    "CommentMention" -> {
                        // Each type formats its own string resource with the sender name (empty
                        // when null) and the metadata "content", falling back to "..." when that
                        // value is missing or not a String.
                        binding.notificationContentTextview.text = String.format(getString(R.string.notification_thread_comment_mention), notification.name ?: "", notification.getFromMetadata("content") as? String ?: "...")
                        binding.root.setOnClickListener {
                            openForumThreadActivity(notification)
                            // Uses the position at click time, since the row may have moved since
                            // it was bound.
                            setNotificationViewed(bindingAdapterPosition)
                        }
                    }
                    "CommentReply" -> {
                        binding.notificationContentTextview.text = String.format(getString(R.string.notification_thread_comment_reply), notification.name ?: "", notification.getFromMetadata("content") as? String ?: "...")
                        binding.root.setOnClickListener {
                            openForumThreadActivity(notification)
                            setNotificationViewed(bindingAdapterPosition)
                        }
                    }
                    "ThreadMention" -> {
                        binding.notificationContentTextview.text = String.format(getString(R.string.notification_thread_mention), notification.name ?: "", notification.getFromMetadata("content") as? String ?: "...")
                        binding.root.setOnClickListener {
                            openForumThreadActivity(notification)
                            setNotificationViewed(bindingAdapterPosition)
                        }
                    }
                    "ThreadComment" -> {
                        binding.notificationContentTextview.text = String.format(getString(R.string.notification_thread_comment), notification.name ?: "", notification.getFromMetadata("content") as? String ?: "...")
                        binding.root.setOnClickListener {
                            openForumThreadActivity(notification)
                            setNotificationViewed(bindingAdapterPosition)
                        }
                    }
                }
            }

            fun openForumThreadActivity(notification: Notification) {
                // threadId must be a Double in the metadata and is truncated to Int (42.0 becomes
                // 42). A missing or non-Double value throws here. commentId is optional and
                // becomes null when it is absent or not a Double.
                val threadId = (notification.getFromMetadata("threadId") as Double).toInt()
                val commentId = notification.getFromMetadata("commentId")?.let { (it as? Double)?.toInt() }

                val intent = Intent(this@NotificationsActivity, ForumThreadActivity::class.java)
                intent.putExtra("ThreadIdIntent", threadId)
                // A boxed Int is Serializable. When there is no comment, the extra is stored as
                // null.
                intent.putExtra("ScrollToCommentIntent", commentId as? Serializable)
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return notifications.size
        }

        override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
            holder.build()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder {
            val binding = ListNotificationsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NotificationHolder(binding)
        }
    }
}
