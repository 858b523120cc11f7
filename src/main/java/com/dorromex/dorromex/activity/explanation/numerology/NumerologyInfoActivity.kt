/*
 * Shows the explanation screen for one numerology number, either life path or destiny. onCreate
 * reads the number, type, data and an optional friend id from an intent built by createInstance.
 * With a friend id it loads that chart and draws only inside the load callback; without one it
 * draws at once. setInformation fills the heading lines, and addDescription fills the body from
 * the title and description pair that numberDescription returns. For destiny, tapping the name
 * opens a dialog that saves a new full name, then recomputes the number and redraws the screen.
 */
package com.dorromex.dorromex.activity.explanation.numerology

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorromex.dorromex.R
import com.dorromex.dorromex.databinding.ActivityNumerologyInfoBinding
import com.dorromex.dorromex.fragments.NumerologyData
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.room.chart.ChartWrapper
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.astrology.Numerology
import com.dorromex.dorromex.utils.normalized
import com.dorromex.dorromex.utils.showAds

class NumerologyInfoActivity : AppCompatActivity() {

    companion object {
        const val KEY_NUMBER = "number"
        const val KEY_TYPE = "type"
        const val KEY_DATA = "data"
        const val KEY_FRIEND_ID = "friendId"

        /**
         * Builds the launch intent. The type and data go in as Serializable extras because
         * onCreate reads them back with getSerializableExtra and casts them. The friend id is
         * added only when it is non-null, so a null id makes getStringExtra return null and sends
         * onCreate down the user branch.
         */
        fun createInstance(
            context: Context,
            number: Int,
            type: NumerologyType,
            data: NumerologyData,
            friendId: String?
        ): Intent {
            val intent: Intent = Intent(context, NumerologyInfoActivity::class.java)
                .putExtra(KEY_NUMBER, number)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_DATA, data)

            friendId?.let {
                intent.putExtra(KEY_FRIEND_ID, it)
            }

            return intent
        }

    }

    private lateinit var binding: ActivityNumerologyInfoBinding

    /**
     * Set only by the friend-chart load callback and left null otherwise. Null makes the name
     * dialog save to the user instead of a chart.
     */
    var chart: ChartWrapper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNumerologyInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Defaults to 0 when the extra is absent. 0 matches no case, so the subtitle and both
        // description strings come out empty.
        val number: Int = intent.getIntExtra(KEY_NUMBER, 0)
        // Both casts need these extras to be present, as createInstance always adds them. A
        // missing extra gives null, and casting null to a non-null type throws.
        val type: NumerologyType = intent.getSerializableExtra(KEY_TYPE) as NumerologyType
        val data: NumerologyData = intent.getSerializableExtra(KEY_DATA) as NumerologyData
        val friendId: String? = intent.getStringExtra(KEY_FRIEND_ID)

        friendId?.let {
            // Drawing waits for this callback, and chart is assigned before anything is drawn, so
            // a later name change targets this chart.
            ChartRepository.getById(it, this@NumerologyInfoActivity, lifecycleScope) {
                chart = it
                setInformation(number, type, data)
                addDescription(type, number)
            }
        } ?: run {
            setInformation(number, type, data)
            addDescription(type, number)
        }

        binding.closeButton.setOnClickListener {
            finish()
        }

        // The same showAds flag gates pause, resume and destroy below, so the banner is only
        // driven when it was loaded here. Otherwise it is hidden.
        if (showAds)
            binding.bannerAdView.loadAd(AdRequest.Builder().build())
        else
            binding.bannerAdView.visibility = View.GONE
    }

    override fun onPause() {
        if (showAds)
            // Pauses the banner before the activity pauses.
            binding.bannerAdView.pause()
        super.onPause()
    }

    override fun onResume() {
        if (showAds)
            binding.bannerAdView.resume()
        super.onResume()
    }

    override fun onDestroy() {
        if (showAds)
            binding.bannerAdView.destroy()
        super.onDestroy()
    }


    private fun setInformation(number: Int, type: NumerologyType, data: NumerologyData) {
        // Example: number 7 gives "7 - " followed by the meaning string for 7. 11, 22 and 33 share
        // the master-number string, and any other value leaves the subtitle empty.
        binding.titleTextview.text = type.title(this)
        binding.subtitleTextview.text =
            when (number) {
                1 -> "$number - " + getString(R.string.numerology_meaning_number_1)
                2 -> "$number - " + getString(R.string.numerology_meaning_number_2)
                3 -> "$number - " + getString(R.string.numerology_meaning_number_3)
                4 -> "$number - " + getString(R.string.numerology_meaning_number_4)
                5 -> "$number - " + getString(R.string.numerology_meaning_number_5)
                6 -> "$number - " + getString(R.string.numerology_meaning_number_6)
                7 -> "$number - " + getString(R.string.numerology_meaning_number_7)
                8 -> "$number - " + getString(R.string.numerology_meaning_number_8)
                9 -> "$number - " + getString(R.string.numerology_meaning_number_9)
                11, 22, 33 -> "$number - " + getString(R.string.numerology_meaning_master_number)
                else -> ""
            }

        // For LIFEPATH this line shows the birth date in the device's long date format. Only
        // DESTINY gets a click listener that opens the name dialog.
        when (type) {
            NumerologyType.LIFEPATH -> {
                val dateFormat = DateFormat.getLongDateFormat(this)
                binding.descriptionTextview.text = dateFormat.format(data.dob.date)
            }
            NumerologyType.DESTINY -> {
                binding.descriptionTextview.text = "${data.name.normalized()} - " +
                        getString(R.string.not_full_name)
                // Each redraw sets this listener again with the current data, so after a rename
                // the dialog opens prefilled with the new name.
                binding.descriptionTextview.setOnClickListener {
                    showAlertToChangeFullName(type, data)
                }
            }
        }
    }

    /**
     * Shows a dialog with one text field, prefilled with the normalized current name. On confirm
     * it saves the name and redraws the screen with the destiny number computed from that name.
     */
    private fun showAlertToChangeFullName(type: NumerologyType, data: NumerologyData) {
        val alertDialog = MaterialAlertDialogBuilder(
            this,
            R.style.Dorromex_MaterialAlertDialog
        )
        alertDialog.setTitle(R.string.full_name_title)

        // Set up the input
        val input = EditText(this)
        // Marks the text as a person's name and capitalizes each word.
        input.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS

        // Set input value
        input.setText(data.name.normalized())
        input.setHint(R.string.full_name)

        //set cursor at the end
        input.setSelection(input.text.length)

        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Margins are given in pixels, in the order left, top, right, bottom.
        param.setMargins(24, 34, 24, 24)
        layout.addView(input, param)

        alertDialog.setView(layout)

        // Back or an outside tap closes the dialog with no change, just like Cancel.
        alertDialog.setCancelable(true)
        alertDialog.setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, _ ->
            dialog.cancel()
        }
        alertDialog.setPositiveButton(R.string.set_full_name) { _, _ ->
            val input = input.text.toString().normalized()
            if (input.isBlank())
                return@setPositiveButton
            // With a loaded friend chart, the name is saved to that chart by its id. With no chart
            // it is saved to the user.
            chart?.let {
                ChartRepository.updateFullName(
                    it.chart.id,
                    input,
                    this@NumerologyInfoActivity,
                    lifecycleScope
                )
            } ?: run {
                UserRepository.updateFullName(this@NumerologyInfoActivity, input)
            }
            // Recomputes the destiny number from the new name. The screen is then redrawn with new
            // NumerologyData that keeps the old date of birth.
            val destinyNumber = Numerology.getDestinyNumber(input)
            setInformation(destinyNumber, type, NumerologyData(input, data.dob))
            binding.contentSynastryTextView.text = ""
            addDescription(type, destinyNumber)
        }

        val dialog = alertDialog.create()
        dialog.show()
    }

    /**
     * Maps the type and number to a title and description pair of string resources. For example,
     * DESTINY with 22 gives the destiny title and description for 22. Numbers outside 1–9, 11, 22
     * and 33 give two empty strings.
     */
    private fun numberDescription(numerologyType: NumerologyType, number: Int): Pair<String, String> {
        return when (numerologyType) {
            // The LIFEPATH branch uses the life path string resources.
            NumerologyType.LIFEPATH -> when (number) {
                1 -> Pair(
                    getString(R.string.numerology_lifepath_title_number_1),
                    getString(R.string.numerology_lifepath_description_number_1)
                )
                2 -> Pair(
                    getString(R.string.numerology_lifepath_title_number_2),
                    getString(R.string.numerology_lifepath_description_number_2)
                )
                3 -> Pair(
                    getString(R.string.numerology_lifepath_title_number_3),
                    getString(R.string.numerology_lifepath_description_number_3)
                )
                4 -> Pair(
                    getString(R.string.numerology_lifepath_title_number_4),
                    getString(R.string.numerology_lifepath_description_number_4)
                )
                5 -> Pair(
                    getString(R.string.numerology_lifepath_title_number_5),
                    getString(R.string.numerology_lifepath_description_number_5)
                )
                6 -> Pair(
                    getString(R.string.numerology_lifepath_title_number_6),
                    getString(R.string.numerology_lifepath_description_number_6)
                )
                7 -> Pair(
                    getString(R.string.numerology_lifepath_title_number_7),
                    getString(R.string.numerology_lifepath_description_number_7)
                )
                8 -> Pair(
                    getString(R.string.numerology_lifepath_title_number_8),
                    getString(R.string.numerology_lifepath_description_number_8)
                )
                9 -> Pair(
                    getString(R.string.numerology_lifepath_title_number_9),
                    getString(R.string.numerology_lifepath_description_number_9)
                )
                11 -> Pair(
                    getString(R.string.numerology_lifepath_title_number_11),
                    getString(R.string.numerology_lifepath_description_number_11)
                )
                22 -> Pair(
                    getString(R.string.numerology_lifepath_title_number_22),
                    getString(R.string.numerology_lifepath_description_number_22)
                )
                33 -> Pair(
                    getString(R.string.numerology_lifepath_title_number_33),
                    getString(R.string.numerology_lifepath_description_number_33)
                )
                else -> Pair("", "")
            }
            // The DESTINY branch uses the destiny string resources.
            NumerologyType.DESTINY -> when (number) {
                1 -> Pair(
                    getString(R.string.numerology_destiny_title_number_1),
                    getString(R.string.numerology_destiny_description_number_1)
                )
                2 -> Pair(
                    getString(R.string.numerology_destiny_title_number_2),
                    getString(R.string.numerology_destiny_description_number_2)
                )
                3 -> Pair(
                    getString(R.string.numerology_destiny_title_number_3),
                    getString(R.string.numerology_destiny_description_number_3)
                )
                4 -> Pair(
                    getString(R.string.numerology_destiny_title_number_4),
                    getString(R.string.numerology_destiny_description_number_4)
                )
                5 -> Pair(
                    getString(R.string.numerology_destiny_title_number_5),
                    getString(R.string.numerology_destiny_description_number_5)
                )
                6 -> Pair(
                    getString(R.string.numerology_destiny_title_number_6),
                    getString(R.string.numerology_destiny_description_number_6)
                )
                7 -> Pair(
                    getString(R.string.numerology_destiny_title_number_7),
                    getString(R.string.numerology_destiny_description_number_7)
                )
                8 -> Pair(
                    getString(R.string.numerology_destiny_title_number_8),
                    getString(R.string.numerology_destiny_description_number_8)
                )
                9 -> Pair(
                    getString(R.string.numerology_destiny_title_number_9),
                    getString(R.string.numerology_destiny_description_number_9)
                )
                11 -> Pair(
                    getString(R.string.numerology_destiny_title_number_11),
                    getString(R.string.numerology_destiny_description_number_11)
                )
                22 -> Pair(
                    getString(R.string.numerology_destiny_title_number_22),
                    getString(R.string.numerology_destiny_description_number_22)
                )
                33 -> Pair(
                    getString(R.string.numerology_destiny_title_number_33),
                    getString(R.string.numerology_destiny_description_number_33)
                )
                else -> Pair("", "")
            }
        }
    }

    private fun addDescription(numerologyType: NumerologyType, number: Int) {
        // Destructures the pair into the title and the description text.
        val (aspectName, aspectDescription) = numberDescription(numerologyType, number)

        val formattedAspectNameTitle = SpannableString(aspectName)
        // Colors the whole title with colorAccent. With an empty title the span covers zero
        // characters.
        formattedAspectNameTitle.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            ), 0, aspectName.length, 0
        )
        // Also makes the title bold over its full length.
        formattedAspectNameTitle.setSpan(StyleSpan(Typeface.BOLD), 0, aspectName.length, 0)

        // Clears the body first, so repeated calls, such as after a rename, replace the text
        // instead of stacking it.
        binding.contentSynastryTextView.text = ""

        //add the aspect description
        binding.contentSynastryTextView.append(formattedAspectNameTitle)
        // A blank line separates the title from the description.
        binding.contentSynastryTextView.append("\n\n")
        binding.contentSynastryTextView.append(aspectDescription)

        //need to format the aspect description so that it's not closely lined together
        binding.contentSynastryTextView.append("\n\n")
    }

}
