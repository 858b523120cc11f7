/*
 * Shows one planet's placement in a zodiac sign as a detail screen. onCreate reads the planet, a
 * planet list, the houses and a birth date from the fragment arguments, decoding the first three
 * from JSON with Gson. onViewCreated binds the layout, makes the close button finish the host
 * activity and then runs setAstroInfo. setAstroInfo fills the chart view and the sign icons, then
 * builds one long text by calling addTextViewSection again and again, so the order of those calls
 * is the order of the sections on screen.
 */
package com.dorromex.dorromex.activity.explanation.planet

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.github.florent37.viewtooltip.ViewTooltip
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.databinding.FragmentPlanetDescriptionBinding
import com.dorromex.dorromex.service.ImageHelper
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Decan
import com.dorromex.dorromex.service.astrology.PlanetsRevolution
import com.dorromex.dorromex.service.astrology.Polarity

import java.util.Date

import org.joda.time.DateTime

/**
 * Fields are read from the arguments the caller sets; they are read only once, in onViewCreated,
 * so changing them later does not redraw.
 */
class PlanetDescriptionFragment: Fragment(R.layout.fragment_planet_description) {
    /**
     * Assigned in onViewCreated; setAstroInfo reads it, so it must run only after the bind.
     */
    private lateinit var binding: FragmentPlanetDescriptionBinding
    var mainPlanet: Planet? = null
    var houses: List<House>? = null
    var astros: List<Planet> = listOf()
    var dob: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments every field keeps its default, mainPlanet stays null, and setAstroInfo
        // returns at once, leaving only the close button working.
        val args = arguments ?: return
        mainPlanet = Gson().fromJson(args.getString(PlanetDescriptionActivity.KEY_MAIN_PLANET), Planet::class.java)
        astros = Gson().fromJson(args.getString(PlanetDescriptionActivity.KEY_PLANETS), Array<Planet>::class.java).toList()
        // The safe call keeps houses null when the houses key is absent, and setAstroInfo then
        // shrinks the chart instead of drawing houses.
        houses = Gson().fromJson(args.getString(PlanetDescriptionActivity.KEY_HOUSES), Array<House>::class.java)?.toList()
        // The safe cast gives null when the date is missing or has another type, which drops the
        // next-return section.
        dob = args.getSerializable(PlanetDescriptionActivity.KEY_DOB) as? Date
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPlanetDescriptionBinding.bind(view)
        // Finishes the whole activity rather than popping this fragment.
        binding.closeButton.setOnClickListener {
            requireActivity().finish()
        }
        setAstroInfo()
    }

    private fun setAstroInfo() {
        val planet = mainPlanet ?: return
        val astro = planet.astro
        val sign = planet.mSign
        // Cleared first because every section is appended, so running this again would otherwise
        // repeat the text.
        binding.contentSynastryTextView.text = ""

        houses?.also {
            binding.planetDescriptionMandala.setData(planet, it)
        } ?: kotlin.run {
            // Without houses the chart is forced to 72dp converted to pixels by screen density,
            // for example 144px at density 2.0; requestLayout then applies the new height.
            binding.planetDescriptionMandala.layoutParams?.height =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, resources.displayMetrics).toInt()
            binding.planetDescriptionMandala.requestLayout()
        }

        ImageHelper.setPlanet(binding.astroSynastryImageview, astro)
        binding.elementImageview.setImageResource(sign.element.imageResource)
        binding.modalityImageview.setImageResource(sign.modality.imageResource)
        binding.polarityImageview.setImageResource(sign.polarity.imageResource)
        binding.planetTextview.text = String.format(getString(R.string.planet_in_sign), getString(astro.nameResource), getString(sign.nameResource))

        // Explanation

        val astroTitle = String.format(requireContext().getString(R.string.astro_description_title), requireContext().getString(astro.nameResource))
        addTextViewSection(binding.contentSynastryTextView, astroTitle, requireContext().getString(astro.descriptionResource))

        // This section appears only when the astro has a title resource and also has text for this
        // sign; if either is null it is skipped.
        val smallDescriptionResource = astro.smallDescriptionResource
        val smallDescriptionContent = astro.smallDescriptionForSign(sign)
        if (smallDescriptionResource != null && smallDescriptionContent != null) {
            val smallTitle = String.format(requireContext().getString(smallDescriptionResource), requireContext().getString(sign.nameResource))
            addTextViewSection(binding.contentSynastryTextView, smallTitle, requireContext().getString(smallDescriptionContent))
        }

        astro.signDescription(sign)?.also {
            val signTitle = String.format(requireContext().getString(R.string.sign_description_in_astro), requireContext().getString(astro.nameResource), requireContext().getString(sign.nameResource))
            var signContent = requireContext().getString(it)
            // For the Part of Fortune only, a paragraph naming the sign's first domicile ruler is
            // added after a blank line.
            if (astro == Astro.PART_OF_FORTUNE) {
                val domicileText = String.format(
                    requireContext().getString(R.string.part_of_fortune_sign_planet_domicile),
                    requireContext().getString(sign.domicile[0].nameResource),
                    requireContext().getString(sign.nameResource))
                signContent += "\n\n$domicileText"
            }
            addTextViewSection(binding.contentSynastryTextView, signTitle, signContent)
        }

        // The decan is shown only for the Sun, and only when Decan.from finds one for this
        // placement.
        if (astro == Astro.SOL) {
            val decan = Decan.from(planet)
            if (decan != null) {
                addTextViewSection(
                    binding.contentSynastryTextView,
                    getString(R.string.decan),
                    decan.title(requireContext())
                )
            }
        }

        // The four dignity checks below are independent and share one title, so an astro that
        // matches several of them gets several sections. Domicile is matched against a list, while
        // the other three are compared with a single astro.
        val strongSignEffect = requireContext().getString(R.string.strong_sign_effect)

        if (sign.domicile.contains(astro)) {
            val regenteText = String.format(requireContext().getString(R.string.regente_description), requireContext().getString(astro.nameResource), requireContext().getString(sign.nameResource))
            addTextViewSection(binding.contentSynastryTextView, strongSignEffect, regenteText)
        }
        if (astro == sign.detriment) {
            val detrimentoText = String.format(requireContext().getString(R.string.detrimento_description), requireContext().getString(astro.nameResource), requireContext().getString(sign.nameResource))
            addTextViewSection(binding.contentSynastryTextView, strongSignEffect, detrimentoText)
        }
        if (astro == sign.exaltation) {
            val exaltacaoText = String.format(requireContext().getString(R.string.exaltacao_description), requireContext().getString(astro.nameResource), requireContext().getString(sign.nameResource))
            addTextViewSection(binding.contentSynastryTextView, strongSignEffect, exaltacaoText)
        }
        if (astro == sign.fall) {
            val quedaText = String.format(requireContext().getString(R.string.queda_description), requireContext().getString(astro.nameResource), requireContext().getString(sign.nameResource))
            addTextViewSection(binding.contentSynastryTextView, strongSignEffect, quedaText)
        }

        // Needs a birth date and applies only to Mars, Jupiter and Saturn. The day count from
        // calculateNextReturn is turned into display text by descriptionForDate.
        dob?.also { birth ->
            if (astro in listOf(Astro.MARTE, Astro.JUPITER, Astro.SATURNO)) {
                val nextReturnTitle = requireContext().getString(R.string.next_return)
                val days = PlanetsRevolution.calculateNextReturn(DateTime(birth), astro)
                addTextViewSection(binding.contentSynastryTextView, nextReturnTitle, PlanetsRevolution.descriptionForDate(requireContext(), days))
            }
        }

        // Toolips

        binding.elementImageview.setOnClickListener {
            // The tooltip points at the tapped icon inside this fragment's root view. It hides
            // after 2000 ms or on tap, and its background takes the sign's own color, while the
            // other two tooltips use the modality or polarity color.
            ViewTooltip
                .on(requireActivity(), view, it)
                .autoHide(true, 2000)
                .clickToHide(true)
                .withShadow(false)
                .align(ViewTooltip.ALIGN.CENTER)
                .position(ViewTooltip.Position.BOTTOM)
                .text(getString(sign.element.titleResource))
                .textColor(Color.WHITE)
                .color(ResourcesCompat.getColor(resources, sign.color, null))
                .corner(40)
                .show()
        }
        binding.modalityImageview.setOnClickListener {
            ViewTooltip
                .on(requireActivity(), view, it)
                .autoHide(true, 2000)
                .clickToHide(true)
                .withShadow(false)
                .align(ViewTooltip.ALIGN.CENTER)
                .position(ViewTooltip.Position.BOTTOM)
                .text(getString(sign.modality.titleResource))
                .textColor(Color.WHITE)
                .color(ResourcesCompat.getColor(resources, sign.modality.color, null))
                .corner(40)
                .show()
        }
        binding.polarityImageview.setOnClickListener {
            // Text is white on a negative-polarity background and uses the negative_polarity color
            // otherwise, so it stands out against the polarity color behind it.
            ViewTooltip
                .on(requireActivity(), view, it)
                .autoHide(true, 2000)
                .clickToHide(true)
                .withShadow(false)
                .align(ViewTooltip.ALIGN.CENTER)
                .position(ViewTooltip.Position.BOTTOM)
                .text(getString(sign.polarity.titleResource))
                .textColor(if (sign.polarity == Polarity.NEGATIVE) Color.WHITE else ResourcesCompat.getColor(resources, R.color.negative_polarity, null))
                .color(ResourcesCompat.getColor(resources, sign.polarity.color, null))
                .corner(40)
                .show()
        }
    }

    /**
     * Appends one section to the view: a bold title in the accent color, the content on the next
     * line, then a blank line that separates it from the next section. Earlier sections are kept,
     * so the caller sets the order.
     */
    private fun addTextViewSection(textView: TextView, title: String, content: String) {
        val spannableTitle = SpannableString(title)
        // Both spans cover the title from index 0 to its length, so only the title is colored and
        // bold.
        spannableTitle.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)), 0, title.length, 0)
        spannableTitle.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, 0)
        textView.append(spannableTitle)
        // The line break is appended as plain text after the styled title, so the content does not
        // take on the title's style.
        textView.append("\n")
        textView.append(content)
        textView.append("\n\n")
    }
}
