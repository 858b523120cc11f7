/*
 * Shows a list comparing the signs of two sets of planets and gives each row a compatibility bar.
 * onViewCreated parses two JSON planet arrays from the fragment arguments. setSynastryData then
 * builds synastryList from the signs of six bodies in each set. The list is first shown with an
 * empty availability list, and getSynastryAvailability replaces the adapter when the repository
 * returns. A row opens the description activity only when its astro value is in that returned
 * list.
 */
package com.dorromex.dorromex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.explanation.synastry.SynastryDescriptionActivity
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.api.SynastryRepository
import com.dorromex.dorromex.databinding.FragmentSinastryBinding
import com.dorromex.dorromex.databinding.ListSynastryElementBinding
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.utils.toSign
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SynastryFragment : Fragment(R.layout.fragment_sinastry) {

    /**
     * Holds six rows once setSynastryData succeeds, and stays empty if any needed sign is missing.
     */
    var synastryList = listOf<SynastryData>()

    lateinit var binding: FragmentSinastryBinding

    private var uPlanets: List<Planet>? = null
    private var fPlanets: List<Planet>? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSinastryBinding.bind(view)
        // Both arguments are read as JSON arrays of Planet, under the keys "u_planets" and
        // "f_planets".
        uPlanets = Gson().fromJson(requireArguments().getString("u_planets"), Array<Planet>::class.java).toList()
        fPlanets = Gson().fromJson(requireArguments().getString("f_planets"), Array<Planet>::class.java).toList()
        setSynastryData()
    }

    private fun setSynastryData() {
        // Each lookup takes the first planet with that astro. If any of the twelve lookups finds
        // no planet or a null sign, the method returns early, so synastryList stays empty and no
        // adapter is set.
        val uSun = uPlanets?.find { it.astro == Astro.SOL }?.sign ?: return
        val uMoon = uPlanets?.find { it.astro == Astro.LUA }?.sign ?: return
        val uMercury = uPlanets?.find { it.astro == Astro.MERCURIO }?.sign ?: return
        val uVenus = uPlanets?.find { it.astro == Astro.VENUS }?.sign ?: return
        val uMars = uPlanets?.find { it.astro == Astro.MARTE }?.sign ?: return
        val uAsc = uPlanets?.find { it.astro == Astro.ASCENDENTE }?.sign ?: return
        val fSun = fPlanets?.find { it.astro == Astro.SOL }?.sign ?: return
        val fMoon = fPlanets?.find { it.astro == Astro.LUA }?.sign ?: return
        val fMercury = fPlanets?.find { it.astro == Astro.MERCURIO }?.sign ?: return
        val fVenus = fPlanets?.find { it.astro == Astro.VENUS }?.sign ?: return
        val fMars = fPlanets?.find { it.astro == Astro.MARTE }?.sign ?: return
        val fAsc = fPlanets?.find { it.astro == Astro.ASCENDENTE }?.sign ?: return

        // Row order is fixed: sun, moon, Mercury, Venus, Mars, ascendant. Each row holds the
        // u-side sign first and the f-side sign second.
        synastryList = listOf(
            SynastryData(Astro.SOL, uSun.toSign(), fSun.toSign()),
            SynastryData(Astro.LUA, uMoon.toSign(), fMoon.toSign()),
            SynastryData(Astro.MERCURIO, uMercury.toSign(), fMercury.toSign()),
            SynastryData(Astro.VENUS, uVenus.toSign(), fVenus.toSign()),
            SynastryData(Astro.MARTE, uMars.toSign(), fMars.toSign()),
            SynastryData(Astro.ASCENDENTE, uAsc.toSign(), fAsc.toSign()),
        )
        // The request reads synastryList, so it has to be launched after the list is assigned
        // above.
        getSynastryAvailability()
        // Shown without availability icons until the request completes
        binding.synastryRecyclerView.adapter = SynastryAdapter(synastryList, listOf())
    }


    private fun getSynastryAvailability() {
        lifecycleScope.launch {
            val response = SynastryRepository.getSynastryAvailability(synastryList)
            withContext(Dispatchers.Main) {
                // A null response body falls back to an empty list, which hides every availability
                // icon and turns off every click.
                binding.synastryRecyclerView.adapter = SynastryAdapter(synastryList, response.body() ?: listOf())
            }
        }


    }

    /**
     * availabilities holds astro values, and build matches each row against them by
     * data.astro.value.
     */
    private class SynastryAdapter(val data: List<SynastryData>, val availabilities: List<Int>) :
        RecyclerView.Adapter<SynastryAdapter.SynastryHolder>() {
        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: SynastryHolder, position: Int) {
            holder.build(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SynastryHolder {
            val binding =
                ListSynastryElementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SynastryHolder(binding)
        }

        /**
         * Inner so that build can read the adapter's data and availabilities lists directly.
         */
        inner class SynastryHolder(val binding: ListSynastryElementBinding) : RecyclerView.ViewHolder(binding.root) {

            fun build(position: Int) {
                // This shadows the adapter's list with the single row at position.
                val data = data[position]
                binding.planetImageView.setImageResource(data.astro.imageResource)
                binding.titleSynastryTextView.text = data.title(binding.root.context)
                // The subtitle shows the user sign name, then the chart sign name, joined by a
                // bullet with a space on each side.
                binding.subtitleTextView.text = listOf(binding.root.context.getString(data.userSign.nameResource), binding.root.context.getString(data.chartSign.nameResource)).joinToString(separator = " \u2022 ")
                val layoutParams = binding.compatibilityBarView.layoutParams as LinearLayout.LayoutParams
                // The bar's weight is compatibility plus one, set against its siblings in the
                // LinearLayout. A compatibility of 0 gives weight 1, and a compatibility of 2
                // gives weight 3.
                layoutParams.weight = (data.compatibility + 1).toFloat()
                binding.compatibilityBarView.layoutParams = layoutParams
                binding.compatibilityBarView.setBackgroundResource(data.colorResource)
                val descAvailable = availabilities.contains(data.astro.value)
                binding.descriptionAvailabilityIcon.visibility = if (descAvailable) View.VISIBLE else View.GONE
                binding.root.setOnClickListener(null)
                // The listener captures this row's data and availability at bind time. A tap on a
                // row without a description does nothing.
                binding.root.setOnClickListener {
                    if (descAvailable) {
                        binding.root.context.startActivity(
                            SynastryDescriptionActivity.createInstance(binding.root.context, data)
                        )
                    }
                }
            }
        }
    }


}
