/*
 * Shows a birth chart's planets as a list grouped into titled sections, and opens a planet's
 * detail screen when a row is tapped. onViewCreated reads either a full chart or a bare planet
 * list from the fragment arguments as Gson JSON. When there are exactly 15 planets it splits them
 * into fixed sections; otherwise it uses one untitled section. An outer adapter builds one row per
 * section, and each row holds an inner adapter with one row per planet. A tap reports a (section,
 * row) pair to the delegate, which turns it into a flat position in the planets list and launches
 * the detail activity.
 */
package com.dorromex.dorromex.fragments

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.explanation.planet.PlanetDescriptionActivity
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.databinding.FragmentAstrosBinding
import com.dorromex.dorromex.databinding.ListAstrosBinding
import com.dorromex.dorromex.databinding.ListSectionRecyclerViewBinding
import com.dorromex.dorromex.service.AdId
import com.dorromex.dorromex.service.ImageHelper
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Decan
import com.dorromex.dorromex.service.astrology.Element
import com.dorromex.dorromex.utils.toSign
import java.util.Date
import kotlin.math.floor

class PlanetsFragment : Fragment(R.layout.fragment_astros) {
    private lateinit var binding: FragmentAstrosBinding
    private var interstitialAd: InterstitialAd? = null
    /**
     * Set once in onViewCreated and passed to the section adapter; the delegate reads the same
     * list to add up section sizes.
     */
    private var sectionedPlanets: List<Pair<String, List<Planet>>>? = null
    private var planets: List<Planet>? = null
    private var dob: Date? = null
    /**
     * Flat position in the planets list of the last tapped row; showIntent sends it as
     * "pair_index".
     */
    private var index = 0
    private var birthChart: FullBirthChart? = null
    interface AstroInterface {
        fun onAstroClick(section: Int, row: Int)
    }

    /**
     * Shared by every inner adapter, so all rows route their taps through one place that knows the
     * section sizes.
     */
    private val delegate = object : AstroInterface {
        // Number of planets in all sections up to and including the given one
        private fun getIndex(section: Int): Int {
            // Recursive sum over the section sizes; for sizes 5, 2, 3, 1, 4, getIndex(2) = 3 + 2 +
            // 5 = 10.
            return when {
                section < 0 -> 0
                section == 0 -> sectionedPlanets!![0].second.size
                else -> sectionedPlanets!![section].second.size + getIndex(section - 1)
            }
        }

        override fun onAstroClick(section: Int, row: Int) {
            // Passing section - 1 counts only the rows before this section; for section 2, row 1
            // this gives 1 + 7 = 8, which is planets[8], the second entry of subList(7, 10).
            index = row + getIndex(section - 1)
            showIntent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAstrosBinding.bind(view)

        val gson = Gson()
        // The chart bundle fills both birthChart and planets; a PLANETS_KEY value, if present,
        // then replaces planets.
        requireArguments().getString(CHART_KEY)?.let { fullBirthChart ->
            birthChart = gson.fromJson(fullBirthChart, FullBirthChart::class.java)
            planets = birthChart!!.planets
        }
        requireArguments().getString(PLANETS_KEY)?.let { ps ->
            planets = gson.fromJson(ps, Array<Planet>::class.java).asList()
        }
        // Stays null for the planets-only bundle, which stores no date.
        dob = requireArguments().getSerializable(DOB_KEY) as? Date

        // Fixed split of a 15-planet list: indices 0–4, 5–6, 7–9, 10 alone, then 11–14.
        sectionedPlanets = if (planets!!.size == 15) {
            listOf(
                Pair(getString(R.string.personal_planets), planets!!.subList(0, 5)),
                Pair(getString(R.string.social_planets), planets!!.subList(5, 7)),
                Pair(getString(R.string.generational_planet), planets!!.subList(7, 10)),
                Pair(getString(R.string.angle), listOf(planets!![10])),
                Pair(getString(R.string.virtual_points), planets!!.subList(11, planets!!.size)),
            )
        } else {
            // The empty title makes the section holder hide its header.
            listOf(Pair("", planets!!))
        }

        binding.sectionedAstrosRecyclerView.adapter = AstroSectionAdapter(sectionedPlanets!!, delegate)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(requireContext(), AdId.INTERSTITIAL.id, adRequest, object: InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.e("INTERSTITIAL AD", error.toString())
                interstitialAd = null
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
            }
        })
    }

    private fun showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd!!.fullScreenContentCallback = object: FullScreenContentCallback() {
                override fun onAdClicked() {
                    showIntent()
                }

                override fun onAdDismissedFullScreenContent() {
                    showIntent()
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    showIntent()
                }
            }
            interstitialAd!!.show(requireActivity())
        } else {
            showIntent()
        }
    }

    private fun showIntent() {
        val intent = Intent(requireActivity(), PlanetDescriptionActivity::class.java)
        intent.putExtra("pair_index", index)
        intent.putExtra("dateOfBirth", dob)
        // The whole list is sent along with pair_index so the detail screen can find the tapped
        // planet in it.
        intent.putExtra("planets", Gson().toJson(planets!!))
        // Houses exist only when the fragment was built from a full chart.
        birthChart?.let {
            intent.putExtra("houses", Gson().toJson(it._houses))
        }
        startActivity(intent)
    }

    /**
     * Holds one section's planets; section is stored so that taps can report which section the row
     * belongs to.
     */
    private class AstroAdapter(val planets: List<Planet>, val section: Int, val delegate: AstroInterface): RecyclerView.Adapter<AstroAdapter.AstroHolder>() {
        inner class AstroHolder(val binding: ListAstrosBinding): RecyclerView.ViewHolder(binding.root) {
            fun build(position: Int) {
                val planet = planets[position]
                val astro = planet.astro
                val sign = planet.sign.toSign()
                var nomeString: String = binding.root.context.getString(astro.nameResource).trim()
                binding.nomeTextview.text = nomeString
                binding.signoTextview.setText(sign.nameResource)
                // Takes the degree within the sign; for example, fullDegree 47.8 gives 17.8, which
                // floors to 17.
                val degree = floor(planet.fullDegree % 30)
                // The value is already floored, so "%.0f" prints a whole number such as " 17°".
                val degreeString = " ${String.format("%.0f", degree)}°"
                binding.signoTextview.append(SpannableString(degreeString).apply {
                    setSpan(RelativeSizeSpan(0.8f), 0, degreeString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    setSpan(TypefaceSpan("sans-serif-thin"), 0, degreeString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                })

                // Retrograde planets get a small superscript mark after the name.
                if (planet.isRetro) {
                    binding.nomeTextview.append(SpannableString(" ℞").apply {
                        setSpan(SuperscriptSpan(), 0, 2, 0)
                        setSpan(RelativeSizeSpan(0.5f), 0, 2, 0)
                        setSpan(Typeface.DEFAULT, 0, 2, 0)
                    })
                }

                // Domicile is checked first against the sign's list, then detriment, exaltation
                // and fall in that order; the first match wins, and when none match, e is null and
                // nothing is appended.
                val e: String? = if (sign.domicile.contains(planet.astro)) {
                    binding.root.context.getString(R.string.domicile)
                } else {
                    when (astro) {
                        sign.detriment   -> binding.root.context.getString(R.string.detriment)
                        sign.exaltation  -> binding.root.context.getString(R.string.exaltation)
                        sign.fall        -> binding.root.context.getString(R.string.fall)
                        else             -> {
                            null
                        }
                    }
                }
                e?.let { signalStr ->
                    val string = " $signalStr"
                    binding.nomeTextview.append(SpannableString(string).apply {
                        setSpan(RelativeSizeSpan(0.65f), 0, string.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        setSpan(TypefaceSpan("sans-serif-thin"), 0, string.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    })
                }

                // The decan line applies only to SOL; the text is cleared because holders are
                // reused for other rows, and INVISIBLE keeps the row's layout space.
                if (planet.astro == Astro.SOL) {
                    binding.decanTextview.visibility = View.VISIBLE
                    binding.decanTextview.text = Decan.from(planet)?.title(binding.root.context)
                } else {
                    binding.decanTextview.text = null
                    binding.decanTextview.visibility = View.INVISIBLE
                }

                ImageHelper.setSymbolSign(binding.root.context, binding.astroSignoImageview, sign)
                ImageHelper.setConstellationSign(binding.root.context, binding.constelacaoImageview, sign)
                ImageHelper.setPlanet(binding.planetImageView, astro)

                val element = Element.fromSign(planet.sign)
                binding.elementImageview.setColorFilter(ContextCompat.getColor(binding.root.context, element.color), PorterDuff.Mode.SRC_IN)
                binding.elementImageview.setImageResource(element.imageResource)
                // Builds a spoken description from the name, whole degree, sign and element, using
                // a separate string format for retrograde planets.
                binding.root.contentDescription = String.format(
                    binding.root.context.getString(if (planet.isRetro) R.string.planet_list_retro_accessibility else R.string.planet_list_accessibility),
                    binding.root.context.getString(astro.nameResource),
                    degree.toInt().toString(), binding.root.context.getString(sign.nameResource),
                    binding.root.context.getString(element.titleResource)
                )

                binding.root.setOnClickListener(null)
                // The position is captured at bind time and paired with this adapter's section
                // index.
                binding.root.setOnClickListener { delegate.onAstroClick(section, position) }
            }
        }

        override fun getItemCount() = planets.size

        override fun onBindViewHolder(holder: AstroHolder, position: Int) {
            holder.build(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            AstroHolder(
                ListAstrosBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
    }

    private class AstroSectionAdapter(val sectionedPlanets: List<Pair<String, List<Planet>>>, val delegate: AstroInterface): RecyclerView.Adapter<AstroSectionAdapter.SectionHolder>() {
        inner class SectionHolder(val binding: ListSectionRecyclerViewBinding): RecyclerView.ViewHolder(binding.root) {
            fun build(position: Int) {
                val (title, planets) = sectionedPlanets[position]
                // The single-section case uses an empty title, so its header is removed.
                if (title.isEmpty()) {
                    binding.astroSectionTitleTextView.visibility = View.GONE
                } else {
                    binding.astroSectionTitleTextView.text = title
                }
                // The section's position becomes the section index that its rows report on tap.
                binding.astrosRecyclerView.adapter = AstroAdapter(planets, position, delegate)
            }
        }

        override fun getItemCount() = sectionedPlanets.size

        override fun onBindViewHolder(holder: SectionHolder, position: Int) {
            holder.build(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SectionHolder(
                ListSectionRecyclerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
    }

    /**
     * The two builders produce the argument bundles that onViewCreated reads back, sharing the
     * same keys.
     */
    companion object {
        private const val CHART_KEY = "FULL_CHART_KEY"
        private const val DOB_KEY = "DOB_KEY"
        private const val PLANETS_KEY = "PLANETS_KEY"

        /**
         * The chart is stored as JSON together with the date of birth, so both houses and dob
         * reach the detail screen.
         */
        fun createBundle(fullBirthChart: FullBirthChart, dob: Date): Bundle {
            return Bundle().apply {
                putString(CHART_KEY, Gson().toJson(fullBirthChart))
                putSerializable(DOB_KEY, dob)
            }
        }

        /**
         * The bare list carries no date or houses, so dob and birthChart stay null.
         */
        fun createBundle(planets: List<Planet>): Bundle {
            return Bundle().apply {
                putString(PLANETS_KEY, Gson().toJson(planets))
            }
        }
    }
}
