/*
 * Lists the friend charts stored in Realm in a RecyclerView, shows a placeholder when there are
 * none, and lets the user open or delete a chart. The Realm instance is opened in onCreateView and
 * closed in onDestroyView, and every query and delete goes through it in between. getAllFriends
 * builds the sorted list and a new FriendsAdapter. It runs once at creation and again whenever the
 * "info_added" or "FriendSortNotification" notifications fire. Each row's FriendsHolder binds one
 * friend and reports taps and confirmed deletions back through ChartListInterface.
 */
package com.dorromex.dorromex.activity.charts

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.imageview.ShapeableImageView
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.FriendActivity
import com.dorromex.dorromex.api.ChartApiRepository
import com.dorromex.dorromex.realm.Aspect
import com.dorromex.dorromex.realm.FriendV2
import com.dorromex.dorromex.realm.House
import com.dorromex.dorromex.realm.Planet
import com.dorromex.dorromex.realm.UserV2
import com.dorromex.dorromex.service.Compatibility
import com.dorromex.dorromex.service.ImageHelper
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.service.NotificationCenter
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.AstralStatus
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.utils.isLoggedIn
import com.dorromex.dorromex.view.Placeholder
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Implements ChartListInterface so that adapter rows can call onChartClick and onDeleteChart on
 * this fragment.
 */
class ChartListFragment : Fragment(), ChartListInterface {

    /**
     * Used only between onCreateView and onDestroyView; the queries in getAllFriends and the
     * delete transaction both rely on it being open.
     */
    private lateinit var realm: Realm
    private lateinit var placeholder: Placeholder

    /**
     * Implemented by the host; addFriend is called when the placeholder's add button is tapped.
     */
    interface FriendProtocol {
        fun addFriend()
    }
    /**
     * When null, tapping the placeholder's add button does nothing.
     */
    var delegate: FriendProtocol? = null
    
    private lateinit var recyclerView: RecyclerView
    /**
     * The same list object is handed to the adapter, so removing an entry here changes what the
     * adapter shows, and indexes here equal adapter positions.
     */
    private lateinit var allFriends: MutableList<FriendV2>
    /**
     * Replaced on every getAllFriends call; onActivityResult notifies whichever adapter is
     * current.
     */
    private lateinit var adapter: FriendsAdapter
    private lateinit var user: UserV2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_friend_list, container, false)

        // Must be opened before getAllFriends below, which queries it.
        realm = Realm.getDefaultInstance()

        placeholder = v.findViewById(R.id.placeholder)
        placeholder.setInfo(Placeholder.ImageType.FRIENDS, R.string.add_charts_placeholder, R.string.add) {
            delegate?.addFriend()
        }

        recyclerView = v.findViewById(R.id.listview_friends)
        recyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))

        // Throws if there is no default user; the compatibility scores in sorting and in each row
        // are computed against this user.
        user = UserV2.default()!!

        // Loads the list once now; the two registrations below reload it when friends are added or
        // the sort preference changes.
        getAllFriends()
        NotificationCenter.defaultCenter().addFunctionForNotification("info_added") {
            getAllFriends()
        }
        NotificationCenter.defaultCenter().addFunctionForNotification("FriendSortNotification") {
            // Skips the reload while the fragment is detached; getAllFriends checks isAdded again
            // itself.
            if (activity != null && isAdded) {
                getAllFriends()
            }
        }

        return v
    }

    override fun onDestroyView() {
        realm.close()
        recyclerView.adapter = null

        NotificationCenter.defaultCenter().removeFunctionForNotification("info_added") {}
        NotificationCenter.defaultCenter().removeFunctionForNotification("FriendSortNotification") {}

        super.onDestroyView()
    }

    /**
     * Reads the FRIEND_SORT preference to pick the order: "birth" sorts by dob, "compatibility"
     * sorts by score, and any other value sorts by name.
     */
    private fun getAllFriends() {
        // requireContext below would throw if the fragment is not attached.
        if (!isAdded) return

        val d = UserDefaults(requireContext()).getString(UserDefaults.Keys.FRIEND_SORT)
        allFriends = when (d) {
            "birth" -> {
                // Realm's sort is ascending, so the earliest dob comes first.
                realm.where(FriendV2::class.java)
                        .findAll()
                        .sort("dob")
                        .toMutableList()
            }
            "compatibility" -> {
                // Scores are computed in memory for every friend, sorted ascending, then reversed,
                // so scores 40, 85 and 60 come out as 85, 60, 40. This uses all astrologic
                // planets, while the row shows a score from planets numbered 10 or lower, so the
                // order and the shown percentages can differ.
                realm.where(FriendV2::class.java)
                        .findAll()
                        .sortedBy { friend ->
                            Compatibility.calcular(user, friend.getAstrologicPlanets())
                        }
                        .reversed()
                        .toMutableList()
            }
            else -> {
                realm.where(FriendV2::class.java)
                        .findAll()
                        .sort("name")
                        .toMutableList()
            }
        }

        // A new adapter is built on each reload, so the whole list is rebound instead of being
        // diffed.
        adapter = FriendsAdapter(this, allFriends, user)
        recyclerView.adapter = adapter

        // Passes whether any friends exist, so the placeholder is shown only for an empty list.
        placeholder.hide(allFriends.isNotEmpty())
    }

    /**
     * Opens FriendActivity for the tapped friend with request code 321; any result comes back to
     * onActivityResult.
     */
    override fun onChartClick(friendId: String) {
        val intent = Intent(requireActivity(), FriendActivity::class.java)
        intent.putExtra("friend_intent", friendId)
        startActivityForResult(intent, 321)
    }

    override fun onDeleteChart(friend: FriendV2) {
        // The id is read before the friend is deleted from Realm, because the managed object
        // cannot be read after deleteFromRealm.
        val id = friend.id!!

        // Removes the file stored under the friend's id, the same key that build() loads the
        // profile picture from.
        LocalStorage(requireContext()).deleteFile(id)

        // The position is taken before removal so notifyItemRemoved can name the row that was
        // shown. The friend must be in allFriends, since removeAt(-1) would throw.
        val indexOfFriend = allFriends.indexOf(friend)
        allFriends.removeAt(indexOfFriend)

        // Deletes the friend's Planet, House and Aspect records, matched on owner, and then the
        // friend itself, all in one transaction.
        realm.beginTransaction()
        realm.where(Planet::class.java).equalTo("owner", id).findAll().forEach { planet ->
            planet.deleteFromRealm()
        }
        realm.where(House::class.java).equalTo("owner", id).findAll().forEach { house ->
            house.deleteFromRealm()
        }
        realm.where(Aspect::class.java).equalTo("owner", id).findAll().forEach { aspect ->
            aspect.deleteFromRealm()
        }
        friend.deleteFromRealm()
        realm.commitTransaction()

        // The adapter already sees the shortened list, so only the removal animation at the old
        // position is needed.
        recyclerView.adapter?.notifyItemRemoved(indexOfFriend)

        placeholder.hide(allFriends.isNotEmpty())

        // Server deletion runs only for logged-in users. It is launched in GlobalScope, so it is
        // not cancelled when this fragment goes away.
        if (requireContext().isLoggedIn()) {
            GlobalScope.launch {
                ChartApiRepository.deleteFriend(id)
            }
        }
    }

    /**
     * FriendActivity can return a friend id under "friendProfilePictureChanged"; only that
     * friend's row is rebound, so build reloads its picture.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.getStringExtra("friendProfilePictureChanged")?.also { friendId ->
            val index = allFriends.map(FriendV2::id).indexOf(friendId)
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Holds a reference to the fragment's list rather than a copy; getItemCount reads its current
     * size.
     */
    private class FriendsAdapter(
            val delegate: ChartListInterface,
            val friends: List<FriendV2>,
            val user: UserV2

    ): RecyclerView.Adapter<FriendsAdapter.FriendsHolder>() {

        override fun getItemCount() = friends.size

        override fun onBindViewHolder(holder: FriendsHolder, position: Int) {
            holder.build(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendsHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.list_friends, parent, false)
            return FriendsHolder(v)
        }

        /**
         * Declared inner so the holder can read the adapter's friends, user and delegate.
         */
        inner class FriendsHolder(val view: View): RecyclerView.ViewHolder(view) {

            private val profileImageView: ShapeableImageView = view.findViewById(R.id.profile_imageview)
            private val nameTextView: TextView = view.findViewById(R.id.nome_textview)
            private val signoTextView: TextView = view.findViewById(R.id.signo_textview)
            private val solImageView: ImageView = view.findViewById(R.id.sol_imageview)
            private val luaImageView: ImageView = view.findViewById(R.id.lua_imageview)
            private val ascendenteImageView: ImageView = view.findViewById(R.id.ascendente_imageview)
            private val statusAstralImageView: ImageView = view.findViewById(R.id.status_astral)
            private val constelacaoImageView: ImageView = view.findViewById(R.id.constelacao_imageview)
            private val compatibilityView: RoundCornerProgressBar = view.findViewById(R.id.compatibility_progress_bar)
            private val compatibilityTextView: TextView = view.findViewById(R.id.compatibilidade_textview)

            fun build(position: Int) {
                val friend = friends[position]

                setListViewItemListeners(friend)

                val sunSign = friend.getSunSign()
                val moonSign = friend.getMoonSign()
                val risingSign = friend.getRisingSign()

                nameTextView.text = friend.name
                // Builds text such as "Leo • 05 Aug 92 14:30" from the sun sign's name and the
                // birth date, formatted in the device locale.
                val signoDetails = "${view.context.getString(sunSign.nameResource)} • ${
                    SimpleDateFormat("dd MMM yy HH:mm", Locale.getDefault()).format(friend.getDobComponents().date)}"
                signoTextView.text = signoDetails

                ImageHelper.setSymbolSign(view.context, solImageView, sunSign, R.color.darkGray)
                ImageHelper.setSymbolSign(view.context, luaImageView, moonSign, R.color.darkGray)
                ImageHelper.setSymbolSign(view.context, ascendenteImageView, risingSign, R.color.darkGray)
                // The status icon depends only on the friend's birth date.
                setAstralStatus(AstralStatus.getAstralStatus(friend.getDobComponents().date))
                ImageHelper.setConstellationSign(view.context, constelacaoImageView, sunSign, R.color.darkGray)

                // Holders are recycled, so both branches set stroke and padding: a stored picture
                // gets a 3-pixel stroke and padding and is loaded by Coil, and otherwise both are
                // reset to 0 and a sun-sign drawable chosen by genderInt is shown.
                val localImage = LocalStorage(view.context).loadBitmap(friend.id!!)
                if (localImage != null) {
                    profileImageView.strokeWidth = 3f
                    profileImageView.setPadding(3, 3, 3, 3)

                    val imageLoader = Coil.imageLoader(profileImageView.context)
                    val request = ImageRequest.Builder(profileImageView.context)
                            .data(localImage)
                            .target(profileImageView)
                            .build()

                    imageLoader.enqueue(request)
                } else {
                    profileImageView.strokeWidth = 0f
                    profileImageView.setPadding(0, 0, 0, 0)

                    profileImageView.setImageResource(sunSign.getProfileDrawable(friend.genderInt))
                }

                // Only planets numbered 10 or lower count toward the shown score.
                val valueCompatibility = Compatibility.calcular(user, friend.getAstrologicPlanets().filter { it.planet <= 10 })

                // The secondary progress of 100 fills the rest of the bar as a light gray track
                // behind the colored score.
                compatibilityView.progress = valueCompatibility
                compatibilityView.secondaryProgress = 100f
                compatibilityView.progressColor = Compatibility.getColor(valueCompatibility)
                compatibilityView.secondaryProgressColor = ContextCompat.getColor(view.context, R.color.light_gray)
                // A score of 72.6 is shown as "73%".
                val valueString = "${valueCompatibility.roundToInt()}%"
                compatibilityTextView.text = valueString

                // Builds the spoken list of the three placements as localized body name and sign
                // name pairs, separated by commas.
                val builder = StringBuilder().apply {
                    append(view.context.getString(Astro.SOL.nameResource))
                    append(", ")
                    append(view.context.getString(sunSign.nameResource))
                    append(", ")
                    append(view.context.getString(Astro.LUA.nameResource))
                    append(", ")
                    append(view.context.getString(moonSign.nameResource))
                    append(", ")
                    append(view.context.getString(Astro.ASCENDENTE.nameResource))
                    append(", ")
                    append(view.context.getString(risingSign.nameResource))
                }

                // The format string receives three values: the name, the placements list and the
                // percentage text.
                val contentDescription = String.format(view.context.getString(R.string.chart_list_accessibility),
                        friend.name,
                        builder.toString(),
                        valueString
                )
                view.contentDescription = contentDescription
            }

            /**
             * NORMAL uses INVISIBLE, which keeps the icon's layout space. CEU and INFERNO show
             * their drawable tinted dark gray, and any other status leaves the view as it was.
             */
            fun setAstralStatus(astralStatus: AstralStatus) {
                when (astralStatus) {
                    AstralStatus.NORMAL -> statusAstralImageView.visibility = View.INVISIBLE
                    AstralStatus.CEU -> {
                        statusAstralImageView.visibility = View.VISIBLE
                        statusAstralImageView.setImageResource(R.drawable.astral_status_heaven)
                        statusAstralImageView.setColorFilter(ContextCompat.getColor(view.context, R.color.darkGray), PorterDuff.Mode.SRC_IN)
                    }
                    AstralStatus.INFERNO -> {
                        statusAstralImageView.visibility = View.VISIBLE
                        statusAstralImageView.setImageResource(R.drawable.astral_status_hell)
                        statusAstralImageView.setColorFilter(ContextCompat.getColor(view.context, R.color.darkGray), PorterDuff.Mode.SRC_IN)
                    }
                    else -> { }
                }
            }

            /**
             * Listeners are set again on every bind because the holder is reused for different
             * friends and each closure captures the current one.
             */
            private fun setListViewItemListeners(friend: FriendV2) {
                view.setOnLongClickListener {
                    // A long press asks for confirmation; only the positive button calls
                    // onDeleteChart.
                    AlertDialog.Builder(view.context)
                            .setTitle(R.string.delete_chart)
                            .setMessage(String.format(view.context.getString(R.string.delete_friend_description), friend.name!!))
                            .setPositiveButton(R.string.delete) { dialog, _ ->
                                delegate.onDeleteChart(friend)
                                dialog.cancel()
                            }
                            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                                dialog.cancel()
                            }
                            .show().apply {
                                // The buttons are recolored after show(), because getButton
                                // returns them only once the dialog is shown.
                                getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(view.context, R.color.standard_red))
                                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(view.context, R.color.colorAccent))
                            }
                    // Returning true consumes the long press, so a normal click is not also
                    // triggered.
                    true
                }
                view.setOnClickListener(null)
                // A tap opens the chart by passing the friend's id to onChartClick.
                view.setOnClickListener {
                    val id = friend.id!!
                    delegate.onChartClick(id)
                }
            }
        }
    }

}
