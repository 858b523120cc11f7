/*
 * Shows the details of one chart planet or one chart house. The caller picks which by setting
 * `content` and the matching fields before the view is created. `onCreateView` inflates the
 * layout, wires the close button and hands off to `setAstroInfo` or `setHouseInfo`. Each of those
 * sets the header images and labels, then builds the body by appending titled sections to one
 * shared `TextView` through `addTextViewSection`, so the order of calls is the order of sections
 * on screen. That `TextView` reference is held only from `onCreateView` until `onDestroyView`.
 */
package com.dorromex.dorromex.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.service.ImageHelper
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Decan
import com.dorromex.dorromex.service.astrology.HouseDescription
import com.dorromex.dorromex.service.astrology.PlanetDescription
import com.dorromex.dorromex.service.astrology.PlanetsRevolution
import com.dorromex.dorromex.utils.toSign

import es.dmoral.toasty.Toasty

import java.util.Date

import org.joda.time.DateTime

class PlanetDescriptionFragment : Fragment() {

    /**
     * Read only in astro mode. If it is null there, the header and body are left as the layout
     * defines them.
     */
    var mainPlanet: Planet? = null
    /**
     * Read only in house mode, where it is dereferenced with `!!`, so house mode without a house
     * throws.
     */
    var mainHouse: House? = null
    /**
     * Body target for every `addTextViewSection` call. It is set in `onCreateView` and nulled in
     * `onDestroyView`, so appends made while no view exists do nothing.
     */
    private var textView: TextView? = null
    /**
     * In house mode, it is filtered to find the planets placed in the shown house.
     */
    var astros: List<Planet> = listOf()
    var houses: List<House> = listOf()
    /**
     * The default equals `KEY_ASTROS`, so the fragment starts in astro mode unless the caller
     * changes it.
     */
    var content: String = "Astros"

    /**
     * Optional. It is used only to compute the next return date for a fixed set of astros.
     */
    var dob: Date? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_pob, container, false)

        val closeButton = view.findViewById<ImageButton>(R.id.closeButton)
        closeButton.setOnClickListener {
            activity?.finish()
        }

        // The cast throws if that id resolves to a view that is not a `TextView`.
        textView = view.findViewById(R.id.contentSynastryTextView) as TextView

        // Compared against the companion constants. Any other string finishes the host activity
        // and shows an error toast.
        when (content) {
            KEY_ASTROS -> {
                setAstroInfo(view)
            }
            KEY_HOUSES -> {
                setHouseInfo(view)
            }
            else -> {
                requireActivity().finish()
                Toasty.error(
                    requireActivity(), requireActivity().getString(R.string.onboarding_instruction_user_dob),
                    Toast.LENGTH_SHORT, true
                ).show()
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        textView = null
    }

    private fun setAstroInfo(view: View) {
        // Returns early when there is no planet or it has no astro, so nothing below runs.
        val astro = mainPlanet?.astro ?: return
        // The `!!` cannot fail here, because the line above already returned if `mainPlanet` was
        // null.
        val sign = mainPlanet!!.sign.toSign()

        ImageHelper.setPlanet(view.findViewById(R.id.astroSynastryImageview), astro)
        ImageHelper.setSymbolSign(requireContext(), view.findViewById(R.id.astro_signo_imageview), sign)
        ImageHelper.setConstellationSign(requireContext(), view.findViewById(R.id.constelacao_imageview), sign)

        view.findViewById<TextView>(R.id.planet_textview).setText(astro.nameResource)
        view.findViewById<TextView>(R.id.signo_textview).setText(sign.nameResource)


        // Throws if this astro has no cover image.
        view.findViewById<ImageView>(R.id.cover_imageView).setImageResource(astro.coverImage!!)



        // Clears the body so the sections that follow start from empty text.
        textView?.text = ""

        // The whole body depends on a description existing for this astro and sign pair. Without
        // one, only the header is filled.
        PlanetDescription.getDescription(requireActivity(), astro, sign)?.let {
            addTextViewSection(
                    requireContext().getString(R.string.astro_description_title),
                    requireContext().getString(astro.descriptionResource)
            )

            // The compiler treats these values as non-null, but the check is kept. The section is
            // added only when both are present.
            @Suppress("SENSELESS_COMPARISON")
            if (it.pequenaDescricao != null && astro.smallDescriptionResource != null) {
                addTextViewSection(
                        String.format(requireContext().getString(astro.smallDescriptionResource!!), requireContext().getString(sign.nameResource)),
                        it.pequenaDescricao
                )
            }


            // Inside this block, `it` refers to the long description, not the outer description
            // object.
            it.descricao?.let {
                addTextViewSection(
                        String.format(requireContext().getString(R.string.report_friendship), requireContext().getString(astro.nameResource), requireContext().getString(sign.nameResource)),
                        it
                )
            }

            // The decan section is added only for astros whose value is below 10, and only when
            // `Decan.from` returns a decan.
            if (astro.value < 10) {
                Decan.from(mainPlanet!!)?.let {
                    addTextViewSection(
                            getString(R.string.content),
                            it.title(requireContext())
                    )
                }
            }

            // One title is shared by the four sections below. More than one can match, e.g. a sign
            // that is in `regente` and also equals `exaltacao` produces two sections with the same
            // title.
            val occurrencies = requireContext().getString(R.string.sol_lua_peixes_gemeos)


            if (it.regente.contains(sign)) {

                addTextViewSection(
                        occurrencies,
                        String.format(requireContext().getString(R.string.phone), requireContext().getString(astro.nameResource), requireContext().getString(sign.nameResource))
                )
            }

            if (sign == it.detrimento) {
                addTextViewSection(
                        occurrencies,
                        String.format(requireContext().getString(R.string.default_web_client_id), requireContext().getString(astro.nameResource), requireContext().getString(sign.nameResource))
                )
            }

            if (sign == it.exaltacao) {
                addTextViewSection(
                        occurrencies,
                        String.format(requireContext().getString(R.string.element_water), requireContext().getString(astro.nameResource), requireContext().getString(sign.nameResource))
                )
            }

            if (sign == it.queda) {
                addTextViewSection(
                        occurrencies,
                        String.format(requireContext().getString(R.string.personal_life), requireContext().getString(astro.nameResource), requireContext().getString(sign.nameResource))
                )
            }

            // Requires a birth date and one of the five listed astros. The date is wrapped in a
            // Joda `DateTime` for the return calculation.
            if (dob != null && listOf(Astro.MARTE, Astro.JUPITER, Astro.SATURNO, Astro.URANO, Astro.NETUNO).contains(astro)) {
                val title = requireContext().getString(R.string.mtrl_picker_toggle_to_year_selection)

                val nextDate = PlanetsRevolution.calculateNextReturn(DateTime(dob!!), astro)

                addTextViewSection(
                        title,
                        PlanetsRevolution.descriptionForDate(requireContext(), nextDate)
                )

            }

        }


    }

    private fun setHouseInfo(view: View) {
        // Throws if house mode is entered without a `mainHouse`.
        val house = mainHouse!!.enum
        val sign = mainHouse!!.sign.toSign()

        ImageHelper.setSymbolSign(requireContext(), view.findViewById(R.id.astro_signo_imageview), sign)
        ImageHelper.setConstellationSign(requireContext(), view.findViewById(R.id.constelacao_imageview), sign)
        view.findViewById<ImageView>(R.id.astroSynastryImageview).setImageResource(house.houseImage)
        view.findViewById<TextView>(R.id.signo_textview).setText(sign.nameResource)
        view.findViewById<ImageView>(R.id.cover_imageView).setImageResource(house.coverImage)
        // Clears the same `TextView` that `textView` points to, looking it up by id.
        view.findViewById<TextView>(R.id.contentSynastryTextView).text = ""

        // The house number label is made visible only in house mode.
        view.findViewById<TextView>(R.id.casa_number_textview).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.casa_number_textview).setText(house.value.toString())

        // Keeps the planets whose house equals this house's value, excluding `ASCENDENTE`, in list
        // order. For example, if planets sit in houses 3, 3 and 5 and this is house 3, two astros
        // remain.
        val planetsAtHouse = astros
                .filter { it.house == house.value && it.astro != Astro.ASCENDENTE }
                .map { it.astro }

        // When no description exists for this house and sign, the body stays empty apart from the
        // cleared text.
        HouseDescription.getDescription(requireActivity(), house, sign)?.let { description ->

            view.findViewById<TextView>(R.id.planet_textview).setText(description.keyword)

            addTextViewSection(
                    requireContext().getString(R.string.house9_Escorpiao),
                    requireContext().getText(description.ruler.nameResource).toString()
            )
            addTextViewSection(
                    requireContext().getString(R.string.house9_Capricornio),
                    requireContext().getText(description.naturalSign.nameResource).toString()
            )

            // Skipped when the house is empty. Otherwise the names are joined with the default ",
            // " separator.
            if (planetsAtHouse.isNotEmpty()) {
                addTextViewSection(
                        requireContext().getString(R.string.onboarding_instruction_user_gender),
                        planetsAtHouse.joinToString { requireContext().getText(it.nameResource) }
                )
            }

            // Throws if the description has no main text.
            addTextViewSection(
                requireContext().getString(R.string.house9Description),
                description.description!!
            )

            // The compiler treats `signDescription` as non-null; the section is added only when it
            // is actually present.
            @Suppress("SENSELESS_COMPARISON")
            if (description.signDescription != null) {
                addTextViewSection(
                        String.format(requireContext().getString(R.string.house9_Aquario), requireContext().getString(house.nameResource), requireContext().getString(sign.nameResource)),
                        description.signDescription
                )
            }

            // Adds one section per planet in the house that has a description, keeping the order
            // of `planetsAtHouse`.
            planetsAtHouse.forEach { planet ->
                HouseDescription.getDescription(requireContext(), house, planet)?.let {
                    addTextViewSection(
                            String.format(requireContext().getString(R.string.onboarding_instruction_chart_dob), requireContext().getString(planet.nameResource), requireContext().getString(house.nameResource)),
                            it
                    )
                }
            }

        }



    }

    /**
     * Appends a bold, accent-colored title line, then the plain content, then a blank line that
     * separates it from the next section. It does nothing while `textView` is null.
     */
    private fun addTextViewSection(title: String, content: String) {
        val spannableString = SpannableString(title)
        // The span covers the full title, from 0 to its length, and is passed no flags.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)), 0, title.length, 0)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, 0)

        textView?.append(spannableString)
        textView?.append("\n")
        textView?.append(content)
        textView?.append("\n\n")
    }

    /**
     * Valid values for `content`, matched in `onCreateView`.
     */
    companion object {
        const val KEY_ASTROS = "Astros"
        const val KEY_HOUSES = "Houses"
    }
}
