/*
 * Collects chart details over four pages that cannot be swiped and saves the resulting chart to
 * Realm. Each step fragment gets the inner pager adapter as its AddInfoListener. The fragments
 * push name, birth, gender, place and time into one shared ChartInput and change pages through
 * goToPage. submit builds a ProfileRequest, runs one of two chart queries, and on the UI thread
 * stores the result as a Friend or a User depending on the destination extra read in onCreate.
 * Each save dispatches "info_added" and finishes the activity.
 */
package com.dorromex.dorromex.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dorromex.dorromex.R
import com.dorromex.dorromex.view.LockableViewPager

import graphql.ChartQuery
import graphql.FriendChartQuery

import app.chart.core.data.EventDispatcher
import app.chart.core.data.PlaceLocation
import app.chart.core.data.ProfileRequest
import app.chart.core.fragment.AddInfoFragment
import app.chart.core.fragment.FirstStepFragment
import app.chart.core.fragment.FourthStepFragment
import app.chart.core.fragment.SecondStepFragment
import app.chart.core.fragment.ThirdStepFragment
import app.chart.core.listener.AddInfoListener
import app.chart.core.model.Friend
import app.chart.core.model.User
import app.chart.core.util.AndroidUtils

import io.realm.Realm

import java.util.ArrayList
import java.util.Date

import j.a.a.e_2

import me.relex.circleindicator.CircleIndicator

class AddInfoActivity : AppCompatActivity() {
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    var viewPager: LockableViewPager? = null
        private set
    /**
     * Read once from the "destination" intent extra and false when the extra is absent. true
     * stores the chart as the User and moves on to HomeActivity. false stores a Friend and returns
     * RESULT_OK to the caller. The value is also copied into every step fragment.
     */
    var destination: Boolean = false
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_info)
        firebaseAnalytics = Firebase.analytics
        destination = intent?.extras?.getBoolean("destination") ?: false

        viewPager = findViewById(R.id.add_info_view_pager)
        // With swiping turned off, pages change through the fragments' goToPage calls rather than
        // user gestures.
        viewPager?.setSwipeable(false)

        // The order of the addFragment calls fixes the page indices 0 to 3 that goToPage positions
        // refer to. These calls must come after destination is read, because addFragment copies
        // the flag into each fragment at that moment.
        val adapter = AddInfoPagerAdapter(supportFragmentManager).apply {
            addFragment(FirstStepFragment())
            addFragment(SecondStepFragment())
            addFragment(ThirdStepFragment())
            addFragment(FourthStepFragment())
        }
        viewPager?.adapter = adapter


        val indicator = findViewById<CircleIndicator>(R.id.indicator)
        // The !! assumes the layout contains the pager. The indicator dots follow the adapter's
        // page count.
        indicator.setViewPager(viewPager!!)
    }

    override fun onStart() {
        super.onStart()
        AndroidUtils.setStatusBarColor(this)
    }

    private inner class AddInfoPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), AddInfoListener {
        private val fragments = ArrayList<Fragment>()
        /**
         * This one accumulator is filled piece by piece by the setters as the user moves through
         * the steps, and submit reads it once at the end.
         */
        private var chartData = ChartInput()

        fun addFragment(fragment: AddInfoFragment) {
            fragment.setInstance(this)
            fragment.setDestination(destination)
            fragments.add(fragment)
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun goToPage(position: Int) {
            viewPager?.setCurrentItem(position, true)
        }

        override fun setName(name: String) {
            chartData.name = name
        }

        override fun setBirth(birth: org.joda.time.b) {
            chartData.birth = birth
        }

        override fun setGender(gender: Int) {
            chartData.gender = gender
        }

        override fun setPlace(place: PlaceLocation?) {
            chartData.place = place
        }

        override fun setTime(time: org.joda.time.b) {
            chartData.time = time
        }

        override fun submit() {
            val name = chartData.name
            val gender = chartData.gender
            val birth = chartData.birth
            val time = chartData.time
            val place = chartData.place

            // Gender is not checked here. A missing name, place, birth or time sends control to
            // the else branch.
            if (name is String && place is PlaceLocation && birth is org.joda.time.b && time is org.joda.time.b) {
                // The date comes from birth, adjusted through T and V with two values taken from
                // time. n() then yields the java.util.Date stored in the ProfileRequest.
                val birthDate: Date = birth.T(time.t()).V(time.v()).n()
                val chart = ProfileRequest(name, gender, birthDate, place.latitude, place.longitude)

                // With a connection, a Friend's chart runs the friend-chart query and the result is
                // saved through saveInfo. Otherwise, the chart query runs and saveChart handles the result.
                when (AndroidUtils.hasConnection(this@AddInfoActivity) && !destination) {
                    true -> chart.fetchFriendChart { data, status ->
                        this@AddInfoActivity.runOnUiThread {
                            status?.let {
                                // status and data are handled independently, so a callback
                                // carrying both shows the message and still saves.
                                e_2.c(this@AddInfoActivity.applicationContext, status.message.toString(), Toast.LENGTH_SHORT)
                                    .show()
                            }
                            data?.let { saveInfo(chart, data) }
                        }
                    }

                    false -> {
                        chart.fetchChart { data, status ->
                            this@AddInfoActivity.runOnUiThread {
                                status?.let {
                                    e_2.c(this@AddInfoActivity.applicationContext, status.message.toString(), Toast.LENGTH_SHORT)
                                        .show()
                                }
                                data?.let { saveChart(chart, data) }
                            }
                        }
                    }
                }
            } else {
                Toast.makeText(applicationContext, getString(R.string.missing_information), Toast.LENGTH_SHORT)
                    .show()
                // finish runs without setResult, so the caller receives the default result rather
                // than RESULT_OK.
                finish()

            }
        }

        /**
         * Opens the default Realm, creates a Friend filled from the friend-chart result inside a
         * transaction, and closes the instance it opened. setResult runs before finish so the
         * caller sees RESULT_OK.
         */
        private fun saveInfo(chart: ProfileRequest, data: FriendChartQuery.Data) {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            realm.createObject(Friend::class.java).setFromFriendChart(chart, data)

            realm.m()
            realm.close()
            setResult(Activity.RESULT_OK)

            EventDispatcher.getInstance().dispatch("info_added")
            finish()
        }

        private fun saveChart(chart: ProfileRequest, data: ChartQuery.Data) {
            val bundle = Bundle().apply {
                // The "new_chart" analytics parameter is "user" when destination is true and
                // "friend" otherwise.
                putString("new_chart", when (destination) {
                    true -> "user"
                    false -> "friend"
                })
            }
            firebaseAnalytics.logEvent("new_chart", bundle)
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            when (destination) {
                true -> {
                    // For the User path, HomeActivity is started and no result is set. The finish
                    // at the end of the method then removes this screen.
                    realm.createObject(User::class.java).setFromChart(chart, data)
                    realm.m()
                    val intent = Intent(this@AddInfoActivity, HomeActivity::class.java)
                    startActivity(intent)
                }
                false -> {
                    realm.createObject(Friend::class.java).setFromChart(chart, data)
                    realm.m()
                    setResult(Activity.RESULT_OK)
                }
            }
            // The Realm is closed only after both branches have finished writing.
            realm.close()

            EventDispatcher.getInstance().dispatch("info_added")
            finish()
        }
    }


}
