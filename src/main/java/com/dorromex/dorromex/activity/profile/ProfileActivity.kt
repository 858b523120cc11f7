/*
 * Opens a user's profile screen and fills it from a profile fetched from the server. onCreate
 * reads the lookup keys from the intent and calls searchUserProfile, which starts one request for
 * each of userId and username that is non-null. Each successful request stores the result in
 * userProfile and calls finishGettingUserProfile, which fills the banner and then builds the tab
 * pages. Those later steps read userProfile with !!, so they must run only after a response body
 * has been stored.
 */
package com.dorromex.dorromex.activity.profile

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.CircleCropTransformation
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.chat.ChatRoomActivity
import com.dorromex.dorromex.activity.forum.ForumUserThreadFragment
import com.dorromex.dorromex.activity.settings.ProfileSettingsActivity
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.api.UserProfile
import com.dorromex.dorromex.databinding.ActivityProfileBinding
import com.dorromex.dorromex.fragments.AboutFragment
import com.dorromex.dorromex.fragments.ChartFragment
import com.dorromex.dorromex.fragments.PlanetsFragment
import com.dorromex.dorromex.fragments.SynastryFragment
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.isDev
import com.dorromex.dorromex.utils.isLoggedIn
import com.dorromex.dorromex.utils.toSign
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityProfileBinding

    private var showChatIcon = true
    private var userId: String? = null
    private var username: String? = null
    private var thumbUrl: String? = null
    private lateinit var localUserId: String
    var userProfile: UserProfile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The signed-in user's stored id must exist, because !! throws here before any profile is
        // requested; the id is used later to tell one's own profile from someone else's.
        localUserId = UserRepository.getUserId(this)!!
        userId = intent.getStringExtra(KEY_USER_ID)
        username = intent.getStringExtra(KEY_USERNAME_ID)
        thumbUrl = intent.getStringExtra(KEY_THUMB_URL)
        // When the extra is absent, the chat icon is allowed, which matches the default in
        // createInstance.
        showChatIcon = intent.getBooleanExtra(KEY_SHOW_CHAT_ICON, true)
        binding.personProfileBanner.setRightButton(R.drawable.ic_back) { finish() }
        searchUserProfile()
    }

    private fun searchUserProfile() {
        // The banner spinner and the disabled tab layout stay that way until
        // finishGettingUserProfile re-enables the tabs and setThumb stops the spinner.
        binding.personProfileBanner.startLoading()
        binding.personTabLayout.isEnabled = false
        userId?.let {
            lifecycleScope.launch {
                val response = UserApiRepository.getUserProfile(it)
                // The response is handled on the main thread because the success path touches
                // views.
                withContext(Dispatchers.Main) {
                    // A missing body, whatever the status code, sends the whole response to
                    // ErrorHandler.
                    response.body()?.let { body ->
                        userProfile = body
                        finishGettingUserProfile()
                    } ?: run {
                        ErrorHandler.showError(this@ProfileActivity, response)
                    }
                }
            }
        }

        // The username lookup checks isSuccessful first: a successful reply with an empty body
        // closes the screen, while a failed reply shows the error.
        username?.let { un ->
            lifecycleScope.launch {
                val response = UserApiRepository.getUserProfileByUsername(un)
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        response.body()?.let { body ->
                            userProfile = body
                            finishGettingUserProfile()
                        } ?: finish()
                    } else {
                        ErrorHandler.showError(this@ProfileActivity, response)
                    }
                }
            }
        }
    }

    /***********************************************************
     * UI
     */

    internal fun finishGettingUserProfile() {
        // The banner is filled before the pager so both read the same stored profile, and tabs are
        // enabled only once their pages exist.
        fillProfileBanner()
        setupPageAdapter()
        binding.personTabLayout.isEnabled = true
    }

    private fun fillProfileBanner() {
        val banner = binding.personProfileBanner
        // This is the first media entry whose type contains "main", or null when media is null or
        // has no such entry; it becomes the chat partner's image.
        val derivativeImage = userProfile!!.media?.firstOrNull { it.type.contains("main") }
        // Dev builds append the age, giving "name, 30" instead of just the name.
        banner.setName(if (isDev) "${userProfile!!.name}, ${userProfile!!.age}" else userProfile!!.name)
        // Planet codes 0, 1 and 10 are read as sun, moon and ascendant; first throws if the
        // profile's planet list has no entry with that code.
        banner.setSun(this, userProfile!!.planets.first { it.planet == 0 }.sign.toSign())
        banner.setMoon(this, userProfile!!.planets.first { it.planet == 1 }.sign.toSign())
        banner.setAscendant(this, userProfile!!.planets.first { it.planet == 10 }.sign.toSign())
        // The loaded profile's id decides ownership, whether it was opened by userId or username.
        if (userProfile!!.id == localUserId) {
            banner.setLeftButton(R.drawable.ic_account) { showSettingsActivity() }
        }
        else if (userProfile!!.isChatEnabled && showChatIcon && isLoggedIn()) {
            banner.setLeftButton(R.drawable.ic_chat_bubble) {
                startActivity(ChatRoomActivity.createIntent(this, userProfile!!.id, userProfile!!.name, derivativeImage?.url))
            }
        }
        banner.setProfileImageClickListener {
            // The main image is looked up again at click time, and without one the click does
            // nothing; this local thumbUrl hides the field of the same name.
            val thumbUrl = userProfile!!.media?.firstOrNull { it.type.contains("main") } ?: return@setProfileImageClickListener
            startActivity(ProfilePhotoActivity.createIntent(this, thumbUrl.url))
        }
        // The avatar comes from the thumbUrl passed in the intent, not from the profile's media
        // list.
        setThumb()
    }

    private fun setThumb() {
        // With a thumb URL, a new loader fetches it circle-cropped: loading restarts on start and
        // stops on success or error, and on error no image is set. Without one, loading stops at
        // once and the banner gets a null image with the name.
        thumbUrl?.let {
            val imageLoader = ImageLoader.Builder(this).build()
            val request = ImageRequest.Builder(this)
                .data(it)
                .transformations(CircleCropTransformation())
                .target(object : Target {
                    override fun onStart(placeholder: Drawable?) {
                        binding.personProfileBanner.startLoading()
                    }

                    override fun onSuccess(result: Drawable) {
                        binding.personProfileBanner.stopLoading()
                        binding.personProfileBanner.setProfileImage(result, userProfile!!.name)
                    }

                    override fun onError(error: Drawable?) {
                        binding.personProfileBanner.stopLoading()
                    }
                })
                .build()
            imageLoader.enqueue(request)
        } ?: run {
            binding.personProfileBanner.stopLoading()
            binding.personProfileBanner.setProfileImage(null, userProfile!!.name)
        }
    }

    private fun setupPageAdapter() {
        binding.personTabLayout.apply {
            tabMode = TabLayout.MODE_FIXED
            tabGravity = TabLayout.GRAVITY_FILL
        }
        // Tabs are added in this order: ASTROS, POSTINGS, SYNASTRY only for other users, CHART
        // only when houses exist, then ABOUT. For example, one's own profile without houses gets
        // three tabs.
        val fragments = mutableListOf<Pair<TabType, Bundle>>()

        val astrosBundle = PlanetsFragment.createBundle(userProfile!!.planets)
        fragments.add(TabType.ASTROS to astrosBundle)

        // The forum thread page receives the profile id under the key "userId".
        val postingsBundle = Bundle().apply { putString("userId", userProfile!!.id) }
        fragments.add(TabType.POSTINGS to postingsBundle)

        if (userProfile!!.id != localUserId) {
            val user = UserRepository.getUser(this)
            val synastryBundle = Bundle().apply {
                // Synastry compares two planet lists passed as JSON: the signed-in user's under
                // "u_planets" and the viewed profile's under "f_planets".
                putString("u_planets", Gson().toJson(user.planets))
                putString("f_planets", Gson().toJson(userProfile!!.planets))
            }
            fragments.add(TabType.SYNASTRY to synastryBundle)
        }

        userProfile!!.houses?.let { houses ->
            val chartBundle = ChartFragment.createBundle(userProfile!!.id, FullBirthChart(userProfile!!.planets, houses))
            fragments.add(TabType.CHART to chartBundle)
        }

        val aboutBundle = Bundle().apply {
            // The copy has an empty planet list, so the About bundle carries the profile without
            // its planets; userProfile itself is not changed.
            userProfile!!.copy(planets = emptyList())
                .let { profile -> putString("userProfile", Gson().toJson(profile)) }
        }
        fragments.add(TabType.ABOUT to aboutBundle)

        binding.personTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        binding.personTabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // The adapter and the mediator read the same list, so tab titles match their pages
        // position by position.
        binding.viewPager.adapter = ProfileFragmentsStateAdapter(this, fragments)
        TabLayoutMediator(binding.personTabLayout, binding.viewPager) { tab, pos ->
            tab.setText(fragments[pos].first.getTitle())
        }.attach()
    }

    /***********************************************************
     * user action
     */

    private fun showSettingsActivity() {
        startActivity(Intent(this, ProfileSettingsActivity::class.java))
        // The profile screen closes after opening settings, so going back from settings does not
        // return here.
        finish()
    }

    /***********************************************************
     * PagerAdapter
     */

    private class ProfileFragmentsStateAdapter(fa: FragmentActivity, val fragments: List<Pair<TabType, Bundle>>)
        : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment {
            // Each page is built from its stored type and gets that entry's bundle as its
            // arguments, which lets the pager recreate pages from the list.
            val (type, bundle) = fragments[position]
            val fragment = when (type) {
                TabType.ASTROS -> PlanetsFragment()
                TabType.ABOUT -> AboutFragment()
                TabType.POSTINGS -> ForumUserThreadFragment()
                TabType.SYNASTRY -> SynastryFragment()
                TabType.CHART -> ChartFragment()
            }
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Both when expressions are exhaustive, so a new tab type needs a fragment in createFragment
     * and a title in getTitle.
     */
    private enum class TabType {
        ASTROS, POSTINGS, SYNASTRY, CHART, ABOUT;

        @StringRes
        fun getTitle() = when (this) {
            ASTROS -> R.string.tab_astros
            ABOUT -> R.string.about
            POSTINGS -> R.string.tab_postings
            SYNASTRY -> R.string.tab_synastry
            CHART -> R.string.tab_chart
        }
    }

    /**********************************************************
     * Static
     */

    companion object {
        const val KEY_USER_ID = "KEY_USER_ID"
        const val KEY_USERNAME_ID = "KEY_USERNAME_ID"
        const val KEY_THUMB_URL = "KEY_THUMB_URL"
        const val KEY_SHOW_CHAT_ICON = "KEY_SHOW_CHAT_ICON"

        /**
         * Every extra is written even when null, and onCreate starts one lookup per non-null key,
         * so callers normally pass either userId or username.
         */
        fun createInstance(
            context: Context,
            userId: String? = null,
            username: String? = null,
            thumbUrl: String? = null,
            showChatIcon: Boolean = true,
        ) = Intent(context, ProfileActivity::class.java)
            .putExtra(KEY_USER_ID, userId)
            .putExtra(KEY_USERNAME_ID, username)
            .putExtra(KEY_THUMB_URL, thumbUrl)
            .putExtra(KEY_SHOW_CHAT_ICON, showChatIcon)
    }

}
