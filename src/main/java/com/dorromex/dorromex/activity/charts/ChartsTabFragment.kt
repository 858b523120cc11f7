/*
 * Runs the charts tab: it sets up the toolbar with a moon view, a single-page pager holding a
 * ChartListFragment, and the add and sort menu. Data moves from MoonRepository into the top-level
 * moonPhase cache and then into the toolbar views through setMoonInfo. Adding a chart from the
 * menu or from the list first checks connectivity, then goes either through AddFriendAdService or
 * straight to onboarding. Choosing a sort order saves it in UserDefaults and then broadcasts
 * friendSortNotification.
 */
package com.dorromex.dorromex.activity.charts

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.charts.chart.ChartListFragment
import com.dorromex.dorromex.activity.onboarding.OnboardingActivity
import com.dorromex.dorromex.api.MoonPhase
import com.dorromex.dorromex.api.MoonRepository
import com.dorromex.dorromex.databinding.FragmentFriendsTabBinding
import com.dorromex.dorromex.service.AddFriendAdService
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.service.NotificationCenter
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.utils.showAds
import com.kaopiz.kprogresshud.KProgressHUD
import es.dmoral.toasty.Toasty
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Moon phase fetched once and kept for later visits of the screen.
var moonPhase: MoonPhase? = null

/**
 * Serves as the delegate for the chart list and as the callback for the ad service. onCreate hooks
 * child attachment, onViewCreated builds the toolbar, pager and HUD, and onResume loads the moon
 * data.
 */
class ChartsTabFragment :
  Fragment(R.layout.fragment_friends_tab),
  ChartListFragment.FriendProtocol,
  AddFriendAdService.AdsInterface {

  /**
   * The when in title and in createFragment has no else branch, so adding a constant forces a
   * title and a page for it.
   */
  private enum class TabType {
    CHARTS;

    @get:StringRes
    val title: Int
      get() {
        return when (this) {
          CHARTS -> R.string.my_charts
        }
      }
  }

  private lateinit var binding: FragmentFriendsTabBinding

  private var moonImageView: ImageView? = null
  private var moonTextView: TextView? = null

  /**
   * Set by onPageSelected and read by onCreateOptionsMenu, so the sort item shows only on page 0.
   */
  private var selectedTabIndex = 0

  /**
   * Built in onViewCreated and cleared in onDestroyView; showLoading and stopLoading use safe
   * calls, so they do nothing when there is no view.
   */
  var progressHUD: KProgressHUD? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Pages restored by the child fragment manager are not built by createFragment, so the list
    // gets its delegate when it is attached.
    childFragmentManager.addFragmentOnAttachListener { _, fragment ->
      if (fragment is ChartListFragment) {
        fragment.delegate = this
      }
    }
    // The listener is added before super.onCreate, which restores child fragments from
    // savedInstanceState, so restored pages also get the delegate.
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = FragmentFriendsTabBinding.bind(view)
    val activity = activity as AppCompatActivity
    binding.chartsToolbar.apply {
      setTitle(R.string.bottom_nav_charts)
      activity.setSupportActionBar(this)
      // Setting the mask to DISPLAY_SHOW_CUSTOM alone clears the other display flags, leaving
      // view_moon as the bar's content.
      activity.supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
      activity.supportActionBar?.setCustomView(R.layout.view_moon)
    }
    setHasOptionsMenu(true)
    setupPageAdapter()
    // customView exists only because setCustomView ran above; the !! relies on setSupportActionBar
    // having run first.
    moonImageView = activity.supportActionBar!!.customView.findViewById(R.id.moon_imageview)
    moonTextView = activity.supportActionBar!!.customView.findViewById(R.id.moon_title_textview)
    progressHUD = KProgressHUD(activity)
      .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
      .setLabel(activity.getString(R.string.please_wait))
      .setCancellable(false)
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume; once a phase is cached, no new request is made.
    searchMoonInfo()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops view references so the fragment holds no views after its view is gone; later calls on
    // them through ?. do nothing.
    progressHUD = null
    moonImageView = null
    moonTextView = null
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.friends_activity_menu_f, menu)
    val addItem = menu.findItem(R.id.action_add)
    val addAdItem = menu.findItem(R.id.action_add_ad)
    val context = requireActivity()
    // Exactly one of the two add items is visible; both lead to the same handler.
    val showAds = context.showAds
    addItem.isVisible = !showAds
    addAdItem.isVisible = showAds
    val sortMenuItem = menu.findItem(R.id.action_sort)
    // Re-evaluated when onPageSelected calls invalidateOptionsMenu.
    sortMenuItem.isVisible = selectedTabIndex == 0
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun addFriend() {
    checkIfNeedsToShowRewardedAd()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Both add items and addFriend from the list go through checkIfNeedsToShowRewardedAd; the sort
    // items store a plain string key.
    when (item.itemId) {
      R.id.action_add -> {
        checkIfNeedsToShowRewardedAd()
      }
      R.id.action_add_ad -> {
        checkIfNeedsToShowRewardedAd()
      }
      R.id.action_sort_alphabetical -> {
        setFriendSorting("alphabetical")
      }
      R.id.action_sort_birth -> {
        setFriendSorting("birth")
      }
      R.id.action_sort_compatibility -> {
        setFriendSorting("compatibility")
      }
      else -> {
      }
    }
    return super.onOptionsItemSelected(item)
  }

  private fun setupPageAdapter() {
    val tabs = listOf(TabType.CHARTS)
    // The strip is hidden because there is one tab; the mediator still gives that tab its title.
    binding.friendsTab.visibility = View.GONE
    binding.friendsTab.apply {
      tabMode = TabLayout.MODE_FIXED
      tabGravity = TabLayout.GRAVITY_FILL
    }
    // The adapter reads childFragmentManager and viewLifecycleOwner when it is built, so it can
    // only be created once the view exists, as it is here in onViewCreated.
    binding.viewPager.adapter = ChartsFragmentsStateAdapter(requireActivity(), tabs)
    TabLayoutMediator(binding.friendsTab, binding.viewPager) { tab, position ->
      tab.setText(tabs[position].title)
    }.attach()

    binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
      override fun onPageScrollStateChanged(state: Int) {}
      override fun onPageSelected(position: Int) {
        selectedTabIndex = position
        requireActivity().invalidateOptionsMenu()
      }
    })
  }

  private fun searchMoonInfo() {
    val phase = moonPhase
    if (phase != null) {
      setMoonInfo()
    } else {
      // The coroutine is tied to the fragment lifecycle rather than the view, so it re-checks
      // isAdded before touching the UI.
      lifecycleScope.launch {
        val phase = MoonRepository.getMoonPhase()
        withContext(Dispatchers.Main) {
          if (!isAdded) return@withContext
          // With a null body nothing is cached, so the next onResume tries again.
          if (phase.body() != null) {
            moonPhase = phase.body()
            setMoonInfo()
          }
        }
      }
    }
  }

  private fun setMoonInfo() {
    if (!isAdded) return
    val moonPhase = moonPhase ?: return
    // Fills the moon_phase_in_sign template with the phase title and the moon sign's name; the
    // text is skipped when there is no title resource.
    moonPhase.titleResource()?.let {
      val format = getString(R.string.moon_phase_in_sign)
      val f = String.format(
        format, getString(it), getString(moonPhase.moonSign.nameResource)
      )
      moonTextView?.text = f
    }
    moonPhase.imageResource()?.let {
      moonImageView?.setImageResource(it)
      // SRC_IN tints the icon's opaque pixels with colorPrimaryDark and keeps its transparency.
      moonImageView?.setColorFilter(
        ContextCompat.getColor(
          requireActivity(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN
      )
    }
    // The fade-in, the tap-for-tooltip listeners and the content description are set only when
    // both the title and the image are available.
    if (moonPhase.titleResource() != null &&
      moonPhase.imageResource() != null) {
      moonImageView?.alpha = 1f
      moonTextView?.alpha = 1f
      val anim = AlphaAnimation(0f, 1f).apply {
        duration = 250
      }
      moonImageView?.startAnimation(anim)
      moonTextView?.startAnimation(anim)
      moonTextView?.setOnClickListener {
        showMoonToolTip()
      }
      moonImageView?.setOnClickListener {
        showMoonToolTip()
      }
      // For example, age 12.7 floors to 12, and illuminated 0.456 becomes 45.6, which rounds to 46
      // and shows as "46%".
      val moonAge = Math.floor(moonPhase.age).toInt()
      val illuminated = (moonPhase.illuminated * 100).roundToInt()
      val message = getString(R.string.moon_illuminated_percentage)
      val f = String.format(
        message, moonAge.toString(), "$illuminated%"
      )
      moonImageView?.apply {
        // The spoken description joins the name of Astro.LUA, the phase title followed by a
        // period, and the illumination text.
        contentDescription = "\n                ${requireContext().getString(Astro.LUA.nameResource)}" +
            ",\n                " +
            "${moonPhase.titleResource()?.let { getString(it) + "." } ?: ""}" +
            "\n                " +
            f +
            "\n                "
      }
    }
  }

  /**
   * Builds the same age and illumination text as setMoonInfo and shows it below the moon icon; it
   * hides after 2500 ms or on tap.
   */
  private fun showMoonToolTip() {
    moonPhase?.let { moonPhase ->
      val moonAge = Math.floor(moonPhase.age).toInt()
      val illuminated = (moonPhase.illuminated * 100).roundToInt()
      val message = requireContext().getString(R.string.moon_illuminated_percentage)
      val f = String.format(
        message, moonAge.toString(), "$illuminated%"
      )
      ViewTooltip
        .on(this, moonImageView)
        .autoHide(true, 2500)
        .clickToHide(true)
        .withShadow(false)
        .align(ViewTooltip.ALIGN.CENTER)
        .position(ViewTooltip.Position.BOTTOM)
        .text(f)
        .textColor(Color.DKGRAY)
        .color(ResourcesCompat.getColor(resources, R.color.light_gray, null))
        .corner(40)
        .show()
    }
  }

  private inner class ChartsFragmentsStateAdapter(
    fa: FragmentActivity, val fragments: List<TabType>
  ) : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {

    override fun getItemCount(): Int {
      return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
      // Pages built here get the delegate directly; pages restored from saved state get it from
      // the attach listener in onCreate.
      return when (fragments[position]){
        TabType.CHARTS -> {
          ChartListFragment().apply {
            delegate = this@ChartsTabFragment
          }
        }
      }
    }
  }

  /**
   * When offline, a toast is shown and nothing else happens. When online, the ad service runs if
   * ads are enabled, with this fragment as its AdsInterface; otherwise onboarding opens at once.
   */
  private fun checkIfNeedsToShowRewardedAd() {
    val context = requireContext()
    if (!ConnectionState.isOnline(context)) {
      Toasty.error(requireContext(), getString(R.string.not_connected), Toast.LENGTH_SHORT).show()
      return
    }
    val context1 = requireContext()
    val shouldLoadAd = context1.showAds
    if (shouldLoadAd) {
      AddFriendAdService(requireActivity(), this).start()
    } else {
      showAddFriendActivity()
    }
  }

  override fun showAddFriendActivity() {
    val context = requireContext()
    startActivity(OnboardingActivity.createIntent(context,false))
  }

  override fun showLoading() {
    progressHUD?.show()
  }

  override fun stopLoading() {
    progressHUD?.dismiss()
  }

  /**
   * The value is saved before posting, so observers that read FRIEND_SORT on the notification see
   * the new order.
   */
  private fun setFriendSorting(type: String) {
    val context = requireContext()
    UserDefaults(context).save(
      key = UserDefaults.Keys.FRIEND_SORT,
      value = type
    )
    NotificationCenter.defaultCenter().postNotification(friendSortNotification)
  }

  companion object {
    /**
     * Observers must subscribe to this exact name to receive sort changes.
     */
    const val friendSortNotification = "FriendSortNotification"
  }
}
