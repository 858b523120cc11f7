/*
 * Lists charts stored on the server and lets the user download any that are not yet saved on the
 * device. On create, the activity loads the local chart ids from the Room repository, then fetches
 * the remote list and hands it to an adapter. Each row checks its id against localChartIds and
 * downloadingChartIds to decide whether its download button is hidden, dimmed or active. A tap
 * fetches the full record, inserts it locally, starts a text backup and saves a profile picture if
 * there is one. Only after that does it record the id as local and hide the button.
 */
package com.dorromex.dorromex.activity.settings

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.load
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.CircleCropTransformation
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.ChartApiRepository
import com.dorromex.dorromex.api.CreateFriendResult
import com.dorromex.dorromex.api.Friend
import com.dorromex.dorromex.application.RoomBackupToTxt
import com.dorromex.dorromex.databinding.ActivityFriendsBackupBinding
import com.dorromex.dorromex.databinding.ListFriendsBackupBinding
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.utils.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale

class ChartsBackupActivity : AppCompatActivity() {
    companion object {

        /**
         * Builds a plain Intent with no extras, so callers need only a context to open this
         * screen.
         */
        fun createInstance(context: Context): Intent {
            return Intent(context, ChartsBackupActivity::class.java)
        }
    }
    lateinit var binding: ActivityFriendsBackupBinding
    /**
     * Ids of charts already stored locally. It is filled once in onCreate and grows after each
     * successful save, so a row bound later hides its button.
     */
    var localChartIds = mutableListOf<String>()
    /**
     * Ids whose download is in progress. Each id is added before the request and removed in the
     * finally block whatever the outcome, so a recycled row can still show the dimmed, disabled
     * state meanwhile.
     */
    var downloadingChartIds = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFriendsBackupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.chartBackupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The remote search starts only inside this callback, so the adapter is never built before
        // localChartIds is known. Without this order, every row would show an active button on
        // first bind.
        ChartRepository.getAll(this, lifecycleScope) {
            this.localChartIds = it.map { item -> item.id }.toMutableList()
            searchFriends()
        }
    }

    /**
     * Shows the indicator and calls the API in lifecycleScope. On the main thread it installs a
     * new adapter when a body is present, or reports the error body. A null body with no error
     * body leaves the list as it was. The finally block hides the indicator after success, failure
     * and exception alike.
     */
    private fun searchFriends() {
        binding.loadingIndicator.show()
        lifecycleScope.launch {
            try {
                val result = ChartApiRepository.getFriends()
                withContext(Dispatchers.Main) {
                    val body = result.body()
                    if (body != null) {
                        binding.listviewFriends.adapter = FriendsBackupAdapter(body)
                    } else if (result.errorBody() != null) {
                        ErrorHandler.showError(this@ChartsBackupActivity, result)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler.showError(this@ChartsBackupActivity, e)
                }
            } finally {
                withContext(Dispatchers.Main) {
                    binding.loadingIndicator.hide()
                }
            }
        }
    }

    /**
     * Inner class, so rows can read the activity's id lists and launch work in its lifecycleScope.
     */
    inner class FriendsBackupAdapter(val friends: List<Friend>) :
        RecyclerView.Adapter<FriendsBackupAdapter.FriendsHolder>() {

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FriendsHolder {
            val binding = ListFriendsBackupBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            return FriendsHolder(binding)
        }

        override fun getItemCount(): Int {
            return friends.size
        }

        override fun onBindViewHolder(friendsHolder: FriendsHolder, i: Int) {
            friendsHolder.build(i)
        }


        inner class FriendsHolder(val binding: ListFriendsBackupBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun build(position: Int) {
                val friend = friends[position]
                // Takes the first media entry whose type contains "thumb". If media is null or no
                // entry matches, the generated avatar URL below is used instead.
                val media = friend.media?.firstOrNull { it.type.contains("thumb") }
                // Without a thumbnail, fall back to a generated avatar built from the name
                val imageUrl = media?.url ?: "https://eu.ui-avatars.com/api/?name=${
                    URLEncoder.encode(
                        friend.name,
                        "utf-8"
                    )
                }&background=24975E&color=fff&size=80&rounded=true&bold=true"

                binding.profileImageView.load(imageUrl) {
                    this.target(binding.profileImageView)
                    this.placeholder(R.drawable.rounded_skeleton_circle)
                    this.transformations(CircleCropTransformation())
                }

                binding.nameTextview.text = friend.name
                val date = DateBuilder(
                    friend.dob.year,
                    friend.dob.month,
                    friend.dob.day,
                    friend.dob.hour,
                    friend.dob.minute
                )

                // The pattern uses the device locale, so the month abbreviation follows the user's
                // language. For example, the same time reads as "05 Mar 2020 14:30" in an English
                // locale.
                binding.birthTextview.text = SimpleDateFormat(
                    "dd MMM yyyy HH:mm",
                    Locale.getDefault()
                ).format(
                    date.date
                )

                // Local presence is checked first, so a saved chart hides its button even if its
                // id is still in downloadingChartIds. INVISIBLE keeps the button's space, so the
                // row layout does not shift.
                val existsInCurrent = localChartIds.contains(friend.id)
                val isDownloading = downloadingChartIds.contains(friend.id)
                if (existsInCurrent) {
                    binding.downloadButton.isEnabled = false
                    binding.downloadButton.visibility = View.INVISIBLE
                } else if (isDownloading) {
                    binding.downloadButton.isEnabled = false
                    binding.downloadButton.alpha = 0.4f
                    binding.downloadButton.visibility = View.VISIBLE
                } else {
                    binding.downloadButton.isEnabled = true
                    binding.downloadButton.alpha = 1.0f
                    binding.downloadButton.visibility = View.VISIBLE
                }

                // Holders are recycled, so the listener is replaced on every bind to point at the
                // current friend. A null id makes the tap do nothing.
                binding.downloadButton.setOnClickListener(null)
                binding.downloadButton.setOnClickListener { friend.id?.let { downloadFriendInfo(it) } }
            }

            /**
             * Records the id and dims the button before the request, which blocks repeated taps. A
             * body leads to a local save, and the button is hidden once that finishes. A missing
             * body or an exception shows the error and makes the button active again for a retry.
             */
            fun downloadFriendInfo(id: String) {
                downloadingChartIds.add(id)
                binding.downloadButton.isEnabled = false
                binding.downloadButton.alpha = 0.4f
                lifecycleScope.launch {
                    try {
                        val result = ChartApiRepository.getFriend(id)
                        withContext(Dispatchers.Main) {
                            val body = result.body()
                            if (body != null) {
                                saveNewFriend(body) {
                                    binding.downloadButton.isEnabled = false
                                    binding.downloadButton.alpha = 0.4f
                                    binding.downloadButton.visibility = View.INVISIBLE
                                }
                            } else {
                                ErrorHandler.showError(this@ChartsBackupActivity, result)
                                binding.downloadButton.isEnabled = true
                                binding.downloadButton.alpha = 1.0f
                            }
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            ErrorHandler.showError(this@ChartsBackupActivity, e)
                            binding.downloadButton.isEnabled = true
                            binding.downloadButton.alpha = 1.0f
                        }
                    } finally {
                        // Runs on every path. On success, the id moves into localChartIds only
                        // when the picture step in saveNewFriend completes.
                        downloadingChartIds.remove(id)
                    }
                }
            }

            /**
             * Inserts the chart, then starts RoomBackupToTxt so the backup includes the new
             * record. It picks the first media entry whose type contains "main" and passes its URL
             * on. The id is added to localChartIds only inside the picture callback, so the button
             * stays dimmed until the image is saved or has failed.
             */
            private fun saveNewFriend(data: CreateFriendResult, callback: () -> Unit) {
                ChartRepository.insertChartData(this@ChartsBackupActivity, data)
                RoomBackupToTxt(this@ChartsBackupActivity).start()
                val picture = data.friend.media?.firstOrNull { it.type.contains("main") }
                val friendId = data.friend.id!!
                downloadProfilePicture(picture?.url, friendId) {
                    localChartIds.add(friendId)
                    callback()
                }
            }

            /**
             * With a null url the callback runs at once. Otherwise Coil loads the image with disk
             * caching disabled. On success the drawable is turned into a bitmap and stored under
             * friendId.
             */
            private fun downloadProfilePicture(url: String?, friendId: String, callback: () -> Unit) {
                if(url == null) {
                    callback()
                    return
                }

                val request = ImageRequest.Builder(this@ChartsBackupActivity)
                    .data(url)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .target(object: Target {
                        // Left empty because the image is only saved, not shown, so no placeholder
                        // is needed.
                        override fun onStart(placeholder: Drawable?) {

                        }

                        override fun onSuccess(result: Drawable) {
                            LocalStorage(this@ChartsBackupActivity).saveImageToLocal(result.toBitmap(), friendId)
                            callback()
                        }

                        // The callback also runs on error, so a failed picture never stops the
                        // chart from being marked as saved.
                        override fun onError(error: Drawable?) {
                            callback()
                        }
                    })
                    .build()

                val imageLoader = ImageLoader.Builder(this@ChartsBackupActivity)
                    .build()

                imageLoader.enqueue(request)
            }

        }
    }


}
