/*
 * Shows the user's profile screen: a banner with name, sun, moon and ascendant signs and a profile
 * picture, above a scrollable pager of six chart tabs. On view creation it registers the crop
 * launcher, then loads the user from the local repository once. The user's birth chart is built
 * once and passed to every tab through its argument bundle. A new photo goes popup menu, then crop
 * activity, then decoded bitmap, then upload, and is written locally under the key the banner
 * reloads from. The userWrapper field must be set before setupView, setUserInfo and
 * setUserProfileImage read it, which getRoomData ensures by order.
 */
package com.dorromex.dorromex.fragments

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.options
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.share.ShareChartActivity
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.databinding.FragmentProfileBinding
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.room.user.UserWrapper
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.service.NotificationCenter
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.HouseSystem
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.isLoggedIn
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileFragment : Fragment(R.layout.fragment_profile) {

    private lateinit var binding: FragmentProfileBinding

    private lateinit var userWrapper: UserWrapper

    private lateinit var cropImage: ActivityResultLauncher<CropImageContractOptions>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProfileBinding.bind(view)

        // Registered here, before anything can launch it. Results that are not successful, such as
        // a cancelled crop, are dropped without any upload.
        cropImage = registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                // ImageDecoder exists from API 28. Older devices use the deprecated MediaStore
                // loader. On the newer path a null uriContent yields no bitmap and skips the
                // upload.
                if (Build.VERSION.SDK_INT >= 28) {
                    val bitmap = result.uriContent?.let { ImageDecoder.createSource(requireActivity().contentResolver, it) }
                        ?.let { ImageDecoder.decodeBitmap(it) }
                    bitmap?.let { uploadPic(it) }
                } else {
                    @Suppress("DEPRECATION")
                    val bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, result.uriContent)
                    uploadPic(bitmap)
                }
            }
        }

        getRoomData()
    }

    private fun getRoomData() {
        // The user is read synchronously, and the three setup calls that follow all depend on this
        // field being assigned first.
        userWrapper = UserRepository.getUser(requireContext())
        setupView()
        setUserInfo()
        setUserProfileImage()
    }

    private fun setupView() {
        // The flag is true only when the stored house system is WHOLE_SIGN. The same chart object
        // then feeds every tab bundle below.
        val chart = userWrapper.birthChart(UserDefaults(requireContext()).houseSystem == HouseSystem.WHOLE_SIGN)

        val todayBundle = TodayFragment.createBundle(chart)
        val planetsBundle = PlanetsFragment.createBundle(chart, userWrapper.dob)
        val housesBundle = HousesFragment.createBundle(chart)
        val aspectsBundle = AspectsFragment.createBundle(chart)
        val infoBundle = InfoFragment.createBundle()
        val chartBundle = ChartFragment.createBundle(userWrapper.id, chart)

        // The order of this list fixes tab positions. Both the adapter and the mediator index into
        // it by position, which keeps titles and fragments aligned.
        val fragments = listOf(
            TabType.TODAY to todayBundle,
            TabType.ASTROS to planetsBundle,
            TabType.HOUSES to housesBundle,
            TabType.ASPECTS to aspectsBundle,
            TabType.DETAILS to infoBundle,
            TabType.CHART to chartBundle
        )

        binding.personTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        binding.personTabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // Although requireActivity() is passed, the adapter builds on this fragment's
        // childFragmentManager and lifecycle, so the pages are children of this fragment.
        binding.viewPager.adapter = ProfileStateAdapter(requireActivity(), fragments)

        // The pager's adapter must already be set when attach() is called, or the mediator throws.
        // That is why this comes after the adapter assignment.
        TabLayoutMediator(binding.personTabLayout, binding.viewPager) { tab, position ->
            tab.setText(fragments[position].first.getTitle())
        }.attach()
    }

    private fun setUserInfo() {
        binding.userProfileBanner.setName(userWrapper.user.name)
        binding.userProfileBanner.setSun(requireContext(), userWrapper.signFor(Astro.SOL))
        binding.userProfileBanner.setMoon(requireContext(), userWrapper.signFor(Astro.LUA))
        binding.userProfileBanner.setAscendant(requireContext(), userWrapper.signFor(Astro.ASCENDENTE))

        binding.userProfileBanner.setProfileImageClickListener {
            showProfilePictureOptions()
        }

        binding.userProfileBanner.setRightButton(R.drawable.ic_menu) {
            // The drawer is not opened here. An "openDrawer" notification is posted for whatever
            // observer is registered for it.
            NotificationCenter.defaultCenter().postNotification("openDrawer")
        }

        binding.userProfileBanner.setLeftButton(R.drawable.ic_share) {
            shareInformation()
        }
    }

    private fun setUserProfileImage() {
        // This key must match the picName used in uploadPic, so a saved photo is what gets loaded
        // back.
        val bitMap = LocalStorage(requireActivity()).loadBitmap("user-profile-image")
        binding.userProfileBanner.setProfileImage(bitMap, userWrapper.user.name)
    }

    private fun showProfilePictureOptions() {
        val popup = PopupMenu(requireContext(), binding.userProfileBanner.profileImageView)
        // Item id 121 is matched in the click listener below, so the two values must change
        // together.
        popup.menu.add(android.view.Menu.FIRST, 121, android.view.Menu.NONE, getString(R.string.set_photo))

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                121 -> showCropActivity()
            }
            true
        }

        popup.show()
    }

    private fun showCropActivity() {
        cropImage.launch(
            options {
                // Gallery is included and camera excluded as image sources.
                setImageSource(true, false)
                setScaleType(com.canhub.cropper.CropImageView.ScaleType.FIT_CENTER)
                setGuidelines(com.canhub.cropper.CropImageView.Guidelines.ON_TOUCH)
                setCropShape(com.canhub.cropper.CropImageView.CropShape.RECTANGLE)
                setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.darkGrayLabel))
                setFlipVertically(false)
                setFlipHorizontally(false)
                setAllowFlipping(false)
                // A 1:1 ratio forces a square crop. Zero padding makes the initial crop window
                // span the image.
                setAspectRatio(1, 1)
                setInitialCropWindowPaddingRatio(0f)
                setTouchRadius(48f)
                setActivityTitle(getString(R.string.profile_image))
            }
        )
    }

    /**
     * There are three outcomes. When not logged in, the callback gets true at once and no request
     * is made. When offline, a toast is shown and the callback gets false. Otherwise the request
     * runs in lifecycleScope, so destroying the fragment cancels it and the callback may never
     * run.
     */
    private fun upload(fragment: ProfileFragment, bitmap: Bitmap, callback: (Boolean) -> Unit) {
        if (!fragment.requireActivity().isLoggedIn()) {
            callback(true)
        } else if (!ConnectionState.isOnline(fragment.requireContext())) {
            Toasty.error(fragment.requireContext(), fragment.getString(R.string.not_connected)).show()
            callback(false)
        } else {
            fragment.lifecycleScope.launch {
                try {
                    val response = UserApiRepository.uploadImage(bitmap)
                    // Switching to Main guarantees the error display and the callback touch views
                    // on the UI thread.
                    withContext(Dispatchers.Main) {
                        // An unsuccessful response is shown through ErrorHandler, and the callback
                        // still receives false.
                        if (!response.isSuccessful) {
                            ErrorHandler.showError(requireContext(), response)
                        }
                        callback(response.isSuccessful)
                    }
                } catch (e: Exception) {
                    // Any thrown exception, such as a network failure, is reported and treated as
                    // a failed upload.
                    withContext(Dispatchers.Main) {
                        ErrorHandler.showError(fragment.requireContext(), e)
                        callback(false)
                    }
                }
            }
        }
    }

    private fun uploadPic(bitmap: Bitmap) {
        // The spinner started here is stopped inside the callback, which every completed outcome
        // of upload invokes.
        binding.userProfileBanner.startLoading()
        upload(fragment = this@ProfileFragment, bitmap = bitmap, callback = { success ->
            binding.userProfileBanner.stopLoading()
            if (success) {
                // The bitmap is saved only on success, which includes the not-logged-in case. It
                // is stored at quality 30. Either way the banner then reloads from storage, so a
                // failed upload leaves the previous image showing.
                LocalStorage(requireContext()).saveImageToLocal(
                    bitmap = bitmap,
                    picName = "user-profile-image",
                    quality = 30
                )
            }
            setUserProfileImage()
        })
    }

    /**
     * Only the user id is passed to the share screen.
     */
    private fun shareInformation() {
        startActivity(
            ShareChartActivity.createIntent(
                context = requireContext(),
                userId = userWrapper.id
            )
        )
    }

    /**
     * Each constant maps to one tab. getTitle supplies the tab's label resource through an
     * exhaustive when.
     */
    private enum class TabType {
        TODAY, ASTROS, HOUSES, ASPECTS, DETAILS, CHART;

        @StringRes
        fun getTitle(): Int {
            return when (this) {
                TODAY -> R.string.tab_today
                ASTROS -> R.string.tab_astros
                HOUSES -> R.string.tab_houses
                ASPECTS -> R.string.tab_aspects
                DETAILS -> R.string.tab_details
                CHART -> R.string.tab_chart
            }
        }
    }

    /**
     * This is an inner class so it can reach the enclosing fragment's childFragmentManager and
     * lifecycle. FragmentStateAdapter calls createFragment per position whenever a page is needed.
     */
    private inner class ProfileStateAdapter(
        fa: FragmentActivity,
        val fragments: List<Pair<TabType, Bundle?>>
    ) : FragmentStateAdapter(childFragmentManager, lifecycle) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment {
            val (type, args) = fragments[position]
            val fragment = when (type) {
                TabType.TODAY -> TodayFragment()
                TabType.ASTROS -> PlanetsFragment()
                TabType.HOUSES -> HousesFragment()
                TabType.ASPECTS -> AspectsFragment()
                TabType.DETAILS -> InfoFragment()
                TabType.CHART -> ChartFragment()
            }
            // Arguments are set on a fresh instance before it is returned and attached, so each
            // tab can read its bundle during creation and keep it across recreation.
            fragment.arguments = args
            return fragment
        }
    }
}
