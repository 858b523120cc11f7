/*
 * Shows an info screen for one of three categories, picked by a type string extra, and fills an
 * EMPBar from a list extra. createInstance encodes the list with Gson, and onCreate decodes it
 * back into an array and adds each entry to the bar in order. For each type, a setter fills the
 * title, builds a comma-joined subtitle and appends titled sections to one shared content text
 * view. The close button finishes the activity.
 */
package com.dorromex.dorromex.activity.emp

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.fragments.ElementModalityPolarity
import com.dorromex.dorromex.view.EMPBar
import java.util.Locale

class EMPInfoActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empinfo)

        // If the extra is missing or matches no branch in setData, the title and content views
        // keep their layout text.
        intent.getStringExtra(KEY_TYPE)?.let { type ->
            setData(type)
        }

        // Decoded as an array class because a generic List type is erased at runtime and Gson
        // needs a concrete type. A missing extra leaves the bar without entries.
        intent.getStringExtra(KEY_DATA)?.let { data ->
            Gson().fromJson(data, Array<ElementModalityPolarity>::class.java).forEach {
                findViewById<EMPBar>(R.id.info_description_emp_bar).addBarView(it)
            }
        }

        // This passes a color resource id, not a resolved color value.
        findViewById<EMPBar>(R.id.info_description_emp_bar).setLabelColor(R.color.lightWhiteLabel)

        findViewById<ImageButton>(R.id.close_button).setOnClickListener {
            finish()
        }
    }

    private fun setData(type: String) {
        // Matching is exact and case-sensitive. Any other string does nothing, because the when
        // has no else branch.
        when(type) {
            "Elements" -> setElementDescription()
            "Modality" -> setModalityDescription()
            "Polarity" -> setPolarityDescription()
        }
    }

    private fun setElementDescription() {
        findViewById<TextView>(R.id.title_textview).text = getString(R.string.earth_small_description)
        // Each word is lowercased and the words are joined with ", ". Then only the very first
        // character is titlecased with Locale.ROOT, so "Fire" and "Earth" become "Fire, earth".
        findViewById<TextView>(R.id.subtitle_textview).text = listOf(getString(R.string.family), getString(R.string.dia_nascimento), getString(R.string.air), getString(R.string.type_pob_error)).joinToString(", ") { it.lowercase() }.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
        // Sections only ever append, so the order of these calls is the order shown on screen.
        addTextViewSection(R.string.about, R.string.dst_hours)
        addTextViewSection(R.string.earth_air, R.string.earth_balance)
        addTextViewSection(R.string.done, R.string.downloading_image)
        addTextViewSection(R.string.earth_characteristic, R.string.earth_description)
        addTextViewSection(R.string.dst_not_applied, R.string.earth)
    }

    private fun setModalityDescription() {
        findViewById<TextView>(R.id.title_textview).text = getString(R.string.mercury_cancer_description)
        findViewById<TextView>(R.id.subtitle_textview).text = listOf(getString(R.string.cardinal), getString(R.string.female), getString(R.string.mtrl_picker_confirm)).joinToString(", ") { it.lowercase() }.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
        addTextViewSection(R.string.about, R.string.mercury_capricornio_short_description)
        addTextViewSection(R.string.mercury_cancer_short_description, R.string.mercury_capricornio_description)
        addTextViewSection(R.string.mercury_description, R.string.mercury_escorpiao_description)
        addTextViewSection(R.string.mercury_escorpiao_short_description, R.string.mercury_extroversion)
    }

    private fun setPolarityDescription() {
        findViewById<TextView>(R.id.title_textview).text = getString(R.string.other)
        findViewById<TextView>(R.id.subtitle_textview).text = listOf(getString(R.string.uranus_peixes_description), getString(R.string.uranus_leao_description)).joinToString(", ") { it.lowercase() }.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
        addTextViewSection(R.string.about, R.string.other_plural)
        addTextViewSection(R.string.part_of_fortune_aquario_description, R.string.part_of_fortune_aries_description)
        addTextViewSection(R.string.paraiso_astral_viewtip, R.string.part_of_fortune)
    }

    /**
     * Resolves both resource ids to strings and defers to the String overload.
     */
    private fun addTextViewSection(titleResource: Int, textResource: Int) {
        val title = getString(titleResource)
        val content = getString(textResource)
        addTextViewSection(title, content)
    }

    private fun addTextViewSection(title: String, content: String) {
        // The spans cover only the title range. For "About" (length 5) that is [0,5), so the
        // content appended afterward stays unstyled.
        val spannableText = SpannableString(title)
        spannableText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)),
            0,
            title.length,
            0
        )
        spannableText.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, 0);

        // Each section is written as heading, newline, body, then a blank line. The text view
        // therefore ends with a trailing "\n\n".
        findViewById<TextView>(R.id.content_textView).append(spannableText)
        findViewById<TextView>(R.id.content_textView).append("\n")
        findViewById<TextView>(R.id.content_textView).append(content)
        findViewById<TextView>(R.id.content_textView).append("\n\n")
    }

    companion object {
        /**
         * Shared by createInstance and onCreate, so both sides must use the same keys.
         */
        const val KEY_TYPE = "EMPType"
        const val KEY_DATA = "EMPData"
        /**
         * The type must equal one of the three literals in setData, or only the bar is filled.
         */
        fun createInstance(context: Context, type: String, data: List<ElementModalityPolarity>): Intent {
            return Intent(context, EMPInfoActivity::class.java)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_DATA, Gson().toJson(data))
        }
    }
}
