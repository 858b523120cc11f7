/*
 * Shows the aspects of one birth chart as swipeable pages, starting at a chosen aspect.
 * createIntent packs the chart as JSON together with a start index. onCreate turns the JSON back
 * into a chart and hands it to a ViewPager2 adapter, which builds one AspectDescriptionFragment
 * per aspect. A banner ad is either loaded or hidden based on showAds, and the pause, resume and
 * destroy callbacks pass through to the banner under that same flag.
 */
package com.dorromex.dorromex.activity.explanation.aspect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.gms.ads.AdRequest
import com.google.gson.Gson
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.databinding.ActivityAspectDescriptionBinding
import com.dorromex.dorromex.utils.showAds

class AspectDescriptionActivity : AppCompatActivity() {

    companion object {
        const val CHART_KEY: String = "FULL_BIRTH_CHART_ASPECTS"
        const val ASPECT_KEY: String = "ASPECT"
        private const val CURRENT_INDEX = "CURRENT_INDEX"
        /**
         * This is the only way for callers to set the start page, because CURRENT_INDEX is
         * private. The chart travels as a JSON string under CHART_KEY, not as a Serializable
         * extra.
         */
        fun createIntent(
            context: Context,
            fullBirthChart: FullBirthChart,
            index: Int
        ): Intent =
            Intent(context, AspectDescriptionActivity::class.java)
                .putExtra(CHART_KEY, Gson().toJson(fullBirthChart))
                .putExtra(CURRENT_INDEX, index)
    }

    /**
     * Holds the chart that onCreate has already turned back into an object, so each page can reach
     * both its own aspect and the whole chart.
     */
    private inner class AspectStateAdapter(fa: FragmentActivity, val fullBirthChart: FullBirthChart) :
        FragmentStateAdapter(fa) {
        /**
         * One page per aspect, so a chart with an empty aspect list gives an empty pager.
         */
        override fun getItemCount(): Int = fullBirthChart.aspects.size

        // Handed over as arguments, so a page that the system recreates keeps its data.
        override fun createFragment(position: Int): Fragment = with(AspectDescriptionFragment()) {
            this.arguments = Bundle().apply {
                // The aspect goes in as a Serializable while the chart goes in as JSON, and the
                // fragment reads each one back in the matching way.
                putSerializable(ASPECT_KEY, this@AspectStateAdapter.fullBirthChart.aspects[position])
                putString(CHART_KEY, Gson().toJson(this@AspectStateAdapter.fullBirthChart))
            }
            this
        }
    }

    private lateinit var binding: ActivityAspectDescriptionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAspectDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Defaults to the first page when no index was passed.
        val currentIndex = intent.getIntExtra(CURRENT_INDEX, 0)
        // If the chart extra is missing, no adapter is set and the pager stays empty, but the ad
        // logic below still runs.
        intent.getStringExtra(CHART_KEY)?.let {
            val fullBirthChart = Gson().fromJson(it, FullBirthChart::class.java)
            binding.aspectDescriptionViewPager.adapter = AspectStateAdapter(this, fullBirthChart)
            // Set after the adapter is attached, so the pager has pages to move to.
            binding.aspectDescriptionViewPager.currentItem = currentIndex
        }
        if (showAds) {
            val adRequest = AdRequest.Builder().build()
            binding.bannerAdView.loadAd(adRequest)
        } else {
            // GONE rather than INVISIBLE, so the banner takes no layout space when ads are off.
            binding.bannerAdView.visibility = View.GONE
        }
    }

    /**
     * Pause, resume and destroy use the same showAds check as loading, so the banner is only
     * driven when an ad was requested.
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
}
