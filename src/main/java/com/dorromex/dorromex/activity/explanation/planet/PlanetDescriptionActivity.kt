/*
 * Shows a swipeable pager of planet description pages built from the launching intent: a required
 * JSON array of planets, an optional JSON array of houses, a start index and an optional birth
 * date. onCreate decodes these extras, removes planet id 11, hands the rest to the adapter and
 * converts the start index to a page position. The adapter packs each page's data into fragment
 * arguments. A banner ad is loaded or hidden depending on showAds, and the lifecycle overrides
 * forward to it under the same flag.
 */
package com.dorromex.dorromex.activity.explanation.planet

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.gms.ads.AdRequest
import com.google.gson.Gson
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.databinding.ActivityPlanetDescriptionBinding
import com.dorromex.dorromex.utils.showAds
import java.util.Date

class PlanetDescriptionActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPlanetDescriptionBinding

    private lateinit var planets: List<Planet>
    private var houses: List<House>? = null

    /**
     * The keys name both the intent extras read here and the fragment arguments written by the
     * adapter. KEY_MAIN_PLANET is used only for the arguments.
     */
    companion object {
        const val KEY_PLANETS = "planets"
        const val KEY_MAIN_PLANET = "mainPlanet"
        const val KEY_LIST_INDEX = "pair_index"
        const val KEY_HOUSES = "houses"
        const val KEY_DOB = "dateOfBirth"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlanetDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val gson = Gson()
        // The planets extra is required: if it is missing, the !! throws before any page exists.
        planets =
            gson.fromJson(intent.getStringExtra(KEY_PLANETS)!!, Array<Planet>::class.java).toList()
        // If the houses extra is missing, houses stays null and the pages receive null.
        intent.getStringExtra(KEY_HOUSES)?.also {
            houses =
                Gson().fromJson(it, Array<House>::class.java).toList()
        }
        // For example, index 3 with planet ids [1, 11, 2, 5] gives take(3) = [1, 11, 2], which
        // holds two non-11 entries, so the pager opens on page 2, which is planet 5.
        val index = intent.getIntExtra(KEY_LIST_INDEX, 0)
        // The as? cast gives null when the extra is missing or is not a Date.
        val dob = intent.getSerializableExtra(KEY_DOB) as? Date
        // Planet id 11 gets no page of its own
        binding.planetDescriptionViewPager.adapter = PlanetStateAdapter(
            this,
            planets.filter { it.planet != 11 },
            houses,
            dob
        )
        // The index counts the full KEY_PLANETS array, so entries before it with id 11 are not pages.
        binding.planetDescriptionViewPager.setCurrentItem(planets.take(index).count { it.planet != 11 })
        if (showAds) {
            binding.bannerAdView.loadAd(AdRequest.Builder().build())
        } else {
            binding.bannerAdView.visibility = View.GONE
        }
    }

    /**
     * The ad is paused, resumed and destroyed only when showAds is set, because only then was it
     * loaded.
     */
    override fun onPause() {
        if (showAds) {
            binding.bannerAdView.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (showAds) {
            binding.bannerAdView.resume()
        }
        super.onResume()
    }

    override fun onDestroy() {
        if (showAds) {
            binding.bannerAdView.destroy()
        }
        super.onDestroy()
    }

    /**
     * Inner class whose planets property shadows the outer field and holds the filtered list, so
     * its positions match pages.
     */
    private inner class PlanetStateAdapter(
        fa: FragmentActivity,
        val planets: List<Planet>,
        val houses: List<House>?,
        val dob: Date?
    ) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return planets.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = PlanetDescriptionFragment()
            // Handed over as arguments, so a page that the system recreates keeps its data.
            fragment.arguments = Bundle().apply {
                putString(KEY_MAIN_PLANET, Gson().toJson(planets[position]))
                // Every page receives the full filtered list as well as its own planet.
                putString(KEY_PLANETS, Gson().toJson(planets))
                putString(KEY_HOUSES, Gson().toJson(houses))
                putSerializable(KEY_DOB, dob)
            }
            return fragment
        }
    }
}
