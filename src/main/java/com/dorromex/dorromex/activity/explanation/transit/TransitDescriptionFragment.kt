/*
 * Decodes a transit planet list, a natal chart and a chosen body from JSON arguments in onCreate,
 * then builds a flat list of title, text and aspect rows in onViewCreated and shows it in a
 * RecyclerView next to a mandala view. setTransitInfo needs onCreate to have filled transit,
 * birthChart and astro, and it returns early if any is missing. selectedAstro is shared between
 * the adapter's row binding and its click handler, and each tap is also forwarded to the mandala
 * so both views follow the same selection.
 */
package com.dorromex.dorromex.activity.explanation.transit

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.Aspect
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.databinding.FragmentTransitDescriptionBinding
import com.dorromex.dorromex.databinding.ListTransitDescriptionContentBinding
import com.dorromex.dorromex.databinding.ListTransitDescriptionInfluenceBinding
import com.dorromex.dorromex.databinding.ListTransitDescriptionTitleBinding
import com.dorromex.dorromex.fragments.NumerologyData
import com.dorromex.dorromex.service.ImageHelper
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.view.EMPType

/**
 * Shows where one transit planet falls in the natal houses and its aspects to natal points.
 * transit, birthChart and astro come from the arguments and are read only when the view is
 * created, so later changes are not shown.
 */
class TransitDescriptionFragment: Fragment(R.layout.fragment_transit_description) {

    /**
     * Set in onViewCreated; the adapter's click handler also reaches it through the outer fragment
     * to update the mandala.
     */
    private lateinit var binding: FragmentTransitDescriptionBinding

    var transit: List<Planet>? = null
    var birthChart: FullBirthChart? = null
    var astro: Astro? = null
    /**
     * Natal body whose aspect rows are highlighted; null means none. Only a tap on an aspect row
     * changes it.
     */
    private var selectedAstro: Astro? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, all three fields stay null and setTransitInfo shows nothing.
        val args = arguments ?: return
        transit = Gson().fromJson(args.getString(TransitDescriptionActivity.KEY_TRANSIT), Array<Planet>::class.java).toList()
        birthChart = Gson().fromJson(args.getString(TransitDescriptionActivity.KEY_CHART_DATA), FullBirthChart::class.java)
        astro = Gson().fromJson(args.getString(TransitDescriptionActivity.KEY_ASTRO), Astro::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentTransitDescriptionBinding.bind(view)
        // Taps call notifyItemChanged on every aspect row, so with no animator those rows redraw
        // in place without the default change animation.
        binding.transitRecyclerView.itemAnimator = null

        setTransitInfo()
    }

    private fun setTransitInfo() {
        val birthChart = birthChart ?: return
        val astro = astro ?: return
        val transit = transit ?: return

        // Picks the transit entry for the chosen body; if the transit list lacks it, the list and
        // the mandala are left empty.
        val transitPlanet = transit.find { it.astro == astro } ?: return
        // Uses the planet's full ecliptic degree to find which natal house it falls in.
        val transitHouse = birthChart.findHouse(transitPlanet.fullDegree)
        binding.transitMandala.setData(birthChart, transit, astro)

        val firstTitle = String.format(getString(R.string.planet_transiting_house), getString(astro.nameResource), getString(transitHouse.nameResource))
        // The non-null assertion means a body without a transit description throws here.
        val firstText = String.format(getString(R.string.transit_planet_text), getString(astro.nameResource), getString(astro.smallDescriptionForTransitResource!!), getString(transitHouse.nameResource), getString(transitHouse.smallDescriptionForTransitResource))

        val items = mutableListOf<TransitDescriptionItem>(
            TitleItem(firstTitle),
            ContentItem(firstText)
        )

        // Natal points beyond the ascendant are not considered for aspects
        val transitAspects: List<Aspect> = birthChart.planets.map {
            if (it.planet > Astro.ASCENDENTE.value) {
                null
            } else {
                // aspectBetween yields null when there is no aspect, and mapNotNull then drops it
                // along with the skipped points, so the order follows birthChart.planets.
                birthChart.aspectBetween(transitPlanet, it)
            }
        }.mapNotNull { it }

        // The Influences header, with "orb" as its right title, appears only when at least one
        // aspect was found.
        if (transitAspects.isNotEmpty()) {
            items.add(TitleItem(getString(R.string.influences), "orb"))
            transitAspects.forEach { aspect ->
                items.add(AspectInfluenceItem(aspect))
            }
        }

        binding.transitRecyclerView.adapter = TransitDescriptionAdapter(items)
    }

    private inner class TransitDescriptionAdapter(
        val items: List<TransitDescriptionItem>
    ): RecyclerView.Adapter<TransitDescriptionAdapter.BaseViewHolder<*>>() {

        override fun getItemCount(): Int = items.size

        /**
         * Each holder reads its own item from items by position.
         */
        override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) = holder.bind(position)

        /**
         * viewType comes from getItemViewType; any value other than content or aspect, including
         * -1, gets the title layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return when (viewType) {
                ItemType.CONTENT.value -> {
                    val contentBinding = ListTransitDescriptionContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ContentHolder(contentBinding)
                }
                ItemType.ASPECT_INFLUENCE.value -> {
                    val influenceBinding = ListTransitDescriptionInfluenceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    AspectInfluenceHolder(influenceBinding)
                }
                else -> {
                    val titleBinding = ListTransitDescriptionTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    TitleHolder(titleBinding)
                }
            }
        }

        /**
         * Any other TransitDescriptionItem subtype returns -1.
         */
        override fun getItemViewType(position: Int): Int = when (items[position]) {
            is TitleItem -> ItemType.TITLE.value
            is ContentItem -> ItemType.CONTENT.value
            is AspectInfluenceItem -> ItemType.ASPECT_INFLUENCE.value
            else -> -1
        }

        /**
         * Subclasses cast items[position] to their own item type, which relies on getItemViewType
         * having chosen the matching holder.
         */
        abstract inner class BaseViewHolder<T>(
            itemView: ViewBinding
        ): RecyclerView.ViewHolder(itemView.root) {
            abstract fun bind(position: Int)
        }

        inner class TitleHolder(val binding: ListTransitDescriptionTitleBinding): BaseViewHolder<EMPType>(binding)  {
            override fun bind(position: Int) {
                val item = items[position] as TitleItem

                binding.titleTextView.text = item.title
                // Both branches set visibility because a recycled holder may still show a right
                // title from an earlier row.
                item.rightTitle?.let {
                    binding.rightTitleTextView.visibility = View.VISIBLE
                    binding.rightTitleTextView.text = it
                } ?: run {
                    binding.rightTitleTextView.visibility = View.GONE
                }
            }
        }

        inner class ContentHolder(val binding: ListTransitDescriptionContentBinding): BaseViewHolder<EMPType>(binding) {
            override fun bind(position: Int) {
                val item = items[position] as ContentItem

                binding.contentTextView.text = item.content
            }
        }

        inner class AspectInfluenceHolder(val binding: ListTransitDescriptionInfluenceBinding): BaseViewHolder<NumerologyData>(binding) {
            override fun bind(position: Int) {
                val item = items[position] as AspectInfluenceItem
                val aspect = item.aspect

                // aspectedAstro is shown as the transit body and aspectingAstro as the natal one.
                ImageHelper.setPlanet(binding.transitPlanetImageview, aspect.aspectedAstro)
                ImageHelper.setPlanet(binding.natalPlanetImageView, aspect.aspectingAstro)
                ImageHelper.setAspect(binding.root.context, binding.aspectImageView, aspect.enum.drawableResource, aspect.enum.color)

                binding.transitPlanetTextView.text = String.format(getString(R.string.planet_transit), getString(aspect.aspectedAstro.nameResource))
                binding.natalPlanetTextView.text = String.format(getString(R.string.planet_natal), getString(aspect.aspectingAstro.nameResource))

                // The orb is rounded to one decimal, e.g. 2.46 becomes "2.5".
                val firstText = String.format("%.1f", aspect.orb)
                val spannableOrb = SpannableString(firstText)


                // The weight uses the raw orb, not the rounded text. Below 1 is black, from 1 up
                // to 3 is medium, and the rest is thin. For example, 0.96 shows as "1.0" but is
                // still black.
                val fontSpan = when {
                    aspect.orb < 1 -> TypefaceSpan("sans-serif-black")
                    aspect.orb < 3 -> TypefaceSpan("sans-serif-medium")
                    else -> TypefaceSpan("sans-serif-thin")
                }

                spannableOrb.setSpan(
                    fontSpan,
                    0,
                    firstText.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )

                // Clears any recycled text, then appends the styled number followed by a plain
                // degree sign.
                binding.orbTextView.text = ""
                binding.orbTextView.append(spannableOrb)
                binding.orbTextView.append("°")

                // A translucent background marks a row whose natal body is selected; otherwise the
                // background is fully transparent.
                binding.root.setBackgroundColor(
                    Color.parseColor(
                        if (selectedAstro == aspect.aspectingAstro) {
                            "#56000000"
                        } else {
                            "#00000000"
                        }
                    )
                )

                // The listener is replaced on every bind so a recycled row never keeps another
                // aspect's handler.
                binding.root.setOnClickListener(null)
                binding.root.setOnClickListener {
                    // Tapping the already selected natal body clears the selection; any other tap
                    // selects that body. Every row with that natal body then highlights.
                    selectedAstro = if (selectedAstro == aspect.aspectingAstro) {
                        null
                    } else {
                        aspect.aspectingAstro
                    }

                    // The mandala gets the tapped body on every tap, including the tap that clears
                    // the selection.
                    this@TransitDescriptionFragment.binding.transitMandala.selectAspectPlanet(aspect.aspectingAstro)

                    // Every aspect row is rebound, so the old highlight clears and the new one
                    // appears; title and content rows are skipped.
                    items.forEachIndexed { index, influenceItem ->
                        if (influenceItem is AspectInfluenceItem) {
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Marker type for the rows; getItemViewType dispatches on the concrete class.
     */
    private interface TransitDescriptionItem

    private data class TitleItem(val title: String, val rightTitle: String? = null): TransitDescriptionItem
    private data class ContentItem(val content: String): TransitDescriptionItem
    private data class AspectInfluenceItem(val aspect: Aspect): TransitDescriptionItem

    /**
     * value is the RecyclerView view type returned by getItemViewType and matched in
     * onCreateViewHolder.
     */
    private enum class ItemType(val value: Int) {
        TITLE(0),
        CONTENT(1),
        ASPECT_INFLUENCE(2)
    }
}
