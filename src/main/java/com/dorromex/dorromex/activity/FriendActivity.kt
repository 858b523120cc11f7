/*
 * Shows one saved friend's astrology profile as swipeable tabs and lets the user set that friend's
 * photo. onCreate looks up the friend in Realm by the id passed in the intent. It then builds one
 * argument Bundle per tab, hands the list to a FragmentStateAdapter, fills the profile banner and
 * either loads or hides the banner ad. A cropped photo is decoded to a bitmap, uploaded only when
 * the user is logged in, then cached locally. The caller learns of the change through result code
 * 321 carrying the friend id. The Realm opened in onCreate is kept for the activity's whole life
 * and closed in onDestroy.
 */
package com.dorromex.dorromex.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.ChartApiRepository
import com.dorromex.dorromex.fragments.AspectsFragment
import com.dorromex.dorromex.fragments.ChartFragment
import com.dorromex.dorromex.fragments.HousesFragment
import com.dorromex.dorromex.fragments.InfoFragment
import com.dorromex.dorromex.fragments.PlanetsFragment
import com.dorromex.dorromex.fragments.ReportsFragment
import com.dorromex.dorromex.fragments.SynastryFragment
import com.dorromex.dorromex.fragments.TodayFragment
import com.dorromex.dorromex.realm.FriendV2
import com.dorromex.dorromex.realm.UserV2
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.isLoggedIn
import com.dorromex.dorromex.utils.language
import com.dorromex.dorromex.utils.removeAdsPurchased
import com.dorromex.dorromex.utils.toGender
import com.dorromex.dorromex.view.ProfileBanner
import io.realm.Realm
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FriendActivity : AppCompatActivity() {

    /**
     * The order of the list built in setupViewPager sets the tab positions, not the order declared
     * here; getTitle gives the label the TabLayoutMediator puts on each tab.
     */
    private enum class TabType {
        TODAY, ASTROS, HOUSES, ASPECTS, INFO, SYNASTRY, CHART, REPORT;

        fun getTitle() : Int {
            return when (this) {
                TODAY -> R.string.tab_today
                ASTROS -> R.string.tab_astros
                HOUSES -> R.string.tab_houses
                ASPECTS -> R.string.tab_aspects
                INFO -> R.string.tab_info
                SYNASTRY -> R.string.tab_synastry
                CHART -> R.string.tab_chart
                REPORT -> R.string.tab_reports
            }
        }
    }

    /**
     * Stays null when no friend has the intent's id; then no tabs or banner data are set up,
     * though the ad still loads.
     */
    private var friend: FriendV2? = null

    private lateinit var realm: Realm

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires; a cancelled or failed crop returns without touching
     * anything.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (!result.isSuccessful) return@registerForActivityResult

        var bitmap: Bitmap?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, result.uriContent)
            uploadPic(bitmap)
        } else {
            // A null uriContent gives a null bitmap and the upload is skipped.
            bitmap = result.uriContent?.let {
                val source = ImageDecoder.createSource(contentResolver, it)
                ImageDecoder.decodeBitmap(source)
            }
            if (bitmap != null) {
                uploadPic(bitmap)
            }
        }
    }

    private lateinit var bannerAd: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_friend)

        // Callers must put the friend's id as a String under friendIntent; a missing or non-String
        // extra makes this cast throw.
        val friendId = intent.getSerializableExtra(friendIntent) as String
        // Kept in a field so onDestroy can close it; friend is a live object read through this
        // instance.
        realm = Realm.getDefaultInstance()
        friend = realm.where(FriendV2::class.java).equalTo("id", friendId).findFirst()

        if (friend != null) {
            setupViewPager()
        }

        bannerAd = findViewById(R.id.banner_adView)

        // With ads removed the view is hidden entirely and no request is made.
        if (this.removeAdsPurchased) {
            bannerAd.visibility = View.GONE
        } else {
            val adRequest = AdRequest.Builder().build()
            bannerAd.loadAd(adRequest)
        }

        setupFriendInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips close when onCreate never reached the realm assignment, since reading an unset
        // lateinit would throw.
        if (::realm.isInitialized) {
            realm.close()
        }
    }

    private fun setupViewPager() {
        friend?.let {

            // Each bundle carries only what its fragment reads; lists are copied into ArrayList
            // because putParcelableArrayList accepts only that type.
            val todayBundle = Bundle().apply {
                putSerializable("sign", it.sunSign)
            }

            val planetsBundle = Bundle().apply {
                putParcelableArrayList("planets", ArrayList(it.astrologicPlanets))
                putParcelableArrayList("houses", ArrayList(it.astrologicHouses))
                // The friend must have a date of birth; a null dob throws here.
                putSerializable("dob", it.dob!!)
            }

            val housesBundle = Bundle().apply {
                putParcelableArrayList("planets", ArrayList(it.astrologicPlanets))
                putParcelableArrayList("houses", ArrayList(it.astrologicHouses))
            }

            val aspectsBundle = Bundle().apply {
                putParcelableArrayList("planets", ArrayList(it.astrologicPlanets))
                putParcelableArrayList("aspects", ArrayList(it.astrologicAspects))
            }

            val informationBundle = Bundle().apply {
                putSerializable("friendId", it.id)
                putParcelableArrayList("planets", ArrayList(it.astrologicPlanets))
            }

            // Synastry compares the current user's planets with the friend's, passed as JSON
            // strings; UserV2.default() must return a user or this throws.
            val uPlanets = Gson().toJson(UserV2.default()!!.astrologicPlanets)
            val fPlanets = Gson().toJson(it.astrologicPlanets)
            val synastryBundle = Bundle().apply {
                putString("u_planets", uPlanets)
                putString("f_planets", fPlanets)
            }

            val chartBundle = Bundle().apply {
                putSerializable("friendId", it.id)
            }

            // Positions follow this order: TODAY is 0 and CHART is 6, so position 5 maps to
            // SYNASTRY in both the adapter and the tab titles.
            val fragments = mutableListOf(
                Pair(TabType.TODAY, todayBundle),
                Pair(TabType.ASTROS, planetsBundle),
                Pair(TabType.HOUSES, housesBundle),
                Pair(TabType.ASPECTS, aspectsBundle),
                Pair(TabType.INFO, informationBundle),
                Pair(TabType.SYNASTRY, synastryBundle),
                Pair(TabType.CHART, chartBundle),
            )

            // The Reports tab is appended only when the language is "en", giving 8 tabs instead of
            // 7.
            if (this.language == "en") {
                fragments.add(Pair(TabType.REPORT, Bundle().apply {
                    putSerializable("friendId", it.id)
                }))
            }

            val tabLayout = findViewById<TabLayout>(R.id.personTabLayout)
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL

            val viewPager2 = findViewById<ViewPager2>(R.id.viewPager)
            viewPager2.adapter = ChartFragmentsStateAdapter(this, fragments)

            // Titles are read from the same list the adapter uses, so each label stays matched to
            // its fragment.
            TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                tab.setText(fragments[position].first.getTitle())
            }.attach()
        }
    }

    /**
     * Wires the banner: tapping the image opens the photo menu, the right button closes the screen
     * and the left one shares.
     */
    private fun setupFriendInfo() {
        friend?.let {
            findViewById<ProfileBanner>(R.id.friendProfileBanner).setName(it.name)
            findViewById<ProfileBanner>(R.id.friendProfileBanner).setSun(this, it.sunSign)
            findViewById<ProfileBanner>(R.id.friendProfileBanner).setMoon(this, it.moonSign)
            findViewById<ProfileBanner>(R.id.friendProfileBanner).setAscendant(this, it.risingSign)
            findViewById<ProfileBanner>(R.id.friendProfileBanner).setAstralStatus(this, it.dobComponents.date)
            findViewById<ProfileBanner>(R.id.friendProfileBanner).setProfileImageClickListener {
                showProfilePictureOptions()
            }
            findViewById<ProfileBanner>(R.id.friendProfileBanner).setRightButton(R.drawable.ic_close) {
                finish()
            }
            findViewById<ProfileBanner>(R.id.friendProfileBanner).setLeftButton(R.drawable.ic_share) {
                shareInformation()
            }
        }
        // Runs even with no friend; setupProfileImage then does nothing.
        setupProfileImage()
    }

    private fun setupProfileImage() {
        friend?.let {
            val storage = LocalStorage(this)
            // uploadPic caches the bitmap under the friend id; without a cached image, the sun
            // sign supplies a default drawable chosen by genderInt.
            val bitmap = storage.loadBitmap(it.id!!)
            if (bitmap != null) {
                findViewById<ProfileBanner>(R.id.friendProfileBanner).setProfileImage(bitmap)
            } else {
                findViewById<ProfileBanner>(R.id.friendProfileBanner).setProfileImage(it.sunSign.getProfileDrawable(it.genderInt))
            }
        }
    }

    private fun showProfilePictureOptions() {
        // No menu without a friend, since uploading needs its id.
        friend ?: return
        PopupMenu(this, findViewById<ProfileBanner>(R.id.friendProfileBanner).getProfileImageView()).apply {
            // Group 1, item id 121, order 0; the listener below reacts only to 121 but returns
            // true for every click.
            menu.add(1, 121, 0, this@FriendActivity.getString(R.string.set_photo))
            setOnMenuItemClickListener {
                if (it.itemId == 121) showCropActivity()
                true
            }
            show()
        }
    }

    private fun showCropActivity() {
        cropImage.launch(
            options {
                // Gallery only, no camera.
                setImageSource(true, false)
                setScaleType(CropImageView.ScaleType.FIT_CENTER)
                setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setBackgroundColor(ContextCompat.getColor(this@FriendActivity, R.color.darkGrayLabel))
                setFlipVertically(false)
                setFlipHorizontally(false)
                setAllowFlipping(false)
                // A 1:1 ratio keeps the cropped picture square for the round-trip through the
                // banner.
                setAspectRatio(1, 1)
                setInitialCropWindowPaddingRatio(0f)
                setTouchRadius(48f)
            }
        )
    }

    /**
     * Toggles genderInt between 1 and 2; the dialog title names the target, e.g. genderInt 2 shows
     * change_to_male.
     */
    private fun changeFriendGender() {
        val builder = AlertDialog.Builder(this).apply {
            setTitle(if (friend!!.genderInt == 2) R.string.change_to_male else R.string.change_to_female)
            setCancelable(true)
            setNegativeButton(android.R.string.cancel) { dialog, id ->
                dialog.cancel()
            }
            setPositiveButton("Ok") { dialog, id ->
                val desiredGenderInt = if (friend!!.genderInt == 2) 1 else 2

                // A managed Realm object can only be changed inside a write transaction, so the
                // assignment is saved on commit.
                val localRealm = Realm.getDefaultInstance()
                localRealm.beginTransaction()
                friend!!.gender = desiredGenderInt.toGender(this@FriendActivity)
                localRealm.commitTransaction()
                localRealm.close()

                // Uses the same key and code 321 as a photo upload, so the caller handles both the
                // same way.
                val intent = Intent().apply {
                    putExtra("friendProfilePictureChanged", friend!!.id!!)
                }
                setResult(321, intent)

                // The server is updated only when logged in; the local change is already committed
                // either way, and the launch is tied to the activity's lifecycle.
                if (this@FriendActivity.isLoggedIn()) {
                    val friendId = friend!!.id!!
                    lifecycleScope.launch {
                        ChartApiRepository.updateGender(friendId, desiredGenderInt)
                    }
                }
            }
        }
        builder.create().show()
    }

    /**
     * Builds one explicit ACTION_SEND text intent per app that can receive one, skipping packages
     * whose name contains "facebook", and offers them in a chooser.
     */
    private fun shareInformation() {
        val targetedShareIntents: ArrayList<Intent> = ArrayList()
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        val resInfo = packageManager.queryIntentActivities(shareIntent, 0)
        // No share targets means nothing happens.
        if (!resInfo.isEmpty()) {
            for (resolveInfo in resInfo) {
                val packageName = resolveInfo.activityInfo.packageName
                if (packageName.lowercase(Locale.getDefault()).contains("facebook")) continue
                val targetedShareIntent = Intent()
                targetedShareIntent.component = ComponentName(packageName, resolveInfo.activityInfo.name)
                targetedShareIntent.action = Intent.ACTION_SEND
                targetedShareIntent.type = "text/plain"

                targetedShareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    friend?.getDescription(this)
                )
                targetedShareIntent.setPackage(packageName)
                targetedShareIntents.add(targetedShareIntent)
            }
            if (targetedShareIntents.isNotEmpty()) {
                // The first targeted intent becomes the chooser's main intent and the rest go into
                // EXTRA_INITIAL_INTENTS, so each target is listed once; if every target was
                // filtered out, no chooser is shown.
                val chooserIntent = Intent.createChooser(targetedShareIntents.removeAt(0), "Dorromex")
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents.toTypedArray()
                )
                startActivity(chooserIntent)
            }
        }
    }

    /**
     * Shows a spinner until the upload finishes; only a successful upload caches the bitmap and
     * sets the result.
     */
    private fun uploadPic(bitmap: Bitmap) {
        val friendId = friend!!.id!!
        findViewById<ProfileBanner>(R.id.friendProfileBanner).startLoading()
        this@FriendActivity.upload(this@FriendActivity, friendId, bitmap) { status ->
            findViewById<ProfileBanner>(R.id.friendProfileBanner).stopLoading()
            if (status) {
                LocalStorage(this).saveImageToLocal(bitmap, friendId, 20)
                val intent = Intent().apply {
                    putExtra("friendProfilePictureChanged", friendId)
                }
                setResult(321, intent)
            }
            // Reloads the banner either way, so a failure restores the previous cached image or
            // the default.
            setupProfileImage()
        }
    }

    /**
     * When logged out nothing is sent and completion(true) runs at once, so the photo is still
     * cached locally. When logged in, a failed response and a thrown exception both show an error
     * and report false. The callback runs on the main thread because it touches views.
     */
    private fun upload(activity: Activity, id: String, bitmap: Bitmap, completion: (status: Boolean) -> Unit) {
        if (activity.isLoggedIn()) {
            lifecycleScope.launch {
                try {
                    val response = ChartApiRepository.uploadImage(id, bitmap)
                    withContext(Dispatchers.Main) {
                        if (!response.isSuccessful) {
                            ErrorHandler.showError(this@FriendActivity, response)
                        }
                        completion(response.isSuccessful)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        ErrorHandler.showError(this@FriendActivity, e)
                        completion(false)
                    }
                }
            }
        } else {
            completion(true)
        }
    }

    private inner class ChartFragmentsStateAdapter(
        fa: FragmentActivity,
        val fragments: List<Pair<TabType, Bundle>>
    ) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int = fragments.size

        /**
         * Called lazily per position; the tab's bundle becomes the fragment's arguments, so a
         * fragment the framework recreates keeps its data.
         */
        override fun createFragment(position: Int): Fragment {
            val f = fragments[position].first
            var bundle: Bundle? = fragments[position].second

            return when (f) {
                TabType.TODAY -> TodayFragment()
                TabType.ASTROS -> PlanetsFragment()
                TabType.HOUSES -> HousesFragment()
                TabType.ASPECTS -> AspectsFragment()
                TabType.INFO -> InfoFragment()
                TabType.CHART -> ChartFragment()
                TabType.SYNASTRY -> SynastryFragment()
                TabType.REPORT -> ReportsFragment()
            }.apply {
                arguments = bundle
            }
        }
    }

    companion object {
        /**
         * Extra key whose value must be the friend's id String.
         */
        const val friendIntent = "friend_intent"
    }
}
