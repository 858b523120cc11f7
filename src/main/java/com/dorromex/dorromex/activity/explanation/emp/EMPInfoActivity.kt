/*
 * Shows an explanation screen for one EMPType of a birth chart. createInstance packs the type and
 * the chart, as Gson JSON, into the intent; onCreate wires the buttons and then calls
 * loadIntentInformation, which decodes both extras and feeds them to the bar view. It then reads
 * the bar's calc and routes it to the description builder for that type. Each builder sets the
 * title and subtitle and gives EMPAdapter a list of topics; a topic row can nest an
 * EMPPlanetAdapter that lists the planets of that group with their weighted points.
 */
package com.dorromex.dorromex.activity.explanation.emp

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.databinding.ActivityEmpinfoBinding
import com.dorromex.dorromex.databinding.ListEmpDescriptionBinding
import com.dorromex.dorromex.databinding.ListEmpDescriptionPlanetBinding
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.Element
import com.dorromex.dorromex.service.astrology.Modality
import com.dorromex.dorromex.service.astrology.Polarity
import com.dorromex.dorromex.utils.isNightMode
import com.dorromex.dorromex.view.EMPCalc
import com.dorromex.dorromex.view.EMPType
import java.util.Locale

class EMPInfoActivity: AppCompatActivity() {

    /**
     * Assigned in onCreate before any other use; touching it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: ActivityEmpinfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmpinfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeButton.setOnClickListener { finish() }
        // Opens the options sheet through the support fragment manager under a fixed tag.
        binding.empConfigButton.setOnClickListener {
            EMPOptionsFragment.createInstance()
                .show(supportFragmentManager, "EMPOptionsFragment")
        }

        // Must run after setContentView, because it writes into the views of the inflated binding.
        loadIntentInformation()
    }

    /**
     * Returns quietly and leaves the screen unfilled if the type extra is absent or not an
     * EMPType, or if the chart JSON is absent.
     */
    fun loadIntentInformation() {
        val typeAsObject = intent.getSerializableExtra(KEY_TYPE)

        if (typeAsObject == null || typeAsObject !is EMPType) {
            return
        }

        val chartData = intent.getStringExtra(KEY_CHART_DATA) ?: return

        // Gson throws on malformed JSON, so the chart string must come from createInstance or
        // match its format.
        val chart = Gson().fromJson(chartData, FullBirthChart::class.java)

        // setData has to run first, because calc is read from this same view further down.
        binding.infoDescriptionEmpBar.setData(typeAsObject, chart)
        binding.infoDescriptionEmpBar.setLabelColor(
            if (isNightMode()) android.R.color.white else R.color.lightWhiteLabel
        )

        // calc may be null; the builders then get null planet lists and hide every nested planet
        // list.
        setTexts(typeAsObject, binding.infoDescriptionEmpBar.calc)
    }

    /**
     * Types other than the three handled ones fall into the empty branch and leave the title,
     * subtitle and list unchanged.
     */
    private fun setTexts(type: EMPType, calc: EMPCalc?) {
        when (type) {
            EMPType.ELEMENTS -> setElementDescription(calc)
            EMPType.MODALITY -> setModalityDescription(calc)
            EMPType.POLARITY -> setPolarityDescription(calc)
            else -> { }
        }
    }

    private fun setElementDescription(calc: EMPCalc?) {
        binding.titleTextview.text = getString(R.string.elements)
        // Lowercases each name, joins them and capitalises only the first character, so "Fire",
        // "Earth", "Air", "Water" becomes "Fire, earth, air, water".
        binding.subtitleTextview.text = listOf(
            getString(R.string.fire),
            getString(R.string.earth),
            getString(R.string.air),
            getString(R.string.water)
        )
            .joinToString(", ") { it.lowercase() }
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

        // Each topic is (title string and icon drawable, or null; content string; planets, or
        // null). The first entry is an untitled introduction with no planet list.
        val topics: List<Triple<Pair<Int, Int>?, Int, List<Planet>?>> = listOf(
            Triple(null, R.string.element_description, null),
            Triple(
                Pair(R.string.element_fire, Element.FIRE.imageResource),
                R.string.element_fire_description,
                calc?.firePlanets
            ),
            Triple(
                Pair(R.string.element_earth, Element.EARTH.imageResource),
                R.string.element_earth_description,
                calc?.earthPlanets
            ),
            Triple(
                Pair(R.string.element_air, Element.AIR.imageResource),
                R.string.element_air_description,
                calc?.airPlanets
            ),
            Triple(
                Pair(R.string.element_water, Element.WATER.imageResource),
                R.string.element_water_description,
                calc?.waterPlanets
            )
        )

        binding.empDescriptionRecyclerView.adapter = EMPAdapter(topics)
    }

    private fun setModalityDescription(calc: EMPCalc?) {
        binding.titleTextview.text = getString(R.string.modality)
        binding.subtitleTextview.text = listOf(
            getString(R.string.cardinal),
            getString(R.string.fixed),
            getString(R.string.mutable)
        )
            .joinToString(", ") { it.lowercase() }
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

        // Same topic layout as the element builder: an introduction followed by one row per
        // modality.
        val topics: List<Triple<Pair<Int, Int>?, Int, List<Planet>?>> = listOf(
            Triple(null, R.string.modality_description, null),
            Triple(
                Pair(R.string.modality_cardinal, Modality.CARDINAL.imageResource),
                R.string.modality_cardinal_description,
                calc?.cardinalPlanets
            ),
            Triple(
                Pair(R.string.modality_fixed, Modality.FIXED.imageResource),
                R.string.modality_fixed_description,
                calc?.fixedPlanets
            ),
            Triple(
                Pair(R.string.modality_mutable, Modality.MUTABLE.imageResource),
                R.string.modality_mutable_description,
                calc?.mutablePlanets
            )
        )

        binding.empDescriptionRecyclerView.adapter = EMPAdapter(topics)
    }

    private fun setPolarityDescription(calc: EMPCalc?) {
        binding.titleTextview.text = getString(R.string.polarity)
        binding.subtitleTextview.text = listOf(
            getString(R.string.yin),
            getString(R.string.yang)
        )
            .joinToString(", ") { it.lowercase() }
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

        // Same topic layout; yin uses the NEGATIVE polarity icon and planets, and yang uses
        // POSITIVE.
        val topics: List<Triple<Pair<Int, Int>?, Int, List<Planet>?>> = listOf(
            Triple(null, R.string.polarity_description, null),
            Triple(
                Pair(R.string.polarity_yin, Polarity.NEGATIVE.imageResource),
                R.string.polarity_yin_description,
                calc?.negativePlanets
            ),
            Triple(
                Pair(R.string.polarity_yang, Polarity.POSITIVE.imageResource),
                R.string.polarity_yang_description,
                calc?.positivePlanets
            )
        )

        binding.empDescriptionRecyclerView.adapter = EMPAdapter(topics)
    }

    /**
     * Renders the topics in list order, one row each, and reads the shared topic list by position
     * when binding.
     */
    private class EMPAdapter(
        val topics: List<Triple<Pair<Int, Int>?, Int, List<Planet>?>>
    ): RecyclerView.Adapter<EMPAdapter.EMPHolder>() {

        override fun getItemCount(): Int = topics.size

        inner class EMPHolder(val binding: ListEmpDescriptionBinding): RecyclerView.ViewHolder(binding.root) {
            fun build(position: Int) {
                val (label, content, planets) = topics[position]
                // A null label becomes two nulls, so the title and icon are either both present or
                // the title is hidden.
                val (title, imageResource) = label ?: Pair(null, null)

                // Both branches set visibility because recycled holders keep the state of the last
                // row they showed.
                if (title != null && imageResource != null) {
                    binding.empDescriptionTitle.visibility = View.VISIBLE

                    // The mutable modality image uses a larger top offset
                    val translateY = if (imageResource == Modality.MUTABLE.imageResource) 6 else 2

                    // The !! throws if the resource does not resolve. SRC_IN tints the icon's
                    // shape with the accent colour.
                    ContextCompat.getDrawable(binding.root.context, imageResource)!!.apply {
                        setColorFilter(
                            ContextCompat.getColor(binding.root.context, R.color.colorAccent),
                            PorterDuff.Mode.SRC_IN
                        )
                        // Bounds are in raw pixels and are not scaled by density.
                        setBounds(0, translateY, 26, 26)
                        binding.empDescriptionTitle.compoundDrawablePadding = 12
                        binding.empDescriptionTitle.setCompoundDrawables(this, null, null, null)
                    }

                    binding.empDescriptionTitle.text = binding.root.context.getString(title)
                } else {
                    binding.empDescriptionTitle.visibility = View.GONE
                }

                // Set content
                binding.empDescriptionContent.text = binding.root.context.getString(content)

                // A null list hides the nested list; an empty list keeps it visible with no rows.
                if (planets != null) {
                    binding.empDescriptionPlanetRecyclerView.visibility = View.VISIBLE
                    // Pairs each planet with the Float returned by EMPCalc.getWeightedPoints,
                    // which the nested adapter shows as points.
                    val planetsMapping = planets.map { planet ->
                        Pair(planet, EMPCalc.getWeightedPoints(planet, binding.root.context))
                    }

                    binding.empDescriptionPlanetRecyclerView.adapter = EMPPlanetAdapter(planetsMapping)
                } else {
                    binding.empDescriptionPlanetRecyclerView.visibility = View.GONE
                }
            }
        }

        override fun onBindViewHolder(holder: EMPHolder, position: Int) = holder.build(position)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EMPHolder = EMPHolder(
            ListEmpDescriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Nested adapter for one topic's planets; each row shows the planet icon, its name with
         * optional points, and its sign.
         */
        private class EMPPlanetAdapter(
            val items: List<Pair<Planet, Float>>
        ): RecyclerView.Adapter<EMPPlanetAdapter.PlanetHolder>() {

            override fun getItemCount(): Int = items.size

            inner class PlanetHolder(val binding: ListEmpDescriptionPlanetBinding): RecyclerView.ViewHolder(binding.root) {
                fun build(position: Int) {
                    val (planet, weight) = items[position]

                    // The !! throws if the planet's image resource does not resolve.
                    ContextCompat.getDrawable(binding.root.context, planet.astro.imageResource)!!.apply {
                        // Planet 6 gets its own bounds
                        if (planet.planet == 6) {
                            // This gives a 32 by 22 area at offset 2; every other planet gets 32
                            // by 31 at offset 1.
                            setBounds(0, 2, 32, 24)
                        } else {
                            setBounds(0, 1, 32, 32)
                        }

                        // The icon is applied to the planet label, left of its text.
                        binding.empTablePlanetTextview.setCompoundDrawables(this, null, null, null)
                        binding.empTablePlanetTextview.compoundDrawablePadding = 8
                    }

                    // The preference is read on every bind, defaults to false, and adds the points
                    // suffix only when true.
                    val pointsString = if (UserDefaults(binding.root.context)
                            .getBoolean(UserDefaults.Keys.CALC_WEIGHTED_SHOW_POINTS, false)
                    ) {
                        // Whole weights drop the decimals: 3.0 gives " +3" and 1.5 gives " +1.5".
                        // Formatting uses the default locale, so the decimal separator can vary.
                        val weightFormat = if ((weight % 1.0).equals(0.0)) "%.0f" else "%.1f"
                        val weightString = weightFormat.format(weight)
                        " +$weightString"
                    } else ""

                    binding.empTablePlanetTextview.text =
                        binding.root.context.getString(planet.astro.nameResource) + pointsString

                    // Shows the sign's unicode symbol followed by its localized name.
                    binding.empTableSignTextview.text =
                        "${planet.mSign.unicode} ${binding.root.context.getString(planet.mSign.nameResource)}"
                }
            }

            override fun onBindViewHolder(holder: PlanetHolder, position: Int) = holder.build(position)
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanetHolder = PlanetHolder(
                ListEmpDescriptionPlanetBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    companion object {
        /**
         * These keys are shared by createInstance and loadIntentInformation; changing one side
         * breaks decoding.
         */
        const val KEY_TYPE = "EMPType"
        const val KEY_CHART_DATA = "EMPChartData"

        /**
         * The type travels as a Serializable extra to match getSerializableExtra, and the chart
         * travels as a JSON string decoded into FullBirthChart.
         */
        fun createInstance(context: Context, type: EMPType, birthChart: FullBirthChart): Intent =
            Intent(context, EMPInfoActivity::class.java)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_CHART_DATA, Gson().toJson(birthChart))
    }
}
