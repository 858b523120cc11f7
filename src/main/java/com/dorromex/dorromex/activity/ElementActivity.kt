/*
 * Shows the details of one astrological element, which arrives as the serializable intent extra
 * "element". The image, title and short description are set directly. Then four titled sections
 * are appended, one after another, to a single text view. A banner ad is requested unless ads are
 * removed or a mod flag is set. The binding must be inflated and the element read before fillData
 * runs, since fillData uses both.
 */
package com.dorromex.dorromex.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdRequest
import com.dorromex.dorromex.R
import com.dorromex.dorromex.databinding.ActivityElementBinding
import com.dorromex.dorromex.service.astrology.Element
import com.dorromex.dorromex.service.astrology.ElementDescription
import com.dorromex.dorromex.utils.removeAdsPurchased
import com.dorromex.dorromex.utils.isAppMod
import com.dorromex.dorromex.utils.isUserMod

class ElementActivity : AppCompatActivity() {

    private lateinit var binding: ActivityElementBinding

    private lateinit var element: Element

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityElementBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The cast throws if the extra is missing or is not an Element, and fillData below depends
        // on this field being set.
        element = intent.getSerializableExtra("element") as Element

        fillData()

        binding.closeButton.setOnClickListener { finish() }

        // The ad loads only when all three checks are false; if any one is true, no request is
        // made and the banner is removed from the layout.
        if (!removeAdsPurchased && !isAppMod && !isUserMod()) {
            val adRequest = AdRequest.Builder().build()
            binding.bannerAdView.loadAd(adRequest)
        } else {
            binding.bannerAdView.visibility = View.GONE
        }
    }

    private fun fillData() {
        val elementDescription = ElementDescription.getElementDescription(this, element)

        binding.elementImageview.setImageResource(element.imageResource)

        binding.titleTextview.text = getString(element.titleResource)

        binding.subtitleTextview.text = elementDescription.smallDescription

        // All sections go into this one view, so they appear in call order: signs,
        // characteristics, description, balance.
        val contentTextView = binding.contentSynastryTextView

        addTextViewSection(
            contentTextView,
            getString(R.string.signs),
            element.signs.joinToString(", ") { it.getNameString(this) }
        )

        addTextViewSection(
            contentTextView,
            getString(R.string.characteristics),
            elementDescription.characteristics
        )

        addTextViewSection(
            contentTextView,
            getString(R.string.description),
            elementDescription.description
        )

        addTextViewSection(
            contentTextView,
            String.format(getString(R.string.element_balance), getString(element.titleResource)),
            elementDescription.balance
        )
    }

    /**
     * Appends a heading and its text to the view without clearing what is already there. The
     * heading is coloured with the accent colour and bolded from 0 to title.length, so a title
     * "Signs" is styled over 0..5. A newline follows the heading, and a blank line follows the
     * content, which separates it from the next section.
     */
    private fun addTextViewSection(textView: TextView, title: String, content: String) {
        SpannableString(title).also {
            it.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)),
                0,
                title.length,
                0
            )

            it.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, 0)
        }.let {
            textView.append(it)
            textView.append("\n")
        }

        textView.append(content)

        textView.append("\n\n")
    }
}
