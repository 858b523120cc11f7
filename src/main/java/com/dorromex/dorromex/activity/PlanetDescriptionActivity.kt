/*
 * Shows a swipeable pager of description pages, either one per planet or one per house, built from
 * JSON passed in the launching intent. onCreate parses the planet list (required) and the house
 * list (optional), then picks an adapter by the content-type extra and jumps to the requested
 * page. Each adapter builds a PlanetDescriptionFragment per position and hands it the selected
 * item plus the shared lists. A banner ad loads only for planet pages when ad removal has not been
 * purchased.
 */
package com.dorromex.dorromex.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.fragments.PlanetDescriptionFragment
import com.dorromex.dorromex.utils.getRemoveAdsPurchased
import java.util.Date

class PlanetDescriptionActivity : AppCompatActivity() {

    private lateinit var bannerAd: AdView
    private lateinit var planets:List<Planet>

    /**
     * Stays null unless the houses extra is present; only the "Houses" branch needs it.
     */
    private var houses:List<House>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onboarding)

        //Receive planet information.
        var gson = Gson()
        // The planets extra is mandatory; !! throws if it is missing. The JSON array is read as
        // Array<Planet> and turned into a list.
        val planetsString = intent.getStringExtra(KEY_PLANETS)!!
        planets = gson.fromJson(planetsString, Array<Planet>::class.java).toList()

        if (intent.getStringExtra(KEY_HOUSES) != null) {
            gson = Gson()
            val housesString = intent.getStringExtra(KEY_HOUSES)!!
            houses = gson.fromJson(housesString, Array<House>::class.java).toList()
        }

        val content = intent.getStringExtra(KEY_CONTENT_TYPE)
        val planetIndex = intent.getIntExtra(KEY_LIST_INDEX, 0)
        // dob becomes null when the extra is missing or not a Date, because of the safe cast.
        val dob = intent.getSerializableExtra(KEY_DOB) as? Date

        // Any other content value leaves the pager without an adapter. Both branches keep only
        // planets numbered 10 or less, so a planet with number 11 is dropped; the "Houses" branch
        // throws if houses was never sent.
        when (content) {
            "Astros" -> {
                findViewById<ViewPager2>(R.id.planet_description_view_pager).adapter =
                    PlanetStateAdapter(this, planets.filter { it.planet <= 10 }, dob)
            }
            "Houses" -> {
                findViewById<ViewPager2>(R.id.planet_description_view_pager).adapter =
                    HouseStateAdapter(this, planets.filter { it.planet <= 10 }, houses!!)
            }
        }

        // Runs after the adapter is set; an index of 2 opens on the third page.
        findViewById<ViewPager2>(R.id.planet_description_view_pager).setCurrentItem(planetIndex)

        bannerAd = findViewById(R.id.banner_adView)

        // Loads an ad only when ads are not removed and the content is not "Houses"; otherwise the
        // banner is hidden and takes no space.
        if (!getRemoveAdsPurchased(this) && content != "Houses") {
            val adRequest = AdRequest.Builder().build()
            bannerAd.loadAd(adRequest)
        } else {
            bannerAd.visibility = View.GONE
        }
    }

    /**
     * One page per filtered planet; every page gets the whole planet list and the birth date
     * besides its own planet.
     */
    private inner class PlanetStateAdapter(fa: FragmentActivity, val planets: List<Planet>, val dob: Date?): FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = planets.size

        override fun createFragment(position: Int): Fragment {
            return PlanetDescriptionFragment().apply {
                content = "Astros"
                mainPlanet = planets[position]
                astros = planets
                // The qualified name is needed because inside apply a bare dob means the
                // fragment's own property.
                this.dob = this@PlanetStateAdapter.dob
            }
        }
    }

    private inner class HouseStateAdapter(fa: FragmentActivity, val planets: List<Planet>, val houses: List<House>): FragmentStateAdapter(fa) {
        /**
         * The page count follows the house list, not the planet list.
         */
        override fun getItemCount(): Int = houses.size

        override fun createFragment(position: Int): Fragment {
            return PlanetDescriptionFragment().apply {
                content = "Houses"
                mainHouse = houses[position]
                astros = planets
                this.houses = this@HouseStateAdapter.houses
            }
        }
    }

    /**
     * Intent extra keys that callers must use when launching this activity.
     */
    companion object {
        const val KEY_PLANETS = "planets"
        const val KEY_HOUSES = "houses"
        const val KEY_LIST_INDEX = "pair_index"
        const val KEY_DOB = "dateOfBirth"
        const val KEY_CONTENT_TYPE = "Content_Type"
    }
}
