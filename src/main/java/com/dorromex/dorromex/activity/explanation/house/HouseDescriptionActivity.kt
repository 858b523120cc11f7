/*
 * Shows house descriptions in a ViewPager2 with one page per house. It decodes planet and house
 * arrays from JSON intent extras and keeps only the planets whose planet number is at most 10. It
 * opens at the page given by the index extra. Each page gets its own house and both lists as JSON
 * fragment arguments.
 */
package com.dorromex.dorromex.activity.explanation.house

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.gson.Gson
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.databinding.ActivityHouseDescriptionBinding

class HouseDescriptionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHouseDescriptionBinding

    private lateinit var planets: List<Planet>
    private var houses: List<House>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHouseDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras must be present, because the !! throws NullPointerException if either is
        // missing.
        planets = Gson().fromJson(intent.getStringExtra(KEY_PLANETS)!!, Array<Planet>::class.java).toList()
        houses = Gson().fromJson(intent.getStringExtra(KEY_HOUSES)!!, Array<House>::class.java).toList()
        val halfHouseIndex = intent.getIntExtra(KEY_LIST_INDEX, 0)

        binding.houseDescriptionViewPager.apply {
            val astros = planets.filter { it.planet <= 10 }
            adapter = HouseStateAdapter(this@HouseDescriptionActivity, astros, houses!!)
        }

        // A missing index extra gives 0, which is the first house page.
        binding.houseDescriptionViewPager.setCurrentItem(halfHouseIndex)
    }

    private inner class HouseStateAdapter(
        fa: FragmentActivity,
        val planets: List<Planet>,
        val houses: List<House>
    ) : FragmentStateAdapter(fa) {
        /**
         * The page count equals the number of houses, so position n shows houses[n].
         */
        override fun getItemCount(): Int = houses.size

        /**
         * Data is handed over as arguments, so a page that the system recreates keeps it.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = HouseDescriptionFragment()
            fragment.arguments = Bundle().apply {
                // Each page is sent the filtered planet list and the full house list, serialized
                // again for every page it creates.
                putString(KEY_MAIN_HOUSE, Gson().toJson(houses[position]))
                putString(KEY_PLANETS, Gson().toJson(planets))
                putString(KEY_HOUSES, Gson().toJson(houses))
            }

            return fragment
        }
    }

    companion object {
        const val KEY_PLANETS = "planets"
        const val KEY_HOUSES = "houses"
        const val KEY_LIST_INDEX = "pair_index"
        const val KEY_MAIN_HOUSE = "mainHouse"
    }

}
