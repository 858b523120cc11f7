/*
 * Shows the transit descriptions for one birth chart as swipeable pages, with an optional banner
 * ad under them. Callers build the launching intent with createIntent, which turns the chart, the
 * transit planets and an Astro into JSON extras. onCreate reads them back, sets a seven-page
 * adapter and opens the page given by the Astro's value. Each page fragment gets the same chart
 * and transit JSON, plus the Astro of the chart planet whose planet number matches that page.
 */
package com.dorromex.dorromex.activity.explanation.transit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.databinding.ActivityTransitDescriptionBinding
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.utils.showAds

class TransitDescriptionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTransitDescriptionBinding

    companion object {
        const val KEY_CHART_DATA = "KEY_CHART_DATA"
        const val KEY_TRANSIT = "KEY_TRANSIT"
        const val KEY_ASTRO = "KEY_ASTRO"

        fun createIntent(
            context: Context,
            birthChart: FullBirthChart,
            transit: List<Planet>,
            astro: Astro
        ): Intent {
            // The transit list is turned into an array before serializing, so onCreate can read it
            // back with Array<Planet>::class.java.
            return Intent(context, TransitDescriptionActivity::class.java).putExtra(
                KEY_CHART_DATA,
                Gson().toJson(birthChart)
            ).putExtra(
                KEY_TRANSIT, Gson().toJson(transit.toTypedArray())
            ).putExtra(KEY_ASTRO, Gson().toJson(astro))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransitDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener {
            finish()
        }

        // The pager gets an adapter only when all three extras are present; if any is missing, the
        // close button and the banner still work.
        intent.getStringExtra(KEY_CHART_DATA)?.let { fullBirthChartInput ->
            intent.getStringExtra(KEY_TRANSIT)?.let { transitInput ->
                intent.getStringExtra(KEY_ASTRO)?.let {astroInput ->
                    val fullBirthChart =
                        Gson().fromJson(fullBirthChartInput, FullBirthChart::class.java)
                    val transit =
                        Gson().fromJson(transitInput, Array<Planet>::class.java).toList()
                    val astro = Gson().fromJson(astroInput, Astro::class.java)
                    binding.transitViewPager.adapter = TransitStateAdapter(this, fullBirthChart, transit)
                    // The Astro's value is used as a zero-based page index, so a value of 3 opens
                    // the fourth page.
                    binding.transitViewPager.setCurrentItem(astro.value)
                }
            }
        }

        // The same showAds flag decides here whether the banner loads or is hidden.
        if (showAds) {
            val adRequest = AdRequest.Builder().build()
            binding.transitBannerAdView.adListener = object : AdListener() {
                // On a failed load the error is logged and the banner is hidden, so no empty ad
                // space is left on screen.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Log.e("Admob", adError.toString())
                    binding.transitBannerAdView.visibility = View.GONE
                }
            }
            binding.transitBannerAdView.loadAd(adRequest)
        } else {
            binding.transitBannerAdView.visibility = View.GONE
        }

    }


    override fun onPause() {
        // This uses the same showAds check as onCreate, so pause, resume and destroy only reach
        // a banner that was loaded.
        if (showAds) {
            binding.transitBannerAdView.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (showAds) {
            binding.transitBannerAdView.resume()
        }
        super.onResume()
    }

    override fun onDestroy() {
        if (showAds) {
            binding.transitBannerAdView.destroy()
        }
        super.onDestroy()
    }

    private inner class TransitStateAdapter(
        fa: FragmentActivity,
        val birthChart: FullBirthChart,
        val transit: List<Planet>
    ) :
        FragmentStateAdapter(fa) {
        /**
         * The page count is fixed, so createFragment expects the chart to hold a planet numbered 0
         * through 6.
         */
        override fun getItemCount(): Int = 7

        override fun createFragment(position: Int): Fragment {
            val fragment = TransitDescriptionFragment()
            // Handed over as arguments, so a page that the system recreates keeps its data.
            fragment.arguments = Bundle().apply {
                putString(KEY_CHART_DATA, Gson().toJson(birthChart))
                putString(KEY_TRANSIT, Gson().toJson(transit.toTypedArray()))
                // first throws NoSuchElementException when no chart planet has a planet number
                // equal to position, so that page is never created.
                putString(KEY_ASTRO, Gson().toJson(birthChart.planets.first { it.planet == position }.astro))
            }
            return fragment
        }


    }
}
