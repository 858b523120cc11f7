/*
 * Shows the houses of a birth chart in a list. Each row has the house name, sign, cusp degree,
 * planets in that house, and a lock icon while the houses purchase is missing. createBundle stores
 * the chart as JSON in the arguments, and onViewCreated decodes it before the list is filled. The
 * adapter is rebuilt in onViewCreated, on every resume and when the ASTRAL_HOUSES notification
 * fires, so the lock state and house system are read again each time. Tapping a row either posts
 * ASK_TO_BUY_HOUSE or opens HouseDescriptionActivity with the planets, houses and tapped index.
 */
package com.dorromex.dorromex.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.explanation.house.HouseDescriptionActivity
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.databinding.FragmentCasasBinding
import com.dorromex.dorromex.databinding.ListCasasBinding
import com.dorromex.dorromex.service.Billing
import com.dorromex.dorromex.service.ImageHelper
import com.dorromex.dorromex.service.NotificationCenter
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.HouseSystem
import com.dorromex.dorromex.utils.isUserMod

class HousesFragment : Fragment(R.layout.fragment_casas) {
    private lateinit var binding: FragmentCasasBinding
    /**
     * Set in onViewCreated and read by loadListview and the click handler, so neither may run
     * before that.
     */
    private lateinit var birthChart: FullBirthChart

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCasasBinding.bind(view)

        // Expects the JSON string that createBundle stored under CHART_KEY; requireArguments
        // throws if the fragment has no arguments.
        birthChart = Gson().fromJson(requireArguments().getString(CHART_KEY), FullBirthChart::class.java)

        // Keyed by the SKU string; when the purchase notification arrives the list is rebuilt so
        // the locks disappear.
        NotificationCenter.defaultCenter()
            .addFunctionForNotification(Billing.DorromexSku.ASTRAL_HOUSES.value) { housesPurchaseMade() }
        loadListview()
    }

    override fun onResume() {
        super.onResume()

        // Rebuilding on resume picks up a purchase or a changed house system made while another
        // screen was in front.
        loadListview()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationCenter.defaultCenter()
            .removeFunctionForNotification(Billing.DorromexSku.ASTRAL_HOUSES.value) {}
    }

    private fun loadListview() {
        // Notifications can arrive after the fragment is detached, and requireActivity or
        // requireContext would then throw.
        if (!isAdded) {
            return
        }
        // runOnUiThread runs at once on the main thread and posts otherwise, so this can be called
        // from any thread.
        requireActivity().runOnUiThread {
            // A fresh adapter, rather than change notifications, makes every row re-read the house
            // system and the purchase flag.
            binding.listviewCasas.adapter = HouseAdapter(birthChart._houses, birthChart._planets, UserDefaults(requireContext()).houseSystem, object : HousesInterface {
                override fun onHouseClick(index: Int) {
                    checkIfInAppBillingWasMade(index)
                }
            })
        }
    }

    private fun checkIfInAppBillingWasMade(index: Int) {
        // Access is granted when the HOUSES_PURCHASED flag is stored or isUserMod() is true;
        // otherwise a purchase prompt is requested through the notification center.
        if (!UserDefaults(requireActivity()).getBoolean(UserDefaults.Keys.HOUSES_PURCHASED) && !requireContext().isUserMod()) {
            if (isAdded) {
                NotificationCenter.defaultCenter().postNotification("ASK_TO_BUY_HOUSE")
            }
        } else {
            val intent = Intent(requireActivity(), HouseDescriptionActivity::class.java)
            // Planets and houses travel as separate JSON extras; pair_index is the adapter
            // position, not the house number.
            intent.putExtra("planets", Gson().toJson(birthChart._planets))
            intent.putExtra("houses", Gson().toJson(birthChart._houses))
            intent.putExtra("pair_index", index)
            startActivity(intent)
        }
    }

    private fun housesPurchaseMade() {
        loadListview()
    }

    /**
     * Rows index houses by adapter position and scan the whole planets list for each row.
     */
    private class HouseAdapter(
        val houses: List<House>,
        val planets: List<Planet>,
        val houseSystem: HouseSystem,
        val delegate: HousesInterface,
    ) : RecyclerView.Adapter<HouseAdapter.HouseHolder>() {

        inner class HouseHolder(val binding: ListCasasBinding) : RecyclerView.ViewHolder(binding.root) {

            fun build(position: Int) {
                val house = houses[position]
                // The leading space separates the keyword from the house name it is appended to;
                // the spans below shrink it to 70% and use a thin font.
                val casaText = " " + binding.root.context.getString(house.enum.keywordNameResource)
                val spannable = SpannableString(casaText)
                spannable.setSpan(RelativeSizeSpan(0.7f), 0, casaText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                spannable.setSpan(TypefaceSpan("sans-serif-thin"), 0, casaText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                binding.nomeTextview.setText(house.enum.nameResource)
                binding.nomeTextview.append(spannable)

                when (houseSystem) {
                    HouseSystem.PLACIDUS -> {
                        // Placidus labels the four angular houses: 1 ascendant, 4 imum coeli, 7
                        // descendant, 10 midheaven. Other rows hide and clear the label, which
                        // matters because holders are recycled.
                        binding.houseSmalltitleTextview.visibility = if (listOf(1, 4, 7, 10).contains(house.house)) View.VISIBLE else View.GONE
                        when (house.house) {
                            1 -> binding.houseSmalltitleTextview.setText(binding.root.context.getString(R.string.ascendente))
                            4 -> binding.houseSmalltitleTextview.setText(binding.root.context.getString(R.string.imum_coeli))
                            7 -> binding.houseSmalltitleTextview.setText(binding.root.context.getString(R.string.descendant))
                            10 -> binding.houseSmalltitleTextview.setText(binding.root.context.getString(R.string.midheaven))
                            else -> binding.houseSmalltitleTextview.setText("")
                        }
                    }
                    HouseSystem.WHOLE_SIGN -> {
                        // Whole sign fixes only houses 1 and 7; the midheaven and imum coeli
                        // labels come from the chart's MIDHEAVEN entry below.
                        binding.houseSmalltitleTextview.visibility = if (listOf(1, 7).contains(house.house)) View.VISIBLE else View.GONE
                        when (house.house) {
                            1 -> binding.houseSmalltitleTextview.setText(binding.root.context.getString(R.string.ascendente))
                            7 -> binding.houseSmalltitleTextview.setText(binding.root.context.getString(R.string.descendant))
                            else -> binding.houseSmalltitleTextview.setText("")
                        }

                        // Midheaven marks its own house, the imum coeli the opposite one
                        planets.firstOrNull { it.planet == Astro.MIDHEAVEN.value }?.let { midheaven ->
                            if (house.house == midheaven.house) {
                                // Overrides the hidden state set just above when this row holds
                                // the midheaven.
                                binding.houseSmalltitleTextview.visibility = View.VISIBLE
                                binding.houseSmalltitleTextview.setText(binding.root.context.getString(R.string.midheaven))
                            } else if (house.house == midheaven.house - 6) {
                                // For example, a midheaven in house 10 puts the imum coeli label
                                // on house 4.
                                binding.houseSmalltitleTextview.visibility = View.VISIBLE
                                binding.houseSmalltitleTextview.setText(binding.root.context.getString(R.string.imum_coeli))
                            }
                        }
                    }
                    else -> {}
                }

                binding.signoTextview.setText(house.mSign.nameResource)

                if (houseSystem == HouseSystem.PLACIDUS) {
                    // Only Placidus shows the cusp degree within its sign: a cusp at 95.4 gives
                    // 95.4 % 30 = 5.4, printed as " 5°" with no decimals.
                    val degree = " " + String.format("%.0f", house.degree % 30.0) + "°"
                    val degreeSpannable = SpannableString(degree)
                    degreeSpannable.setSpan(RelativeSizeSpan(0.7f), 0, degree.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    degreeSpannable.setSpan(TypefaceSpan("sans-serif-thin"), 0, degree.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    binding.signoTextview.append(degreeSpannable)
                }
                ImageHelper.setSymbolSign(binding.root.context, binding.casaSignoImageview, house.mSign)
                binding.casaNumberTextview.setText(house.house.toString())

                // Ascendant and midheaven are left out of the icons; every other body whose house
                // equals this row's number gets one.
                val planetsInThisHouse = planets.filter { it.house == house.house && it.astro != Astro.ASCENDENTE && it.astro != Astro.MIDHEAVEN }.map { it.astro }

                // A recycled holder still shows the previous row's icons, so they are cleared
                // before new ones are added.
                if (binding.housePlanetsLayout.childCount > 0) {
                    binding.housePlanetsLayout.removeAllViews()
                }

                for (astro in planetsInThisHouse) {
                    val image = ImageView(binding.root.context)
                    // Each icon is 24dp converted to pixels for this screen, fills the row height,
                    // and has a 10px right margin.
                    val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, binding.root.resources.displayMetrics).toInt()
                    val params = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT)
                    params.setMargins(0, 0, 10, 0)
                    image.layoutParams = params
                    image.scaleType = ImageView.ScaleType.FIT_CENTER
                    image.setImageResource(astro.imageResource)

                    binding.housePlanetsLayout.addView(image)
                }

                // Same unlock test as checkIfInAppBillingWasMade, read from preferences for every
                // bound row.
                binding.lockImageView.visibility = if (
                    !UserDefaults(binding.root.context).getBoolean(UserDefaults.Keys.HOUSES_PURCHASED)
                    && !binding.root.context.isUserMod()
                ) View.VISIBLE else View.GONE

                // Accessibility
                val root = binding.root
                // The spoken description fills the resource's placeholders in order: house name,
                // sign, then the planet names joined by commas when there are any.
                if (planetsInThisHouse.isNotEmpty()) {
                    root.contentDescription =
                        binding.root.context.getString(R.string.house_list_planets_accessibility).format(
                            binding.root.context.getString(house.enum.nameResource),
                            binding.root.context.getString(house.mSign.nameResource),
                            planetsInThisHouse.joinToString(", ") { binding.root.context.getString(it.nameResource) }
                        )
                } else {
                    root.contentDescription =
                        binding.root.context.getString(R.string.house_list_accessibility).format(
                            binding.root.context.getString(house.enum.nameResource),
                            binding.root.context.getString(house.mSign.nameResource)
                        )
                }

                root.setOnClickListener(null)
                // Passes the position captured at bind time to the fragment, which forwards it as
                // pair_index.
                root.setOnClickListener { delegate.onHouseClick(position) }
            }
        }

        override fun getItemCount() = houses.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HouseHolder(ListCasasBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: HouseHolder, position: Int) = holder.build(position)
    }

    /**
     * Lets the adapter report taps without holding a reference to the fragment.
     */
    interface HousesInterface {
        fun onHouseClick(index: Int)
    }

    companion object {
        //region Constants
        private const val CHART_KEY = "FULL_CHART_KEY"
        //endregion

        //region Public companions
        fun createBundle(fullBirthChart: FullBirthChart): Bundle {
            val args = Bundle()
            // Serialized with Gson to match the fromJson call in onViewCreated under the same key.
            args.putString(CHART_KEY, Gson().toJson(fullBirthChart))
            return args
        }
        //endregion
    }
}
