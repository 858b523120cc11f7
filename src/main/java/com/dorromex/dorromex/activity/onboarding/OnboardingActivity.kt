/*
 * Runs a paged onboarding flow that collects a name, an optional preferred name, gender, birth
 * date and birthplace into the shared OnboardingData object, then submits them over the network.
 * Hosted fragments move the swipe-disabled pager by calling nextPage with a page enum, and the
 * last step calls searchInfo. searchInfo checks connectivity and completeness, then either
 * requests a Western chart for a new user or creates a friend chart when a user is already stored.
 * On success the result is saved locally, KEY_NOTIFICATION is posted, a backup starts and the
 * activity finishes; on failure OnboardingData is reset and the pager returns to the name page.
 */
package com.dorromex.dorromex.activity.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.HomeActivity
import com.dorromex.dorromex.api.AstrologyInput
import com.dorromex.dorromex.api.AstrologyRepository
import com.dorromex.dorromex.api.AstrologyResult
import com.dorromex.dorromex.api.ChartApiRepository
import com.dorromex.dorromex.api.CreateFriendResult
import com.dorromex.dorromex.application.RoomBackupToTxt
import com.dorromex.dorromex.databinding.ActivityOnboardingBinding
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.service.NotificationCenter
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.checkGooglePlayServicesAvailable

import es.dmoral.toasty.Toasty

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingActivity : AppCompatActivity() {
    companion object {
        const val KEY_IS_FOR_USER = "KEY_IS_FOR_USER"
        /**
         * Posted through NotificationCenter after either a user or a friend chart has been saved.
         */
        const val KEY_NOTIFICATION = "info_added"

        /**
         * Passing true onboards the user themself, which keeps the PREFERRED_NAME page in the
         * flow.
         */
        fun createIntent(context: Context, isForUser: Boolean): Intent {
            val intent = Intent(context, OnboardingActivity::class.java)
            intent.putExtra(KEY_IS_FOR_USER, isForUser)
            return intent
        }
    }

    /**
     * LOGIN is never put in pages; the adapter would map it to the name fragment.
     */
    enum class OnboardingPage {
        LOGIN,
        NAME,
        PREFERRED_NAME,
        GENDER,
        DOB,
        POB,
        LOADING
    }

    private var isUserInfo = false
    private lateinit var binding: ActivityOnboardingBinding
    /**
     * List order is display order, so a page's index shifts by one depending on whether
     * PREFERRED_NAME is filtered out in onCreate.
     */
    private var pages = listOf(
        OnboardingPage.NAME,
        OnboardingPage.PREFERRED_NAME,
        OnboardingPage.GENDER,
        OnboardingPage.DOB,
        OnboardingPage.POB,
        OnboardingPage.LOADING
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isUserInfo = intent.getBooleanExtra(KEY_IS_FOR_USER, false)
        // The preferred name is only asked when onboarding the user themself
        if (!isUserInfo) {
            pages = pages.filter { it != OnboardingPage.PREFERRED_NAME }
        }

        // The adapter receives the already filtered list, so positions and page indexes agree.
        binding.onboardingViewPager.adapter = OnboardingStateAdapter(this, pages, isUserInfo)
        // Swiping is disabled so pages change only through nextPage, goBackToFirstPage or
        // searchInfo.
        binding.onboardingViewPager.setUserInputEnabled(false)
    }

    override fun onStart() {
        super.onStart()
        checkGooglePlayServicesAvailable()
    }

    fun nextPage(toPage: OnboardingPage) {
        // indexOf gives -1 for a page not in pages, so callers must pass a page present in this
        // flow.
        val nextPageIndex = pages.indexOf(toPage)
        binding.onboardingViewPager.setCurrentItem(nextPageIndex, false)
    }

    /**
     * Clears every collected answer before jumping, so the flow restarts empty.
     */
    internal fun goBackToFirstPage() {
        OnboardingData.reset()
        binding.onboardingViewPager.setCurrentItem(pages.indexOf(OnboardingPage.NAME), false)
    }

    fun searchInfo() {
        if (!ConnectionState.isOnline(this)) {
            Toasty.error(this, getString(R.string.not_connected)).show()
            // Offline, the collected data is kept and the user lands back on the birthplace page
            // to retry.
            binding.onboardingViewPager.setCurrentItem(pages.indexOf(OnboardingPage.POB), false)
            return
        }
        if (!OnboardingData.isValid()) {
            // Only the four checked fields are named in the message; the preferred name is never
            // reported missing.
            val missingFields = mutableListOf<String>()
            if (OnboardingData.fullName == null)
                missingFields.add(getString(R.string.nome))
            if (OnboardingData.gender == null)
                missingFields.add(getString(R.string.gender))
            if (OnboardingData.dob == null)
                missingFields.add(getString(R.string.nascimento))
            if (OnboardingData.place == null)
                missingFields.add(getString(R.string.local_nascimento))
            Toast.makeText(
                this,
                String.format(getString(R.string.missing_information), missingFields.joinToString(", ")),
                Toast.LENGTH_SHORT
            )
                .show()
            goBackToFirstPage()
            return
        }
        // With no stored user this onboarding is for the user themself; otherwise the entered data
        // becomes a friend chart.
        if (UserRepository.exists(this)) {
            getFriendData()
        } else {
            getUserData()
        }
    }

    private fun getUserData() {
        // The non-null assertions rely on searchInfo having passed the isValid check first.
        val dob = OnboardingData.dob!!
        val place = OnboardingData.place!!

        // Only the birth date, time and coordinates are sent; the name and gender are not part of
        // this request.
        val input = AstrologyInput(
            dob.year,
            dob.month,
            dob.day,
            dob.hour,
            dob.minute,
            place.latitude,
            place.longitude,
            null,
            null,
            null,
            null
        )

        lifecycleScope.launch {
            try {
                val response = AstrologyRepository.getWesternInfo(input)
                withContext(Dispatchers.Main) {
                    // A null body is treated as a failure and passed with the whole response to
                    // ErrorHandler.
                    if (response.body() != null) {
                        // The dob from OnboardingData is copied field by field into a DateBuilder
                        // for storage.
                        val dob = DateBuilder(
                            dob.year,
                            dob.month,
                            dob.day,
                            dob.hour,
                            dob.minute
                        )

                        saveNewUser(dob, response.body()!!)
                    } else {
                        ErrorHandler.showError(this@OnboardingActivity, response)
                        goBackToFirstPage()
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request is shown the same way and also restarts the flow
                // from the name page.
                withContext(Dispatchers.Main) {
                    ErrorHandler.showError(this@OnboardingActivity, e)
                    goBackToFirstPage()
                }
            }
        }
    }

    private fun getFriendData() {
        val dob = OnboardingData.dob!!
        val place = OnboardingData.place!!

        lifecycleScope.launch {
            try {
                // Unlike the user request, the friend request carries the full name and gender
                // along with the date and coordinates.
                val response = ChartApiRepository.createFriend(
                    OnboardingData.fullName!!,
                    OnboardingData.gender!!,
                    dob,
                    place.latitude,
                    place.longitude
                )
                withContext(Dispatchers.Main) {
                    if (response.body() != null) {
                        saveNewChart(response.body()!!)
                    } else {
                        ErrorHandler.showError(this@OnboardingActivity, response)
                        goBackToFirstPage()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler.showError(this@OnboardingActivity, e)
                    goBackToFirstPage()
                }
            }
        }
    }

    /**
     * Clears UserRepository before inserting, then hands off to HomeActivity; the preferred name
     * falls back to the literal "name" when none was collected.
     */
    internal fun saveNewUser(dob: DateBuilder, data: AstrologyResult) {
        val place = OnboardingData.place!!
        val context = this
        UserRepository.clear(context)
        UserRepository.insertUserData(
            context,
            OnboardingData.preferredName ?: "name",
            OnboardingData.fullName,
            OnboardingData.gender!!,
            dob,
            place.latitude,
            place.longitude,
            data,
            place.city
        )
        // Reset happens before leaving so a later onboarding does not start with stale answers.
        OnboardingData.reset()
        context.startActivity(Intent(context, HomeActivity::class.java))
        NotificationCenter.defaultCenter().postNotification(KEY_NOTIFICATION)
        RoomBackupToTxt(this).start()
        // Finishing after starting HomeActivity means Back will not return to onboarding.
        finish()
    }

    internal fun saveNewChart(data: CreateFriendResult) {
        ChartRepository.insertChartData(this, data)
        OnboardingData.reset()
        // RESULT_OK tells the launching activity that a friend chart was stored.
        setResult(RESULT_OK)
        NotificationCenter.defaultCenter().postNotification(KEY_NOTIFICATION)
        RoomBackupToTxt(this).start()
        finish()
    }

    private inner class OnboardingStateAdapter(
        fa: FragmentActivity,
        val pages: List<OnboardingPage>,
        val isForUser: Boolean
    ) :
        FragmentStateAdapter(fa) {

        override fun getItemCount(): Int = pages.size

        /**
         * The position indexes the filtered pages list, so without PREFERRED_NAME the DOB page
         * sits at position 2 instead of 3.
         */
        override fun createFragment(position: Int): Fragment {
            val page = pages[position]
            val fragment = when (page) {
                OnboardingPage.LOGIN -> OnboardingNameFragment()
                OnboardingPage.NAME -> OnboardingNameFragment()
                OnboardingPage.GENDER -> OnboardingGenderFragment()
                OnboardingPage.DOB -> OnboardingDOBFragment()
                OnboardingPage.LOADING -> OnboardingLoadingFragment()
                OnboardingPage.POB -> OnboardingPOBFragment()
                OnboardingPage.PREFERRED_NAME -> OnboardingPreferredNameFragment()
            }

            val args = Bundle()
            // Every fragment receives the same isForUser flag under KEY_IS_FOR_USER.
            args.putBoolean(KEY_IS_FOR_USER, isForUser)
            fragment.arguments = args
            return fragment
        }

    }
}
