/*
 * Lists the friends kept on the server and lets the user download any that are not already stored
 * locally. onCreate opens a Realm instance and loads all stored FriendV2 records, then
 * loadFriendsBackup runs FriendsQuery and installs FriendsAdapter with the result. Each row
 * compares its friend's id with the local records to decide whether its download button is
 * enabled. A click runs FriendInfoQuery, replaces that friend's planets, houses and aspects and
 * writes a new FriendV2 in one transaction, then saves the avatar through ImageStore. The Realm is
 * shared with these asynchronous callbacks and closed in onDestroy, so late responses check
 * whether it is still open.
 */
package com.dorromex.dorromex.activity.account

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ethanhua.skeleton.Skeleton
import com.dorromex.dorromex.R
import com.dorromex.dorromex.application.ApolloClientHolder
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar
import graphql.FriendInfoQuery
import graphql.FriendsQuery
import app.core.base.model.FriendV2
import app.core.base.model.Planet
import app.core.base.model.House
import app.core.base.model.Aspect
import app.core.base.util.ImageStore
import app.core.base.time.DateParts
import io.realm.Realm
import io.realm.RealmResults
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale

class FriendsBackupActivity : AppCompatActivity() {

    /**
     * Owned by the activity: opened in onCreate and closed in onDestroy.
     */
    private lateinit var realm : Realm
    /**
     * These are live Realm results read again on every bind, so a friend committed by
     * downloadFriend counts as present the next time its row binds.
     */
    private lateinit var localFriends : RealmResults<FriendV2>

    private inner class FriendsAdapter(
            val friends: List<FriendsQuery.Friend>)
        : RecyclerView.Adapter<FriendsAdapter.FriendViewHolder>() {

        inner class FriendViewHolder(view : View) : RecyclerView.ViewHolder(view) {

            val profileImageView : ImageView = itemView.findViewById(R.id.profileImageView)
            val nameTextView : TextView = itemView.findViewById(R.id.name_textview)
            val birthTextView : TextView = itemView.findViewById(R.id.birth_textview)
            val downloadButton : CircularProgressButton = itemView.findViewById(R.id.download_button)

            /**
             * onDone is called in all three outcomes (no URL, bitmap saved, load failed), so the
             * button is always restored. The bitmap is stored under friendName, which at the call
             * site is the friend's id.
             */
            private fun loadAvatar(url : String?, friendName : String, onDone : ()  -> Unit) {
                if (url == null) { onDone(); return }
                Glide.with(this@FriendsBackupActivity)
                    .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .into(object : SimpleTarget<Bitmap>(){
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                ImageStore(this@FriendsBackupActivity).saveImage(resource, friendName)
                                onDone()
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                onDone()
                            }
                        })
            }

            /**
             * Holders are recycled, so a callback may arrive after this holder shows another
             * friend. An unbound holder has position -1, where getOrNull gives null, so the check
             * is false.
             */
            private fun isBoundTo(id : String) = friends.getOrNull(adapterPosition)?.id() == id

            /**
             * The button ends disabled with no listener, which is the same state as a friend that
             * is already stored.
             */
            private fun restoreButton() {
                with (downloadButton) {
                    isEnabled = false
                    setOnClickListener(null)
                    revertAnimation()
                }
            }

            fun bindFriend(position: Int) {
                val friend = friends[position]

                // Without a thumbnail, an avatar URL is built from the name, URL-encoded so that,
                // for example, "Ann Lee" is sent as "Ann+Lee".
                val imageUrl = if (friend.thumbnail() != null) friend.thumbnail()!!
                else "https://eu.ui-avatars.com/api/?name=${URLEncoder.encode(friend.name(), "utf-8")}" +
                        "&background=24975E" +
                        "&color=fff" +
                        "&size=80" +
                        "&rounded=true" +
                        "&bold=true"

                Glide.with(this@FriendsBackupActivity)
                        .asBitmap()
                        .load(imageUrl)
                        .placeholder(R.drawable.rounded_skeleton_circle)
                        .apply(RequestOptions.circleCropTransform())
                        .into(profileImageView)

                nameTextView.text = friend.name()
                // The server's date components are formatted in the device locale, for example "05
                // Mar 1990 14:30".
                val date = DateParts(
                        year = friend.dateComponents().year(),
                        month = friend.dateComponents().month(),
                        day = friend.dateComponents().day(),
                        hours = friend.dateComponents().hour(),
                        minutes = friend.dateComponents().minute())
                val format = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())
                birthTextView.text = format.format(date.toDate())

                // The listener from the holder's previous row is cleared first so that it cannot
                // fire for this friend.
                downloadButton.setOnClickListener(null)
                // The list of local ids is rebuilt from every stored friend on each bind.
                val localFriendsIds = localFriends.map { it.id }
                if (localFriendsIds.contains(friend.id())) {
                    downloadButton.isEnabled = false
                }
                else {
                    downloadButton.isEnabled = true
                    downloadButton.setOnClickListener {
                        downloadFriend(friend.id())
                    }
                }
            }

            fun downloadFriend(id : String) {
                // The button shows its progress animation until one of the callbacks reverts or
                // restores it.
                downloadButton.startAnimation()
                val query = FriendInfoQuery(id)
                ApolloClientHolder.apolloClient().query(query).enqueue(object : ApolloCall.Callback<FriendInfoQuery.Data?>() {

                    override fun onFailure(err: ApolloException) {
                        runOnUiThread {
                            // If the holder now shows another friend, the error is not drawn onto
                            // that friend's button.
                            if (!isBoundTo(id)) return@runOnUiThread
                            downloadButton.revertAnimation {
                                downloadButton.setText(R.string.error)
                            }
                        }
                    }

                    override fun onResponse(response: Response<FriendInfoQuery.Data?>) {
                        runOnUiThread {
                            // The response can arrive after onDestroy has closed the Realm, and
                            // using a closed instance throws.
                            if (realm.isClosed) return@runOnUiThread
                            val info = response.data()?.friendInfo()
                            if (info != null) {
                                // Deleting the friend's old chart data by owner id and creating
                                // the new record in one transaction means a failure cannot leave a
                                // half-replaced friend.
                                realm.beginTransaction()
                                // Cleaning old data
                                realm.where(Planet::class.java).equalTo("owner", info.id()).findAll().forEach { it.deleteFromRealm() }
                                realm.where(House::class.java).equalTo("owner", info.id()).findAll().forEach { it.deleteFromRealm() }
                                realm.where(Aspect::class.java).equalTo("owner", info.id()).findAll().forEach { it.deleteFromRealm() }
                                // Adding friend
                                realm.createObject(FriendV2::class.java).apply { fullSetup(info) }
                                realm.commitTransaction()
                                // The avatar is saved only after the commit. The button is
                                // restored only if the holder is still bound to this friend.
                                loadAvatar(info.thumbnail(), info.id()) { if (isBoundTo(id)) restoreButton() }
                            }
                            else { if (isBoundTo(id)) restoreButton() }
                        }
                    }
                })
            }
        }


        // Binding is delegated to the holder, which reads the friend at this position from the
        // adapter's list.
        override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
            holder.bindFriend(position)
        }
        override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): FriendViewHolder {
            val inflater = LayoutInflater.from(viewGroup.context)
            val view = inflater.inflate(R.layout.list_friends_backup, viewGroup, false)
            return FriendViewHolder(view)
        }
        override fun getItemCount(): Int { return friends.size }

    }

    /**
     * Six skeleton rows cover the list while the query runs. Both outcomes hide the skeleton and
     * stop the progress bar, and on failure no adapter is set, so the list stays empty.
     */
    private fun loadFriendsBackup() {
        findViewById<SmoothProgressBar>(R.id.loading_indicator).progressiveStart()
        val skeleton = Skeleton.bind(findViewById<RecyclerView>(R.id.listview_friends))
                .load(R.layout.skeleton_list_friends_backup)
                .count(6)
                .show()

        val query = FriendsQuery()
        val apiClient = ApolloClientHolder.apolloClient()
        apiClient.query(query).enqueue(object : ApolloCall.Callback<FriendsQuery.Data?>() {

            override fun onFailure(err: ApolloException) {
                runOnUiThread {
                    skeleton.hide()
                    findViewById<SmoothProgressBar>(R.id.loading_indicator).progressiveStop()
                }
            }

            override fun onResponse(response: Response<FriendsQuery.Data?>) {
                runOnUiThread {
                    findViewById<SmoothProgressBar>(R.id.loading_indicator).progressiveStop()
                    skeleton.hide()

                    // A response without data leaves the list with no adapter.
                    val friends = response.data()?.friends()
                    if (friends != null) {
                        val listview = findViewById<RecyclerView>(R.id.listview_friends)
                        listview.adapter = FriendsAdapter(friends)
                    }
                }
            }
        })
    }

    /**
     * realm and localFriends must be set before the adapter can bind rows, because bindFriend
     * reads localFriends.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friends_backup)

        realm = Realm.getDefaultInstance()
        localFriends = realm.where(FriendV2::class.java).findAll()
        loadFriendsBackup()
    }

    /**
     * The Realm is closed here, and the download callback checks isClosed so that it skips writing
     * after this point.
     */
    override fun onDestroy() {
        realm.close()
        super.onDestroy()
    }
}
