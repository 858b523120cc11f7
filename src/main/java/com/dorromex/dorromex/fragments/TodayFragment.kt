/*
 * Shows today's horoscope for one birth chart. The chart arrives as JSON in the fragment
 * arguments, and each resume fetches horoscope and transit data from the repository and rebuilds
 * an outer list of three sections. Each section row holds a nested RecyclerView with its own inner
 * adapter: one transit banner, seven house-transit rows and four sun-sign horoscope paragraphs.
 * The inner adapters read the fragment's shared birthChart and horoscopeResult fields when they
 * bind, so setAdapter stores the result before it attaches them. House-transit rows can run a
 * looping pulse animation that starts and stops as rows attach to and detach from the window.
 */
package com.dorromex.dorromex.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.explanation.transit.TransitDescriptionActivity
import com.dorromex.dorromex.api.AstrologyRepository
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.HoroscopeResult
import com.dorromex.dorromex.databinding.FragmentHojeBinding
import com.dorromex.dorromex.databinding.ListSectionRecyclerViewBinding
import com.dorromex.dorromex.databinding.ListTodayBandBinding
import com.dorromex.dorromex.databinding.ListTodayHouseTransitBinding
import com.dorromex.dorromex.databinding.ListTodayReportBinding
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.service.DailyHoroscopeType
import com.dorromex.dorromex.service.astrology.AspectEnum
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.lightVibration
import es.dmoral.toasty.Toasty
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TodayFragment : Fragment(R.layout.fragment_hoje) {

    /**
     * Assigned in onViewCreated, so getTodayInfo and setAdapter must run only after the view
     * exists.
     */
    private lateinit var binding: FragmentHojeBinding
    /**
     * Parsed from the arguments in onViewCreated and read by every inner adapter at bind time.
     */
    private lateinit var birthChart: FullBirthChart

    /**
     * Latest fetched result, null until a fetch succeeds; every inner holder returns early from
     * binding while it is null.
     */
    private var horoscopeResult: HoroscopeResult? = null
    /**
     * Set to true after the first onResume, whether or not that fetch succeeded, so only the first
     * resume shows the skeleton placeholder.
     */
    private var hasBeenLoaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHojeBinding.bind(view)

        // The key matches the one written by createBundle; requireArguments throws if the fragment
        // was created without arguments.
        val chartString = requireArguments().getString(CHART_KEY)
        birthChart = Gson().fromJson(chartString, FullBirthChart::class.java)

    }

    /**
     * Fetches again on every resume, so the data is refreshed each time the screen comes back into
     * view.
     */
    override fun onResume() {
        super.onResume()
        getTodayInfo()
        hasBeenLoaded = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the outer adapter, whose inner-class instances reference this fragment, from
        // the list whose view is being destroyed.
        binding.listviewHoje.adapter = null
    }

    /**
     * Stores the result first, because the adapters created below only read horoscopeResult when
     * they bind. The sections come out as [transit title, null, sign title], and SectionHolder
     * turns position 0 into the banner, 1 into house transits with no title, and 2 into the sign
     * horoscope. The !! throws if the chart has no sun sign.
     */
    fun setAdapter(horoscope: HoroscopeResult) {
        horoscopeResult = horoscope
        val signEnum = birthChart.sunSign!!
        // Inserts the sun sign's localized name into the general-horoscope format string.
        val sections = arrayOf(getString(R.string.transit), null, String.format(getString(R.string.general_horoscope_for_sign), getString(signEnum.nameResource)))
        binding.listviewHoje.adapter = SectionAdapter(sections.toList())
    }

    /**
     * When offline it shows an error toast and returns, so the list keeps whatever it showed
     * before.
     */
    private fun getTodayInfo() {
        if (!ConnectionState.isOnline(requireActivity())) {
            activity?.let { Toasty.error(requireActivity(), getString(R.string.not_connected), Toast.LENGTH_SHORT).show() }
            return
        }

        var skeleton: RecyclerViewSkeletonScreen? = null
        // Only the first load covers the list with a one-item shimmering skeleton; later refreshes
        // leave the current content visible while loading.
        if (hasBeenLoaded == false) {
            skeleton = Skeleton.bind(binding.listviewHoje)
                .load(R.layout.skeleton_list_hoje)
                .count(1)
                .shimmer(true)
                .show()
        }

        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            try {
                // This local shadows the field; setAdapter is what assigns the field.
                val horoscopeResult = AstrologyRepository.getHoroscopeAndTransit(birthChart)
                withContext(Dispatchers.Main) {
                    skeleton?.hide()
                    // A null result hides the skeleton but leaves the previous adapter, if there
                    // is one, in place.
                    horoscopeResult?.let {
                        setAdapter(horoscopeResult)
                    }
                }
            } catch (ex: Exception) {
                // requireContext would throw once the fragment is detached, so errors are dropped
                // in that case.
                if (!isAdded) return@launch
                withContext(Dispatchers.Main) {
                    ErrorHandler.showError(requireContext(), ex)
                }
            }
        }

    }

    /**
     * Each position chooses its inner adapter, and a null title hides that section's header.
     */
    private inner class SectionAdapter(val titles: List<String?>) : RecyclerView.Adapter<SectionAdapter.SectionHolder>() {

        override fun getItemCount() = titles.size
        override fun onBindViewHolder(holder: SectionHolder, position: Int) {
            holder.build(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SectionHolder(ListSectionRecyclerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        inner class SectionHolder(val binding: ListSectionRecyclerViewBinding) : RecyclerView.ViewHolder(binding.root) {
            fun build(position: Int) {
                val title = titles[position]

                // Recycled holders may carry an earlier title, so both visibilities are set
                // explicitly.
                title?.let {
                    binding.astroSectionTitleTextView.text = it
                    binding.astroSectionTitleTextView.visibility = View.VISIBLE
                } ?: run {
                    binding.astroSectionTitleTextView.visibility = View.GONE
                }

                // Only positions 0 to 2 get an inner adapter; any other position would keep the
                // adapter the recycled holder already had.
                when (position) {
                    0 -> {
                        binding.astrosRecyclerView.adapter = TransitBannerAdapter()
                    }
                    1 -> {
                        binding.astrosRecyclerView.adapter = HouseTransitAdapter()
                    }
                    2 -> {
                        binding.astrosRecyclerView.adapter = TodaySunSignHoroscopeAdapter()
                    }
                }
            }

        }
    }

    /**
     * Shows a fixed four rows, one for each daily horoscope category.
     */
    private inner class TodaySunSignHoroscopeAdapter : RecyclerView.Adapter<TodaySunSignHoroscopeAdapter.ReportHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ReportHolder {
            return ReportHolder(ListTodayReportBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
        }

        override fun getItemCount() = 4
        override fun onBindViewHolder(holder: ReportHolder, position: Int) {
            holder.bind()
        }

        inner class ReportHolder(val binding: ListTodayReportBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind() {
                // If there is no data yet, the row keeps the layout's default content or whatever
                // it showed when last bound.
                val horoscope = horoscopeResult ?: return
                val horoscopeData = horoscope.horoscope ?: return
                // Positions 0 to 2 map to personal life, emotions and profession, and every later
                // position maps to luck.
                val dailyHoroscopeType = when (bindingAdapterPosition) {
                    0 -> DailyHoroscopeType.PERSONAL_LIFE
                    1 -> DailyHoroscopeType.EMOTIONS
                    2 -> DailyHoroscopeType.PROFESSION
                    else -> DailyHoroscopeType.LUCK
                }
                binding.horoscopeImageview.setImageResource(dailyHoroscopeType.imageResource)

                val title = binding.root.context.getString(dailyHoroscopeType.resourceString)
                val boldTitle = SpannableString(title)
                // Both spans cover the whole title, from 0 to title.length.
                boldTitle.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.colorAccent)), 0, title.length, 0)
                boldTitle.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, 0)

                val horoscopeText: String = when(bindingAdapterPosition) {
                    0 -> horoscopeData.personalLife
                    1 -> horoscopeData.emotions
                    2 -> horoscopeData.profession
                    else -> horoscopeData.luck
                }

                // Clears the text first, because append would otherwise add to the text left by an
                // earlier bind of a recycled holder.
                binding.horoscopeTextview.text = ""
                binding.horoscopeTextview.append(boldTitle)
                binding.horoscopeTextview.append("\n")
                binding.horoscopeTextview.append(horoscopeText)
            }
        }
    }

    /**
     * Seven rows, each looked up with Astro.valueOf(position). A row whose planet is missing from
     * the chart or the transits stays unbound.
     */
    inner class HouseTransitAdapter : RecyclerView.Adapter<HouseTransitAdapter.TransitHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TransitHolder {
            return TransitHolder(ListTodayHouseTransitBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
        }

        override fun getItemCount() = 7
        override fun onBindViewHolder(holder: TransitHolder, position: Int) {
            holder.bind(position)
        }

        /**
         * Attaching restarts a stored pulse that is not running, and detaching cancels it, which
         * also stops its self-restart loop.
         */
        override fun onViewAttachedToWindow(holder: TransitHolder) {
            holder.pulseAnimator?.let { if (!it.isStarted) it.start() }
        }

        override fun onViewDetachedFromWindow(holder: TransitHolder) {
            holder.pulseAnimator?.cancel()
        }

        inner class TransitHolder(val binding: ListTodayHouseTransitBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * The looping eclipse pulse for this row, or null when the row shows no eclipse.
             */
            var pulseAnimator: AnimatorSet? = null

            fun bind(position: Int) {
                val astro = Astro.valueOf(position) ?: return
                val horoscope = horoscopeResult ?: return
                val personalPlanet = birthChart.planets.find { it.planet == astro.value } ?: return
                val transitPlanet = horoscope.transit.find { it.planet == astro.value } ?: return
                // Finds which natal house the transiting planet's absolute degree falls in.
                val house = birthChart.findHouse(transitPlanet.fullDegree)

                // SATURNO's image gets no padding and every other planet gets 8dp; at density 2
                // that is 16px on each side.
                val paddingDp = if (astro == Astro.SATURNO) 0f else 8f
                val paddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, binding.root.resources.displayMetrics).toInt()
                binding.transitPlanetImageview.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                binding.transitPlanetImageview.setImageResource(astro.imageResource)
                binding.todayPlanetHouseClockView.setPlanets(personalPlanet, transitPlanet, birthChart.ascendantDegree)
                binding.titleTextview.setText(astro.nameResource)
                if (transitPlanet.isRetro) {
                    // The two-character suffix (a space plus the symbol) is what the 0 to 2 span
                    // ranges cover.
                    val retrogradeSymbol = SpannableString(" ${'\u211E'}")
                    retrogradeSymbol.setSpan(SuperscriptSpan(), 0, 2, 0)
                    retrogradeSymbol.setSpan(RelativeSizeSpan(0.5f), 0, 2, 0)
                    retrogradeSymbol.setSpan(Typeface.DEFAULT, 0, 2, 0)
                    binding.titleTextview.append(retrogradeSymbol)
                }
                binding.houseTextview.setText(house.nameResource)

                // Pattern "#" with RoundingMode.DOWN truncates to whole degrees. For example,
                // fullDegree 75.8 gives 75.8 % 30 = 15.8, shown as "15°" after the sign name.
                val format = DecimalFormat("#")
                format.roundingMode = RoundingMode.DOWN
                val firstTransitPlanet = transitPlanet.mSign.nameResource
                val firstTransitDegree = format.format(transitPlanet.fullDegree % 30.0)
                binding.signTextview.text = getString(firstTransitPlanet) + " " + firstTransitDegree + "°"

                // Solar Return Transit Area
                if (transitPlanet.planet == Astro.SOL.value) {
                    // The same predicate already found personalPlanet for this astro, so first
                    // cannot throw here.
                    val natalSun = birthChart.planets.first { it.planet == Astro.SOL.value }
                    val aspect = birthChart.aspectBetween(transitPlanet, natalSun)
                    // Counts as a solar return only for a conjunction tighter than one degree: an
                    // orb of 0.4 shows the label, while 1.0 hides it.
                    val solarReturn = aspect != null && aspect.enum == AspectEnum.CONJUNCTION && aspect.orb < 1.0
                    if (solarReturn) {
                        binding.planetReturnTextview.visibility = View.VISIBLE
                        binding.planetReturnTextview.setText(R.string.birthday_solar_return)
                    } else {
                        binding.planetReturnTextview.visibility = View.GONE
                    }
                } else {
                    binding.planetReturnTextview.visibility = View.GONE
                }
                // End Solar Return Transit Area

                val transitHouse = horoscope.houseTransits.find { it.planet == astro.value }
                // A missing house transit or description sets the text to null, which clears any
                // text left from an earlier bind.
                val text = transitHouse?.description
                binding.contentTextview.text = text

                // Restores the clock view that an earlier eclipse bind of this recycled holder may
                // have made invisible.
                binding.todayPlanetHouseClockView.visibility = View.VISIBLE
                // Stops any pulse left from a previous bind before deciding whether this row needs
                // one.
                pulseAnimator?.cancel()
                pulseAnimator = null
                // Solar Eclipse
                if (astro == Astro.SOL && transitHouse != null) {
                    // Null events count as no eclipse, because the comparison with true fails.
                    if (transitHouse.events?.contains("SOLAR_ECLIPSE") == true) {
                        val eclipseImageLayout = binding.transitOverPlanetImageview.layoutParams as RelativeLayout.LayoutParams
                        // The moon is shifted across the sun's image, so that it covers part of it.
                        val eclipseMarginDp = 24
                        val density = binding.root.resources.displayMetrics.density
                        // Converts dp to px with the screen density; at density 3 the 24dp margin
                        // becomes 72px.
                        val eclipseMarginPx = (eclipseMarginDp * density).toInt()
                        eclipseImageLayout.leftMargin = eclipseMarginPx
                        binding.transitOverPlanetImageview.setImageResource(Astro.LUA.imageResource)
                        binding.transitOverPlanetImageview.visibility = View.VISIBLE
                        // Each bind of an eclipse row starts the animation loop on that row's
                        // background, replacing any earlier one.
                        animatePulse()

                        binding.todayPlanetHouseClockView.visibility = View.INVISIBLE
                    } else {
                        // Both non-eclipse branches hide the overlay and pulse views that a
                        // recycled holder may still show.
                        binding.pulsingBackground.visibility = View.GONE
                        binding.transitOverPlanetImageview.visibility = View.GONE
                    }
                } else {
                    binding.pulsingBackground.visibility = View.GONE
                    binding.transitOverPlanetImageview.visibility = View.GONE
                }
                // End solar eclipse

                binding.root.setOnClickListener(null)
                // Opens the transit description for this row's planet, passing the chart and the
                // full transit list.
                binding.root.setOnClickListener {
                    startActivity(TransitDescriptionActivity.createIntent(requireContext(), birthChart, horoscope.transit, astro))
                }

            }

            /**
             * Each cycle scales the background from 1 to 2.4 times its size and fades it from
             * opaque to transparent over 1500 ms, after an 800 ms delay. The outer set restarts
             * itself when a cycle ends, until it is cancelled.
             */
            private fun animatePulse() {
                val scaleX = ObjectAnimator.ofFloat(binding.pulsingBackground, "scaleX", 1f, 2.4f)
                val scaleY = ObjectAnimator.ofFloat(binding.pulsingBackground, "scaleY", 1f, 2.4f)
                val fadeOut = ObjectAnimator.ofFloat(binding.pulsingBackground, "alpha", 1f, 0f)

                val innerAnimatorSet = AnimatorSet().apply {
                    playTogether(scaleX, scaleY, fadeOut)
                    duration = 1500
                    startDelay = 800
                    interpolator = AccelerateDecelerateInterpolator()
                }

                // Restarts itself when finished so the pulse loops
                val outerAnimatorSet = AnimatorSet().apply {
                    playSequentially(innerAnimatorSet)
                    addListener(object : AnimatorListenerAdapter() {
                        // Android calls onAnimationEnd after onAnimationCancel, so this flag keeps
                        // a cancelled set from restarting. onAnimationStart resets it, so a later
                        // start, such as on reattach, loops again.
                        private var cancelled = false
                        override fun onAnimationStart(animation: Animator) {
                            cancelled = false
                        }
                        override fun onAnimationCancel(animation: Animator) {
                            cancelled = true
                        }
                        override fun onAnimationEnd(animation: Animator) {
                            if (!cancelled) this@apply.start()
                        }
                    })
                }

                // Stored so the adapter's attach and detach callbacks and the next bind can reach
                // and cancel it.
                pulseAnimator = outerAnimatorSet
                outerAnimatorSet.start()
            }

        }
    }

    /**
     * A single row that draws the chart's planets against today's transits.
     */
    private inner class TransitBannerAdapter : RecyclerView.Adapter<TransitBannerAdapter.BandHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
            BandHolder(ListTodayBandBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))

        override fun getItemCount() = 1
        override fun onBindViewHolder(holder: BandHolder, position: Int) {
            holder.bind()
        }

        inner class BandHolder(val binding: ListTodayBandBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind() {
                val horoscope = horoscopeResult ?: return
                // Stays empty until a horoscope has been stored, because of the early return
                // above.
                binding.signPlanetBand.setInfo(birthChart, horoscope.transit)

                binding.root.setOnClickListener(null)
                // Each tap toggles the band's planet display and gives light haptic feedback.
                binding.root.setOnClickListener {
                    binding.signPlanetBand.togglePlanets()
                    binding.root.lightVibration()
                }

            }
        }
    }

    companion object {
        /**
         * Shared by createBundle and onViewCreated, so the chart is written and read under the
         * same key.
         */
        private const val CHART_KEY = "FULL_CHART_KEY"

        /**
         * Serializes the chart to JSON; the fragment needs this bundle as its arguments, because
         * onViewCreated calls requireArguments and parses this string.
         */
        fun createBundle(fullBirthChart: FullBirthChart): Bundle {
            val args = Bundle()
            val chartString = Gson().toJson(fullBirthChart)
            args.putString(CHART_KEY, chartString)
            return args
        }

    }

}
