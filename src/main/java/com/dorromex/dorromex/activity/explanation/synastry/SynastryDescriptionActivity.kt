/*
 * Shows the detail screen for one synastry pairing. The companion builds an Intent that carries
 * the astro value and both sign values as ints, and onCreate rebuilds a SynastryData from those
 * extras. It then fills the static views and fetches a text description through SynastryRepository
 * inside lifecycleScope. The banner ad's load, pause, resume and destroy calls all check the same
 * showAds flag, so the ad is either driven through the whole lifecycle or hidden and never
 * touched.
 */
package com.dorromex.dorromex.activity.explanation.synastry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdRequest
import com.dorromex.dorromex.api.SynastryRepository
import com.dorromex.dorromex.databinding.ActivitySynastryDescriptionBinding
import com.dorromex.dorromex.fragments.SynastryData
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.showAds
import com.dorromex.dorromex.utils.toSign
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SynastryDescriptionActivity : AppCompatActivity() {
    lateinit var binding: ActivitySynastryDescriptionBinding

    companion object {
        private const val KEY_ASTRO = "KEY_ASTRO"
        private const val KEY_CHART_SIGN = "KEY_CHART_SIGN"
        private const val KEY_USER_SIGN = "KEY_USER_SIGN"

        /**
         * Only the int values go into the extras, so onCreate must turn them back into types with
         * Astro.valueOf and toSign.
         */
        fun createInstance(context: Context, data: SynastryData): Intent {
            return Intent(context, SynastryDescriptionActivity::class.java)
                .putExtra(KEY_ASTRO, data.astro.value)
                .putExtra(KEY_USER_SIGN, data.userSign.value)
                .putExtra(KEY_CHART_SIGN, data.chartSign.value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding has to be assigned before any other step, because setData and the lifecycle
        // overrides all read it.
        binding = ActivitySynastryDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra reads as -1. When Astro.valueOf gives null, neither setData nor
        // getDescription runs and the screen keeps its layout defaults.
        val astro = Astro.valueOf(intent.getIntExtra(KEY_ASTRO, -1))
        val userSign = intent.getIntExtra(KEY_USER_SIGN, -1).toSign()
        val chartSign = intent.getIntExtra(KEY_CHART_SIGN, -1).toSign()
        if (astro != null) {
            val data = SynastryData(astro, userSign, chartSign)
            setData(data)
            getDescription(data)
        }

        binding.closeButton.setOnClickListener {
            finish()
        }

        // hide ad if not showing
        if (showAds) {
            binding.bannerAdView.loadAd(AdRequest.Builder().build())
        } else {
            binding.bannerAdView.visibility = View.GONE
        }
    }

    /**
     * The ad is paused before super.onPause and resumed before super.onResume, and both calls
     * depend on showAds just as loading did.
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

    private fun setData(synastryData: SynastryData) {
        binding.astroSynastryImageview.setImageResource(synastryData.astro.imageResource)
        binding.titleSynastryTextView.text = synastryData.title(this)
        binding.userSignSynastryTextView.setText(synastryData.userSign.nameResource)
        binding.chartSignSynastryTextView.setText(synastryData.chartSign.nameResource)
        binding.userSignSynastryImageview.setImageResource(synastryData.userSign.symbolResource)
        binding.chartSignSynastryImageview.setImageResource(synastryData.chartSign.symbolResource)

        val params = binding.compatibilityBarView.layoutParams as LinearLayout.LayoutParams
        // The weight is compatibility plus one, so a compatibility of 0 still gets a weight of 1,
        // and a compatibility of 2 gets 3.0 relative to the sibling views in the LinearLayout.
        params.weight = (synastryData.compatibility + 1).toFloat()

        // Assigning the params back is what makes the view apply the changed weight.
        binding.compatibilityBarView.layoutParams = params

        binding.compatibilityBarView.setBackgroundResource(synastryData.colorResource)

        binding.synergyMandala.setSigns(synastryData.userSign, synastryData.chartSign)
    }

    private fun getDescription(synastryData: SynastryData) {
        // The coroutine belongs to the activity's lifecycle, so it is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            try {
                val descriptionResponse = SynastryRepository.getSynastryDescription(synastryData)
                withContext(Dispatchers.Main) {
                    // A non-null body fills the description, and a null body with an error body
                    // goes to ErrorHandler. If both are null, nothing is shown.
                    if (descriptionResponse.body() != null) {
                        // populate description
                        binding.contentSynastryTextView.text = descriptionResponse.body()!!.description
                    } else if (descriptionResponse.errorBody() != null) {
                        // handle error
                        ErrorHandler.showError(this@SynastryDescriptionActivity, descriptionResponse)
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown by the repository call is reported through the same
                // ErrorHandler on the main thread.
                withContext(Dispatchers.Main) {
                    ErrorHandler.showError(this@SynastryDescriptionActivity, e)
                }
            } finally {
                withContext(Dispatchers.Main) {
                }
            }
        }
    }
}
