/*
 * Lists the user's saved charts in a RecyclerView, sorted by a stored preference, with tap to open
 * a chart and long-press to delete it. onViewCreated binds the layout, installs the adapter and
 * subscribes to two named notifications, then loads the user; only once the user arrives does
 * getAllFriends fetch, sort and publish the charts. The adapter reads the shared charts list by
 * position, so every change to that list is followed by a matching notify call. Deleting a chart
 * clears its local file, its repository row, its list entry and, when logged in, its remote
 * record.
 */
package com.dorromex.dorromex.activity.charts.chart

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.charts.profile.FriendActivity
import com.dorromex.dorromex.api.ChartApiRepository
import com.dorromex.dorromex.databinding.FragmentFriendListBinding
import com.dorromex.dorromex.databinding.ListFriendsBinding
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.room.chart.ChartWrapper
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.room.user.UserWrapper
import com.dorromex.dorromex.service.Compatibility
import com.dorromex.dorromex.service.ImageHelper
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.service.NotificationCenter
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.utils.isBirthday
import com.dorromex.dorromex.utils.isLoggedIn
import com.dorromex.dorromex.view.Placeholder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class ChartListFragment : Fragment(R.layout.fragment_friend_list) {
    interface FriendProtocol {
        fun addFriend()
    }
    /**
     * Called from the placeholder's add button; while null, that button does nothing.
     */
    var delegate: FriendProtocol? = null

    private lateinit var binding: FragmentFriendListBinding

    /**
     * Backing list for ChartAdapter: getAllFriends replaces it wholesale and onDeleteChart removes
     * from it in place.
     */
    private var charts: MutableList<ChartWrapper> = mutableListOf()

    /**
     * Filled asynchronously in onViewCreated; getAllFriends returns early while it is null, and
     * the compatibility sort and each bound row dereference it with !!.
     */
    var user: UserWrapper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentFriendListBinding.bind(view)

        binding.placeholder.setInfo(Placeholder.ImageType.FRIENDS, R.string.add_charts_placeholder, R.string.add) {
            delegate?.addFriend()
        }

        binding.listviewFriends.adapter = ChartAdapter()

        binding.listviewFriends.addItemDecoration(
            DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL)
        )

        // getAllFriends does its own isAdded check, so this handler can call it directly.
        NotificationCenter.defaultCenter().addFunctionForNotification("info_added") {
            getAllFriends()
        }
        NotificationCenter.defaultCenter().addFunctionForNotification("FriendSortNotification") {
            // A broadcast can arrive after the fragment has left its activity, and getAllFriends
            // would then touch requireContext.
            if(activity == null || !isAdded) { return@addFunctionForNotification }

            getAllFriends()
        }

        // The first load happens inside this callback, so by the time any chart is sorted or
        // bound, user is set.
        UserRepository.getUser(requireContext(), lifecycleScope) {
            user = it
            getAllFriends()
        }

    }

    override fun onDestroyView() {
        NotificationCenter.defaultCenter().removeFunctionForNotification("info_added") {}
        NotificationCenter.defaultCenter().removeFunctionForNotification("FriendSortNotification") {}
        super.onDestroyView()
    }

    private fun getAllFriends() {
        if(!isAdded) return
        if(user == null) return

        // The fetch finishes later, possibly after detach, hence the second isAdded check inside
        // the callback.
        ChartRepository.getAll(requireContext(), lifecycleScope) { charts ->
            if(!isAdded) return@getAll

            val userDefaults = UserDefaults(requireContext())
            // "birth" sorts by dob ascending; "compatibility" sorts ascending by
            // compatibilityWith, then reverses, so scores 40, 85, 60 display as 85, 60, 40.
            val friendSortKey = userDefaults.getString(UserDefaults.Keys.FRIEND_SORT)

            // Sorted by name unless another order is stored
            val sortedCharts: MutableList<ChartWrapper> = when(friendSortKey) {
                "birth" -> charts.sortedBy { chartWrapper -> chartWrapper.dob }
                "compatibility" -> charts.sortedBy { chartWrapper -> chartWrapper.compatibilityWith(user!!) }.reversed()
                else -> charts.sortedBy { chartWrapper -> chartWrapper.name }
            }.toMutableList()

            // Replaces the reference the adapter reads, so the notify below must follow it.
            this@ChartListFragment.charts = sortedCharts

            // The whole order may have changed, so every row is rebound rather than diffed.
            binding.listviewFriends.adapter?.notifyDataSetChanged()

            // Here charts is the callback parameter, which holds the same contents as the new
            // field value.
            binding.placeholder.hide(charts.isNotEmpty())
        }
    }

    fun onChartClick(chartId: String) {
        val intent = Intent(requireActivity(), FriendActivity::class.java)
        intent.putExtra("friend_intent", chartId)
        // onActivityResult does not compare the request code, so any result carrying the extra is
        // handled.
        startActivityForResult(intent, 321)
    }

    fun onDeleteChart(chart: ChartWrapper) {
        val friendId = chart.id

        val localStorage = LocalStorage(requireContext())
        localStorage.deleteFile(friendId)

        // The position is taken before removeAt so notifyItemRemoved receives the row's old index.
        val arrayPosition = charts.indexOf(chart)

        // The repository delete runs in lifecycleScope; the list is updated immediately without
        // waiting for it.
        ChartRepository.delete(requireContext(), lifecycleScope, friendId)

        charts.removeAt(arrayPosition)
        binding.listviewFriends.adapter?.notifyItemRemoved(arrayPosition)
        binding.placeholder.hide(charts.isNotEmpty())

        // The remote copy is deleted only for a logged-in session; otherwise only local data is
        // removed.
        if(requireContext().isLoggedIn()) {
            lifecycleScope.launch() { ChartApiRepository.deleteFriend(friendId) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        data?.let {
            val chartIdProfileChanged = data.getStringExtra("friendProfilePictureChanged")
            chartIdProfileChanged?.let {
                // Rebinding that row makes build reload the bitmap from LocalStorage, which picks
                // up the new picture.
                val arrayPosition = charts.map { it.id }.indexOf(chartIdProfileChanged)
                binding.listviewFriends.adapter?.notifyItemChanged(arrayPosition)
            }

        }
    }

    private inner class ChartAdapter :
        RecyclerView.Adapter<ChartAdapter.ChartHolder>() {

        inner class ChartHolder(private val binding: ListFriendsBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Listeners are reattached on every bind because holders are recycled across different
             * charts.
             */
            fun build(position: Int) {
                val chart = charts[position]
                setListViewItemListeners(chart)

                val chartSignSol = chart.signFor(Astro.SOL)
                val chartSignLua = chart.signFor(Astro.LUA)
                val chartSignAscendente = chart.signFor(Astro.ASCENDENTE)

                binding.nomeTextview.text = if(chart.dob.isBirthday()) "🎂 ${chart.name}" else chart.name

                // Produces text such as "05 March 1990 14:30", with the month name in the device
                // locale.
                val df = SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.getDefault())
                binding.signoTextview.text = df.format(chart.dob)

                ImageHelper.setSymbolSign(binding.root.context, binding.solImageview, chartSignSol, R.color.darkGray)
                ImageHelper.setSymbolSign(binding.root.context, binding.luaImageview, chartSignLua, R.color.darkGray)
                ImageHelper.setSymbolSign(binding.root.context, binding.ascendenteImageview, chartSignAscendente, R.color.darkGray)

                val localStorage = LocalStorage(binding.root.context)
                val profileBitmap: Bitmap? = localStorage.loadBitmap(chart.chart.id)
                binding.profileImageview.setImageBitmap(profileBitmap, chart.name)

                // Only planets whose planet value is at most 10 are compared; roundToInt turns
                // 72.5 into 73, shown as "73%".
                val compatibilidade: Int = Compatibility.calcular(user!!, chart.planets.filter { it.planet <= 10 }).roundToInt()
                val compatibilidadeString = "$compatibilidade%"
                binding.compatibilidadeTextview.text = compatibilidadeString

                // The format's three slots get the name, a comma-joined list pairing each of the
                // three bodies with its sign, and the percentage string.
                binding.root.contentDescription = String.format(binding.root.context.getString(R.string.chart_list_accessibility), chart.name, "${binding.root.context.getString(Astro.SOL.nameResource)}, ${binding.root.context.getString(chartSignSol.nameResource)}, ${binding.root.context.getString(Astro.LUA.nameResource)}, ${binding.root.context.getString(chartSignLua.nameResource)}, ${binding.root.context.getString(Astro.ASCENDENTE.nameResource)}, ${binding.root.context.getString(chartSignAscendente.nameResource)}", compatibilidadeString)

            }

            private fun setListViewItemListeners(friend: ChartWrapper) {
                // Returning true consumes the long press so the click listener does not also fire.
                binding.root.setOnLongClickListener {

                    val builder = MaterialAlertDialogBuilder(binding.root.context)
                        .setTitle(R.string.delete_chart)

                    val string = binding.root.context.getString(R.string.delete_friend_description)
                    val description = String.format(string, friend.name)

                    builder.setMessage(description)
                        .setPositiveButton(R.string.delete) { di, i ->
                            onDeleteChart(friend)
                            di.cancel()
                        }
                        .setNegativeButton(android.R.string.cancel) { di, i -> di.cancel() }
                            .show()

                    true
                }

                binding.root.setOnClickListener(null)
                binding.root.setOnClickListener {
                    onChartClick(friend.chart.id)
                }

            }
        }

        /**
         * Must stay in step with charts; each mutation of it is followed by a notify call.
         */
        override fun getItemCount(): Int = charts.size

        override fun onBindViewHolder(holder: ChartHolder, position: Int) =
            holder.build(position)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ChartHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the row view itself.
            val binding = ListFriendsBinding.inflate(inflater, parent, false)
            return ChartHolder(binding)
        }
    }
}
