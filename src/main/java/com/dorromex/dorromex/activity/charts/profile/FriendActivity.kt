/*
 * Shows a friend's saved chart as a set of tabs under a profile banner, and lets the user set that
 * friend's profile picture. onCreate reads the chart id from the intent and asks ChartRepository
 * for the chart. The banner and tabs are only built in that callback, after the chart field is
 * filled. A cropped square image goes to uploadPic, which uploads it when logged in, saves it
 * locally on success and returns the chart id to the caller. The banner ad is loaded and driven
 * through the activity lifecycle unless ads are turned off.
 */
package com.dorromex.dorromex.activity.charts.profile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.PopupMenu

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.share.ShareChartActivity
import com.dorromex.dorromex.api.ChartApiRepository
import com.dorromex.dorromex.databinding.ActivityFriendBinding
import com.dorromex.dorromex.fragments.AspectsFragment
import com.dorromex.dorromex.fragments.ChartFragment
import com.dorromex.dorromex.fragments.HousesFragment
import com.dorromex.dorromex.fragments.InfoFragment
import com.dorromex.dorromex.fragments.PlanetsFragment
import com.dorromex.dorromex.fragments.ReportsFragment
import com.dorromex.dorromex.fragments.SynastryFragment
import com.dorromex.dorromex.fragments.TodayFragment
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.room.chart.ChartWrapper
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.room.user.UserWrapper
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.HouseSystem
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.getLanguage
import com.dorromex.dorromex.utils.removeAdsPurchased
import com.dorromex.dorromex.utils.isAppMod
import com.dorromex.dorromex.utils.isLoggedIn
import com.dorromex.dorromex.utils.isUserMod

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FriendActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFriendBinding
    /**
     * Stays null until loadChartFromDb's callback sets it. setupViewPager, setupChartInfo,
     * shareInformation and uploadPic all dereference it with !!, so they must run only after that
     * callback.
     */
    private var chart: ChartWrapper? = null
    private lateinit var user: UserWrapper
    /**
     * Set once in onCreate and read by onPause, onResume and onDestroy, so those lifecycle calls
     * skip the ad view when it was hidden and never loaded.
     */
    private var shouldHideBannerAd = false

    /**
     * Registered as a field so the launcher exists before the activity starts, as the Activity
     * Result API requires. An unsuccessful crop returns with nothing changed. Otherwise the
     * cropped URI is decoded into a Bitmap and handed to uploadPic.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (!result.isSuccessful) {
            return@registerForActivityResult
        }

        // ImageDecoder exists only from API 28 (P), so older devices use the deprecated MediaStore
        // getBitmap instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            result.uriContent?.let {
                val source = ImageDecoder.createSource(this.contentResolver, it)
                val bitmap = ImageDecoder.decodeBitmap(source)
                uploadPic(bitmap)
            }
        } else {
            @Suppress("DEPRECATION")
            val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, result.uriContent)
            uploadPic(bitmap)
        }
    }

    companion object {
        /**
         * Intent extra key for the chart id. onCreate reads it with !!, so a caller that omits it
         * makes onCreate throw.
         */
        const val friendIntent = "friend_intent"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFriendBinding.inflate(layoutInflater)
        setContentView(binding.root)

        user = UserRepository.getUser(this)
        val id = intent.getStringExtra(friendIntent)!!

        // Loading runs asynchronously, so building the tabs and filling the banner happen in the
        // callback, not here.
        loadChartFromDb(id)

        // Ads are hidden if ad removal was bought or either mod flag is set. When ads show, a
        // failed load also sets the view to GONE, so no empty slot is left.
        shouldHideBannerAd = removeAdsPurchased || isAppMod || isUserMod()
        if (shouldHideBannerAd) {
            binding.bannerAdView.visibility = View.GONE
        } else {
            binding.bannerAdView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Log.e("Admob", adError.toString())
                    binding.bannerAdView.visibility = View.GONE
                }
            }
            binding.bannerAdView.loadAd(AdRequest.Builder().build())
        }
    }

    override fun onPause() {
        // Forwarded only when the ad was actually loaded, matching the condition in onCreate;
        // onResume and onDestroy use the same guard.
        if (!shouldHideBannerAd) {
            binding.bannerAdView.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (!shouldHideBannerAd) {
            binding.bannerAdView.resume()
        }
        super.onResume()
    }

    override fun onDestroy() {
        if (!shouldHideBannerAd) {
            binding.bannerAdView.destroy()
        }
        super.onDestroy()
    }

    private fun loadChartFromDb(id: String) {
        // The callback sets the field before either setup call, because both of them read chart!!.
        ChartRepository.getById(id, this, lifecycleScope) {
            chart = it
            setupViewPager()
            setupChartInfo()
        }
    }

    private fun setupViewPager() {
        // Only the WHOLE_SIGN house system passes true to birthChart; every other setting passes
        // false.
        val houseSystem = UserDefaults(this).houseSystem
        val wholeSign = houseSystem == HouseSystem.WHOLE_SIGN
        val chart = this@FriendActivity.chart!!.birthChart(wholeSign)

        val todayBundle = TodayFragment.createBundle(chart)
        val planetsBundle = PlanetsFragment.createBundle(chart, this@FriendActivity.chart!!.dob)
        val housesBundle = HousesFragment.createBundle(chart)
        val aspectsBundle = AspectsFragment.createBundle(chart)
        val infoBundle = InfoFragment.createBundle(this@FriendActivity.chart!!.chart.id)
        val synastryBundle = Bundle()
        // The synastry tab gets two JSON strings: the current user's planets under u_planets and
        // the friend's under f_planets.
        synastryBundle.putString("u_planets", Gson().toJson(user.planets))
        synastryBundle.putString("f_planets", Gson().toJson(this@FriendActivity.chart!!.planets))
        val chartBundle = ChartFragment.createBundle(this@FriendActivity.chart!!.chart.id, chart)

        // List order is tab order. With the English language there are eight entries and REPORT
        // sits last at position 7; any other language gives seven.
        val fragments = mutableListOf(
            TabType.TODAY to todayBundle,
            TabType.ASTROS to planetsBundle,
            TabType.HOUSES to housesBundle,
            TabType.ASPECTS to aspectsBundle,
            TabType.DETAILS to infoBundle,
            TabType.SYNASTRY to synastryBundle,
            TabType.CHART to chartBundle
        )

        if (getLanguage(this) == "en") {
            val reportsBundle = Bundle()
            reportsBundle.putString("friendId", this@FriendActivity.chart!!.chart.id)
            fragments.add(TabType.REPORT to reportsBundle)
        }

        binding.personTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        binding.personTabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // The adapter and the mediator share the same list, so each tab's title matches the
        // fragment at its position.
        binding.viewPager.adapter = ChartFragmentsStateAdapter(this, fragments)
        TabLayoutMediator(binding.personTabLayout, binding.viewPager) { tab, position ->
            tab.setText(fragments[position].first.title)
        }.attach()
    }

    private fun setupChartInfo() {
        // Name, sun, moon and ascendant signs come from the wrapper. Tapping the image opens the
        // photo menu; the right button closes the screen and the left one shares.
        binding.friendProfileBanner.setName(chart!!.name)
        binding.friendProfileBanner.setSun(this, chart!!.signFor(Astro.SOL))
        binding.friendProfileBanner.setMoon(this, chart!!.signFor(Astro.LUA))
        binding.friendProfileBanner.setAscendant(this, chart!!.signFor(Astro.ASCENDENTE))
        binding.friendProfileBanner.setProfileImageClickListener {
            showProfilePictureOptions()
        }
        binding.friendProfileBanner.setRightButton(R.drawable.ic_back) {
            finish()
        }
        binding.friendProfileBanner.setLeftButton(R.drawable.ic_share) {
            shareInformation()
        }

        setupProfileImage()
    }

    /**
     * Loads whatever bitmap is stored under the chart id. It runs at setup and again after each
     * upload attempt, so the banner always shows the stored copy.
     */
    private fun setupProfileImage() {
        val image = LocalStorage(this).loadBitmap(chart!!.chart.id)
        binding.friendProfileBanner.setProfileImage(image, chart!!.name)
    }

    private fun showProfilePictureOptions() {
        val popup = PopupMenu(this, binding.friendProfileBanner.profileImageView)
        // Item id 121 is matched by the listener below. The listener returns true for any item, so
        // every click is consumed.
        popup.menu.add(1, 121, 0, getString(R.string.set_photo))
        popup.setOnMenuItemClickListener {
            if (it.itemId == 121) {
                showCropActivity()
            }
            true
        }
        popup.show()
    }

    private fun showCropActivity() {
        cropImage
            .launch(
                options {
                    // Gallery only, without camera. The 1:1 aspect ratio, together with flipping
                    // turned off, gives an unflipped square crop.
                    setImageSource(true, false)
                    setScaleType(CropImageView.ScaleType.FIT_CENTER)
                    setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                    setCropShape(CropImageView.CropShape.RECTANGLE)
                    setBackgroundColor(ContextCompat.getColor(this@FriendActivity, R.color.darkGrayLabel))
                    setFlipVertically(false)
                    setFlipHorizontally(false)
                    setAllowFlipping(false)
                    setAspectRatio(1, 1)
                    setInitialCropWindowPaddingRatio(0f)
                    setTouchRadius(48f)
                }
            )
    }

    private fun shareInformation() {
        // The share screen gets the wrapper's own id property rather than chart.id.
        startActivity(ShareChartActivity.createIntent(this, chart!!.id))
    }

    private fun uploadPic(image: Bitmap) {
        // Uploads only when logged in; otherwise the picture is treated as saved locally
        fun upload(id: String, image: Bitmap, completion: (Boolean) -> Unit) {
            if (isLoggedIn()) {
                // The upload runs in lifecycleScope, so it is tied to this activity's lifecycle.
                // Both the response and any exception switch to Main before showing errors or
                // calling completion.
                lifecycleScope.launch {
                    try {
                        val imageUploadResponse = ChartApiRepository.uploadImage(id, image)
                        withContext(Dispatchers.Main) {
                            // A response that is not successful shows its error and then reports
                            // false; a thrown exception does the same in the catch below.
                            if (!imageUploadResponse.isSuccessful) {
                                ErrorHandler.showError(this@FriendActivity, imageUploadResponse)
                            }
                            completion(imageUploadResponse.isSuccessful)
                        }
                    } catch (error: Exception) {
                        withContext(Dispatchers.Main) {
                            ErrorHandler.showError(this@FriendActivity, error)
                            completion(false)
                        }
                    }
                }
            } else {
                completion(true)
            }
        }

        val id = chart!!.chart.id
        // The loading indicator starts before the upload and stops in the completion, whatever the
        // outcome.
        binding.friendProfileBanner.startLoading()
        upload(id, image) {
            binding.friendProfileBanner.stopLoading()

            // Only on success is the bitmap saved locally under the chart id and a result intent
            // set carrying that id. setupProfileImage then reloads from storage either way, so a
            // failed upload leaves the previous image showing.
            if (it) {
                LocalStorage(this).saveImageToLocal(image, id, 20)
                val intent = Intent()
                intent.putExtra("friendProfilePictureChanged", id)
                setResult(321, intent)
            }

            setupProfileImage()
        }
    }

    /**
     * Maps each tab kind to its title string resource, which the TabLayoutMediator reads by
     * position.
     */
    private enum class TabType(@StringRes val title: Int) {
        TODAY(R.string.tab_today),
        ASTROS(R.string.tab_astros),
        HOUSES(R.string.tab_houses),
        ASPECTS(R.string.tab_aspects),
        DETAILS(R.string.tab_details),
        SYNASTRY(R.string.tab_synastry),
        CHART(R.string.tab_chart),
        REPORT(R.string.tab_reports),
    }

    private inner class ChartFragmentsStateAdapter(
        fa: FragmentActivity,
        val fragments: List<Pair<TabType, Bundle>>
    ) :
        FragmentStateAdapter(fa) {
        override fun getItemCount() = fragments.size
        /**
         * Creates a new fragment for the position and attaches that tab's bundle as its arguments.
         * The when covers every TabType, so adding a tab kind needs a new branch here.
         */
        override fun createFragment(position: Int): Fragment {
            val (type, bundle) = fragments[position]
            val fragment = when (type) {
                TabType.TODAY -> TodayFragment()
                TabType.ASTROS -> PlanetsFragment()
                TabType.HOUSES -> HousesFragment()
                TabType.ASPECTS -> AspectsFragment()
                TabType.DETAILS -> InfoFragment()
                TabType.CHART -> ChartFragment()
                TabType.SYNASTRY -> SynastryFragment()
                TabType.REPORT -> ReportsFragment()
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
