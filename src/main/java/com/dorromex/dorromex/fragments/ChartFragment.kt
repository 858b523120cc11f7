/*
 * Shows one birth chart on a mandala view and lets the user switch it to a synastry or composite
 * view against a second chart picked in another activity. createBundle packs the owner id and the
 * chart as JSON. onViewCreated reads them back, loads the owner's thumbnail and draws the chart
 * through setMandala, which first runs reorderAscendantAndMidheaven. Picking synastry or composite
 * from the popup sets currentChartType and launches the picker. When a chart comes back, the
 * result callback reads that type to decide what to draw, then handleChartType sets which views
 * are visible.
 */
package com.dorromex.dorromex.fragments

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.charts.composition.ChartSelectionActivity
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.databinding.FragmentMapaBinding
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.HouseEnum
import com.dorromex.dorromex.service.astrology.HouseSystem
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.lightVibration
import com.dorromex.dorromex.view.mandala.MandalaInterface

class ChartFragment : Fragment(R.layout.fragment_mapa) {

    private lateinit var binding: FragmentMapaBinding
    private lateinit var birthChart: FullBirthChart
    private lateinit var userId: String
    private var currentChartType: ChartType = ChartType.NATAL
    /**
     * Registered as a property initializer, so it exists before the fragment starts. A null result
     * ends the callback and leaves every view as it was. The branch below depends on
     * currentChartType, which the menu handler sets right after launch and so before any result
     * arrives.
     */
    private val chartContract =
        registerForActivityResult(ChartSelectionActivity.Contract()) { chart ->
            if (chart == null) {
                return@registerForActivityResult
            }

            // The user's own chart is keyed by the fixed profile image key; any other chart is
            // keyed by its id.
            binding.thumbImageView.visibility = VISIBLE
            binding.thumbImageView.setImageBitmap(
                LocalStorage(requireContext())
                    .loadBitmap(if (chart.isUser) USER_PROFILE_IMAGE_KEY else chart.id),
                chart.name
            )

            if (currentChartType == ChartType.SYNASTRY) {
                binding.compositionMandala.setData(
                    birthChart,
                    chart.birthChart
                )
            } else {
                // Composite mode merges both charts into one and draws it on the main mandala, so
                // it goes through the same reordering as the natal chart.
                setMandala(
                    birthChart.compositeChartWith(chart.birthChart)
                )
            }
            handleChartType()
        }

    private enum class ChartType {
        NATAL, SYNASTRY, COMPOSITE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentMapaBinding.bind(view)

        // Defaults to an empty string when the argument is absent. That value then takes the
        // ChartRepository branch unless it equals the stored user's id.
        userId = requireArguments().getString(USER_ID, "")

        // Hidden until a second chart is chosen, but the owner's picture is loaded now.
        binding.thumbImageView.visibility = GONE
        val user = UserRepository.getUser(requireContext())
        if (userId == user.id) {
            binding.thumbImageView.setImageBitmap(
                LocalStorage(requireContext()).loadBitmap(USER_PROFILE_IMAGE_KEY),
                user.name
            )
        } else {
            val chart = ChartRepository.getById(userId, requireContext())
            binding.thumbImageView.setImageBitmap(
                LocalStorage(requireContext()).loadBitmap(userId),
                chart?.name ?: ""
            )
        }

        binding.chartMandala.delegate = object : MandalaInterface {

            override fun didSelectSign(sign: Signo) {
                binding.chartTitleTextview.text = view.context.getString(sign.nameResource)
                // Element, modality and polarity titles joined by a bullet, e.g. "A • B • C".
                binding.chartSubtitleTextview.text = listOf(
                    view.context.getString(sign.element.titleResource),
                    view.context.getString(sign.modality.titleResource),
                    view.context.getString(sign.polarity.titleResource)
                ).joinToString(" • ")
            }

            override fun didSelectHouse(house: Int) {
                // A house number with no matching enum entry gives null, so the labels keep their
                // previous text.
                HouseEnum.valueOf(house)?.let {
                    binding.chartTitleTextview.text = view.context.getString(it.nameResource)
                    binding.chartSubtitleTextview.text =
                        view.context.getString(it.keywordNameResource)
                }
            }

            override fun didClearSelection() {
                binding.chartTitleTextview.text = ""
                binding.chartSubtitleTextview.text = ""
            }
        }

        binding.switchPlanetDegree.apply {

            setOnClickListener {
                // Degree display is toggled on the main mandala only.
                binding.chartMandala.usePlanetDegrees = !binding.chartMandala.usePlanetDegrees
                binding.root.lightVibration()
            }
        }

        binding.switchPlanetSymbol.apply {
            setOnClickListener {
                // The current state is read from the main mandala and its inverse is written to
                // both views, which keeps them in step.
                val condition = binding.chartMandala.usePlanetSymbols
                binding.chartMandala.usePlanetSymbols = !condition
                binding.compositionMandala.usePlanetSymbols = !condition
                binding.root.lightVibration()
            }
        }

        val chart = Gson().fromJson(
            requireArguments().getString(CHART_KEY),
            FullBirthChart::class.java
        )

        // birthChart is assigned only when decoding produced a chart.
        chart?.let {
            birthChart = it
            setMandala(it)
        }

        binding.chartTypeButton.setOnClickListener {
            showDropDownChartOptions()
        }
    }

    private fun setMandala(fullBirthChart: FullBirthChart) {
        binding.chartMandala.setData(reorderAscendantAndMidheaven(fullBirthChart))
    }

    /**
     * Placidus returns the same instance unchanged. Otherwise the ascendant and then the midheaven
     * are moved to index 0, so the midheaven ends up first. For example, [Sun, Moon, ASC, MC]
     * becomes [ASC, Sun, Moon, MC] and then [MC, ASC, Sun, Moon].
     */
    private fun reorderAscendantAndMidheaven(birthChart: FullBirthChart): FullBirthChart {
        val currentHouseSystem = UserDefaults(requireContext()).houseSystem
        if (currentHouseSystem == HouseSystem.PLACIDUS) {
            return birthChart
        }

        val newPlanets = birthChart.planets.toMutableList()
        val ascIndex = newPlanets.indexOfFirst { it.planet == Astro.ASCENDENTE.value }

        if (ascIndex != -1) {
            val item = newPlanets[ascIndex]
            newPlanets.removeAt(ascIndex)
            newPlanets.add(0, item)
        }
        // Looked up after the ascendant move, because that move shifts the midheaven's index.
        val mcIndex = newPlanets.indexOfFirst { it.planet == Astro.MIDHEAVEN.value }

        if (mcIndex != -1) {
            val item = newPlanets[mcIndex]
            newPlanets.removeAt(mcIndex)
            newPlanets.add(0, item)
        }

        return FullBirthChart(
            planets = newPlanets,
            houses = birthChart.houses
        )
    }

    private fun showDropDownChartOptions() {
        PopupMenu(requireContext(), binding.chartTypeButton).apply {

            // The item ids 0, 1 and 2 are the values matched in the when below.
            menu.add(0, 0, 0, getString(R.string.birth_chart))
            menu.add(0, 1, 1, getString(R.string.synastry_chart_with))
            menu.add(0, 2, 2, getString(R.string.composite_chart_with))

            setOnMenuItemClickListener {
                when (it.itemId) {
                    0 -> {
                        // Redraws the decoded chart, replacing any composite shown on the main
                        // mandala.
                        binding.chartMandala.setData(reorderAscendantAndMidheaven(birthChart))
                        currentChartType = ChartType.NATAL
                        handleChartType()
                    }

                    1 -> {
                        // The view changes only in the result callback, once a chart is returned.
                        chartContract.launch(userId)
                        currentChartType = ChartType.SYNASTRY
                    }

                    2 -> {
                        chartContract.launch(userId)
                        currentChartType = ChartType.COMPOSITE
                    }
                }
                // Returning true marks the click as handled.
                true
            }

        }.show()
    }

    private fun handleChartType() {
        when (currentChartType) {
            ChartType.NATAL -> {
                binding.chartMandala.visibility = VISIBLE
                binding.compositionMandala.visibility = GONE
                binding.thumbImageView.visibility = GONE
            }
            // The title labels are cleared because they describe selections on the main mandala,
            // which this mode hides.
            ChartType.SYNASTRY -> {
                binding.chartMandala.visibility = GONE
                binding.compositionMandala.visibility = VISIBLE
                binding.thumbImageView.visibility = VISIBLE
                binding.chartTitleTextview.text = ""
                binding.chartSubtitleTextview.text = ""
            }
            ChartType.COMPOSITE -> {
                binding.chartMandala.visibility = VISIBLE
                binding.compositionMandala.visibility = GONE
                binding.thumbImageView.visibility = VISIBLE
            }
        }
    }

    companion object {
        private const val USER_ID = "USER_ID"
        private const val CHART_KEY = "FULL_CHART_KEY"
        private const val USER_PROFILE_IMAGE_KEY = "user-profile-image"

        /**
         * The keys must match those read in onViewCreated, and the chart is serialized with Gson
         * so it can be decoded there.
         */
        fun createBundle(userId: String, fullBirthChart: FullBirthChart): Bundle {
            return Bundle().apply {
                putString(USER_ID, userId)
                putString(CHART_KEY, Gson().toJson(fullBirthChart))
            }
        }
    }

}
