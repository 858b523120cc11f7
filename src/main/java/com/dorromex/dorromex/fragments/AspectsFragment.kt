/*
 * Shows a birth chart's aspects either as a RecyclerView list or as a Compose aspect table, with a
 * button that switches between them. The chart travels as a JSON string in the fragment arguments:
 * createBundle writes it and onViewCreated parses it with Gson. The parsed chart then feeds both
 * the list adapter and the table. Tapping a list row opens the aspect description activity with
 * the chart and that row's index. A second button, shown only while the table is visible, flips a
 * saved planet-symbol preference and redraws the table.
 */
package com.dorromex.dorromex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.explanation.aspect.AspectDescriptionActivity
import com.dorromex.dorromex.api.Aspect
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.databinding.FragmentAspectsBinding
import com.dorromex.dorromex.databinding.ListAspectBinding
import com.dorromex.dorromex.service.ImageHelper
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.UserDefaults.Keys.CHART_USE_PLANET_SYMBOLS
import com.dorromex.dorromex.utils.lightVibration
import com.dorromex.dorromex.view.AspectTable

class AspectsFragment : Fragment(R.layout.fragment_aspects) {

    companion object {

        private const val CHART_KEY = "FULL_CHART_KEY"

        /**
         * Serializes the whole chart under CHART_KEY. onViewCreated reads the same key back, so
         * this fragment's arguments are expected to come from this bundle.
         */
        fun createBundle(fullBirthChart: FullBirthChart): Bundle {

            val bundle = Bundle()
            val chartString = Gson().toJson(fullBirthChart)

            bundle.putString(CHART_KEY, chartString)
            return bundle
        }
    }

    private lateinit var binding: FragmentAspectsBinding
    /**
     * True while the list is visible. It starts true to match the visibilities that onViewCreated
     * sets first.
     */
    private var showList: Boolean = true
    /**
     * Set from the parsed arguments in onViewCreated. The planet-symbol button redraws the table
     * from it.
     */
    lateinit var birthChart: FullBirthChart

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAspectsBinding.bind(view)
        val userDefaults = UserDefaults(requireContext())

        // Gson returns null for a null string, so when the argument is missing the adapter, table
        // and birthChart are all left unset.
        Gson().fromJson(requireArguments().getString(CHART_KEY), FullBirthChart::class.java)?.let {chart ->
            birthChart = chart
            binding.listviewAspects.adapter = AspectAdapter(chart, object : AspectsInterface{
                override fun onAspectClick(index: Int) {
                    // The row index is passed on so the description activity can pick the same
                    // aspect out of the chart's aspects list.
                    startActivity(AspectDescriptionActivity.createIntent(requireContext(), chart, index))
                }
            })


            // The first draw reads the saved symbol preference, which defaults to false when it
            // was never stored.
            binding.aspectTableComposeView.setContent {
                AspectTable(
                    aspects = chart.aspects,
                    showPlanetSymbols = userDefaults.getBoolean(CHART_USE_PLANET_SYMBOLS, false),
                )
            }
        }
        binding.listviewAspects.visibility = View.VISIBLE
        // The starting state shows the list. The table is INVISIBLE rather than GONE, so it keeps
        // its layout space.
        binding.aspectTableComposeView.visibility = View.INVISIBLE

        binding.toggleAspectListButton.setOnClickListener {
            showList = !showList
            binding.listviewAspects.visibility = if (showList) View.VISIBLE else View.INVISIBLE
            binding.aspectTableComposeView.visibility = if (!showList) View.VISIBLE else View.INVISIBLE
            binding.toggleAspectListButton.setImageResource(if (showList) R.drawable.ic_list else R.drawable.ic_grid)
            // The symbol toggle only affects the table, so it is visible exactly when the list is
            // hidden.
            binding.togglePlanetSymbolButton.isVisible = !showList
            binding.root.lightVibration()
        }
        binding.togglePlanetSymbolButton.setOnClickListener {
            // Reads the stored value, inverts it, saves it, and then recomposes the table with the
            // new value. For example, a stored false becomes true, and the table then shows planet
            // symbols.
            val usePlanetSymbolsPref = !userDefaults.getBoolean(CHART_USE_PLANET_SYMBOLS, false)
            userDefaults.save(CHART_USE_PLANET_SYMBOLS, usePlanetSymbolsPref)
            binding.aspectTableComposeView.setContent {
                AspectTable(
                    aspects = birthChart.aspects,
                    showPlanetSymbols = usePlanetSymbolsPref,
                )
            }
            binding.root.lightVibration()
        }
    }

    private class AspectAdapter(
        birthChart: FullBirthChart,
        val delegate: AspectsInterface
    ) :
        RecyclerView.Adapter<AspectAdapter.AspectHolder>() {

        /**
         * Both lists are captured once at construction, and each row looks up its two planets here
         * by astro.
         */
        val planets: List<Planet> = birthChart._planets
        val aspects: List<Aspect> = birthChart.aspects

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AspectHolder {

            val binding =
                ListAspectBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return AspectHolder(binding)
        }

        override fun getItemCount() = aspects.size

        override fun onBindViewHolder(holder: AspectHolder, position: Int) {
            holder.build(position)
        }

        inner class AspectHolder(val binding: ListAspectBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun build(position: Int) {
                val aspect = aspects[position]
                // first throws NoSuchElementException if no planet in the chart has the aspect's
                // astro, so every aspect's two astros must appear in _planets.
                val planetAspected = planets.first { it.astro == aspect.aspectedAstro }
                val planetAspecting = planets.first { it.astro == aspect.aspectingAstro }
                val astroAspected = planetAspected.house
                val astroAspecting = planetAspecting.house
                val aspectedAstroSymbolName = aspect.aspectedAstro
                val aspectingAstroSymbolName = aspect.aspectingAstro

                binding.aspectedTextview.setText(aspectedAstroSymbolName.nameResource)
                binding.aspectingTextview.setText(aspectingAstroSymbolName.nameResource)
                binding.aspectedHouseTextview.text =
                    String.format(binding.root.context.getString(R.string.house_short), astroAspected.toString())
                binding.aspectingHouseTextview.text =
                    String.format(binding.root.context.getString(R.string.house_short), astroAspecting.toString())
                ImageHelper.setPlanet(binding.aspectedPlanetImageview, aspectedAstroSymbolName)
                ImageHelper.setSymbolSign(binding.root.context, binding.aspectedSignImageview, planetAspected.mSign)
                ImageHelper.setPlanet(binding.aspectingPlanetImageview, aspectingAstroSymbolName)
                ImageHelper.setSymbolSign(binding.root.context, binding.aspectingSignImageview, planetAspecting.mSign)

                // Shows the smaller of orb and diff, rounded to one decimal. For example, orb 3.25
                // with diff 1.04 gives "1.0° orb".
                val orb = "${"%.1f".format(aspect.orb.coerceAtMost(aspect.diff))}° orb"
                binding.orbTextview.text = orb

                aspect.enum.let { aspectEnum ->
                    binding.typeTextview.text = binding.root.context.getString(aspectEnum.nameResource)
                    ImageHelper.setAspect(binding.root.context, binding.aspectImageview, aspectEnum.drawableResource)
                    binding.harmonicTextview.text = binding.root.context.getString(aspectEnum.harmonicResource)
                    binding.harmonicTextview.setBackgroundResource(aspectEnum.harmonicBackgroundResource)
                }
                // Builds the row's accessibility text from the aspecting name, the type text, the
                // aspected name and the orb. It must come after typeTextview is set above, because
                // it reads that text back.
                binding.root.contentDescription =
                    binding.root.context.getString(R.string.aspect_list_accessibility)
                            .format(
                                binding.root.context.getString(aspectingAstroSymbolName.nameResource),
                                binding.typeTextview.text,
                                binding.root.context.getString(aspectedAstroSymbolName.nameResource),
                                orb
                            )

                binding.root.setOnClickListener(null)
                // The listener captures the position of this bind, so a recycled holder reports
                // the row it currently shows.
                binding.root.setOnClickListener {
                    delegate.onAspectClick(position)
                }
            }
        }
    }

    /**
     * The adapter uses this callback to report a tapped row's index. The fragment implements it to
     * launch the description activity.
     */
    interface AspectsInterface {
        fun onAspectClick(index: Int)
    }
}
