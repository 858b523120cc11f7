/*
 * Shows one house page. onCreate decodes the house, planet list and house list from the JSON
 * arguments. onViewCreated binds the view, wires the close button and calls setHouseInfo.
 * setHouseInfo fills the mandala and a header, then appends titled sections in a fixed order to
 * one text view: ruler, natural sign, planets in the house when there are any, description, house
 * in sign when present, and one section per planet. A missing house or house description leaves
 * the layout untouched.
 */
package com.dorromex.dorromex.activity.explanation.house

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.databinding.FragmentHouseDescriptionBinding
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.HouseDescription

class HouseDescriptionFragment: Fragment(R.layout.fragment_house_description) {

    private lateinit var binding: FragmentHouseDescriptionBinding

    /**
     * Read from the arguments the adapter sets. If it stays null, the page shows only the
     * layout's own content.
     */
    var mainHouse: House? = null
    var astros: List<Planet> = emptyList()
    var houses: List<House> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the fields keep their empty defaults and mainHouse stays null.
        val args = arguments ?: return
        mainHouse = Gson().fromJson(args.getString(HouseDescriptionActivity.KEY_MAIN_HOUSE), House::class.java)
        astros = Gson().fromJson(args.getString(HouseDescriptionActivity.KEY_PLANETS), Array<Planet>::class.java).toList()
        houses = Gson().fromJson(args.getString(HouseDescriptionActivity.KEY_HOUSES), Array<House>::class.java).toList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHouseDescriptionBinding.bind(view)

        binding.apply {
            // Closing finishes the whole activity, not only this page.
            closeButton.setOnClickListener { requireActivity().finish() }
        }

        setHouseInfo()
    }

    private fun setHouseInfo() {
        val house = mainHouse ?: return
        val houseEnum = house.enum
        val signEnum = house.mSign
        // If no description exists for this house and sign pair, the method returns before the
        // mandala or any text is set.
        val houseDescription = HouseDescription.getDescription(requireActivity(), houseEnum, signEnum) ?: return

        binding.houseDescriptionMandala.setData(house, astros, houses)

        binding.houseTextView.text = houseEnum.value.toString()
        // A null keyword leaves the first line blank; the second line is the sign name.
        binding.titleTextview.text = "${houseDescription.keyword ?: ""}\n${getString(signEnum.nameResource)}"
        // The text starts empty because every section after this point is appended to it.
        binding.houseContentTextView.text = ""

        // Keeps the planets whose house equals this house's number, excluding ASCENDENTE. For
        // house 3, only entries with house == 3 remain.
        val planets = astros.filter { it.house == houseEnum.value && it.astro != Astro.ASCENDENTE }
        val astroList = planets.map { it.astro }

        var title = requireContext().getString(R.string.house_ruler_title)
        var description = requireContext().getText(houseDescription.ruler.nameResource).toString()
        addTextViewSection(binding.houseContentTextView, title, description)

        title = requireContext().getString(R.string.house_natural_sign_title)
        description = requireContext().getText(houseDescription.naturalSign.nameResource).toString()
        addTextViewSection(binding.houseContentTextView, title, description)

        // This section is added only when at least one planet sits in the house.
        if (astroList.isNotEmpty()) {
            title = requireContext().getString(R.string.planets_energizing_house_title)
            // joinToString uses its default ", " separator, so two planets render as "A, B".
            description = astroList.joinToString(transform = { requireContext().getText(it.nameResource) })
            addTextViewSection(binding.houseContentTextView, title, description)
        }

        title = requireContext().getString(R.string.house_description_title)
        // The description must not be null; !! throws if it is.
        description = houseDescription.description!!
        addTextViewSection(binding.houseContentTextView, title, description)

        // The house-in-sign section appears only when the description carries sign-specific text.
        if (houseDescription.signDescription != null) {
            val model = requireContext().getString(R.string.house_in_sign)
            title = String.format(
                model, requireContext().getString(houseEnum.nameResource), requireContext().getString(signEnum.nameResource)
            )
            description = houseDescription.signDescription
            addTextViewSection(binding.houseContentTextView, title, description)
        }

        // Planets with no description for this house are skipped, so there may be fewer sections
        // than planets.
        for (astro in astroList) {
            val planetDescription = HouseDescription.getDescription(requireContext(), houseEnum, astro) ?: continue

            val model = requireContext().getString(R.string.planet_in_house)
            val descTitle = String.format(
                model, requireContext().getString(astro.nameResource), requireContext().getString(houseEnum.nameResource)
            )
            addTextViewSection(binding.houseContentTextView, descTitle, planetDescription)
        }
    }

    /**
     * Appends the title in the accent colour and bold, then a newline, the content and a blank
     * line. For example, title "Ruler" with content "Mars" appends "Ruler\nMars\n\n", with both
     * spans covering 0 to 5.
     */
    private fun addTextViewSection(textView: TextView, title: String, content: String) {
        val spannableString = SpannableString(title).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                0, title.length, 0
            )
            setSpan(StyleSpan(Typeface.BOLD), 0, title.length, 0)
        }
        textView.append(spannableString)
        textView.append("\n")
        textView.append(content)
        textView.append("\n\n")
    }

}
