/*
 * Shows a single aspect page from the pager. onCreate reads the aspect and the chart out of the
 * arguments the activity's adapter wrote. onViewCreated then binds the view and fills in the
 * mandala, the two planet images, the aspect image, a title line, the orb, a harmonic label and
 * three titled text sections. This relies on onCreate running before onViewCreated. setAspectData
 * draws nothing when either value is null.
 */
package com.dorromex.dorromex.activity.explanation.aspect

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
import com.dorromex.dorromex.api.Aspect
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.databinding.FragmentAspectDescriptionBinding
import com.dorromex.dorromex.service.ImageHelper
import java.util.Locale

class AspectDescriptionFragment : Fragment(R.layout.fragment_aspect_description) {
    var aspect: Aspect? = null
    var fullBirthChart: FullBirthChart? = null
    private lateinit var binding: FragmentAspectDescriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, both properties stay null, and the page shows only its layout and a
        // working close button.
        val args = arguments ?: return
        // `as?` gives null instead of throwing if the stored value is not an Aspect.
        aspect = args.getSerializable(AspectDescriptionActivity.ASPECT_KEY) as? Aspect
        // If the chart key is absent, fromJson gets null and the chart stays null, which
        // setAspectData treats as nothing to show.
        fullBirthChart = Gson().fromJson(args.getString(AspectDescriptionActivity.CHART_KEY), FullBirthChart::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAspectDescriptionBinding.bind(view)

        binding.closeButton.setOnClickListener {
            // Finishes the whole activity, closing every page, not just this one.
            requireActivity().finish()
        }
        setAspectData()
    }

    private fun setAspectData() {
        // Copies the mutable properties into locals so they are smart-cast to non-null for the
        // rest of the method.
        val aspect = this.aspect ?: return
        val fullBirthChart = this.fullBirthChart ?: return
        val aspectedAstro = aspect.aspectedAstro
        val aspectingAstro = aspect.aspectingAstro
        val aspectEnum = aspect.enum
        binding.apply {
            aspectDescriptionMandala.setData(aspect, fullBirthChart)

            aspectedPlanetImageview.setImageResource(aspectedAstro.imageResource)
            ImageHelper.setAspect(
                root.context,
                aspectImageview,
                aspectEnum.drawableResource
            )
            aspectingPlanetImageview.setImageResource(aspectingAstro.imageResource)

            // Builds the aspected name, the lowercased aspect name and the aspecting name; for
            // example, the names "A", "Trine" and "B" give "A trine B".
            aspectTextview.text =
                "${getString(aspectedAstro.nameResource)} ${
                    getString(aspectEnum.nameResource)
                        .lowercase(Locale.getDefault())
                } ${getString(aspectingAstro.nameResource)}"

            // The orb is capped at diff: orb 6.0 with diff 2.345 shows "2.3° orb". String.format
            // uses the default locale, so the decimal separator can be a comma.
            orbTextview.text =
                "${
                    String.format("%.1f", aspect.orb.coerceAtMost(aspect.diff))
                }\u00b0 orb"

            harmonicTextview.text = root.context.getString(aspectEnum.harmonicResource)
            harmonicTextview.setBackgroundResource(aspectEnum.harmonicBackgroundResource)

            // The three sections are appended to the existing text in a fixed order: aspect,
            // aspected body, aspecting body.
            addTextViewSection(
                contentAspectTextView,
                getString(aspectEnum.nameResource),
                getString(aspectEnum.descriptionResource)
            )
            addTextViewSection(
                contentAspectTextView,
                getString(aspectedAstro.nameResource),
                getString(aspectedAstro.descriptionResource)
            )
            addTextViewSection(
                contentAspectTextView,
                getString(aspectingAstro.nameResource),
                getString(aspectingAstro.descriptionResource)
            )
        }
    }

    /**
     * Appends the title, coloured with the accent colour and set in bold across its full length,
     * then a newline, the content, and a blank line that separates it from the next section.
     */
    private fun addTextViewSection(textView: TextView, title: String, content: String) {
        val spannableTitle = SpannableString(title).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorAccent
                    )
                ), 0, title.length, 0
            )
            setSpan(StyleSpan(Typeface.BOLD), 0, title.length, 0)
        }
        textView.append(spannableTitle)
        textView.append("\n")
        textView.append(content)
        textView.append("\n\n")
    }
}
