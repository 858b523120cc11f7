/*
 * Lets the user create or edit a star chart's moment, place, labels, display options and visual
 * style, then returns it to the caller. onCreate reads an optional "currentStarChart" extra: when
 * present, it fills the fields and the shared state from that chart and blocks location changes;
 * when absent, it sets defaults. The date and time pickers, the location sub-activity and the
 * style radio callbacks each write selectedDate, selectedTime, location or style. saveChart reads
 * that state once hasRequiredFields passes and returns a new StarChartData as the "starChart"
 * extra with RESULT_OK.
 */
package com.dorromex.dorromex.activity.starchart.edit

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.starchart.StarChartData

import app.shared.core.ViewIds
import app.shared.core.user.User
import app.shared.core.common.DateTimePickers
import app.shared.core.common.PlaceLocation
import app.shared.core.date.ChartDate
import app.shared.core.date.ChartDateConverter

import widget.toast.util.ToastUtils

import org.joda.time.DateTime

/**
 * Holds the editor state between user actions; nothing is written back to the caller until
 * saveChart or the home action ends the activity.
 */
class EditStarChartActivity : AppCompatActivity() {

    private lateinit var user: User

    /**
     * Null means a new chart is being created; otherwise it is the chart being edited, and its id
     * is carried into the saved copy.
     */
    private var starChart: StarChartData? = null
    /**
     * Date and time are picked separately and stay null until picked or seeded from an existing
     * chart; saveChart combines the two.
     */
    private var selectedDate: DateTime? = null
    private var selectedTime: DateTime? = null
    private var location: PlaceLocation? = null
    /**
     * This default matches the purple block radio button that onCreate checks for a new chart, so
     * the visible choice and the saved style agree.
     */
    private var style: String = "1-b-dorromex"

    private fun saveChart() {
        // If date, time or location is still unset, a warning is shown and the activity stays
        // open; no result is set.
        if (!hasRequiredFields()) {
            ToastUtils.warning(this, getString(R.string.star_chart_fill_info_warning), Toast.LENGTH_LONG).show()
            return
        }

        // The guard above ensures selectedDate and selectedTime are non-null here, so these
        // non-null assertions cannot throw.
        val date = selectedDate!!.T(selectedTime!!.t())
            .V(selectedTime!!.v())
            .Y(0)
            .n()
        val title = findViewById<EditText>(ViewIds.title_editText).text.toString().trim()
        val latitude = location!!.latitude
        val longitude = location!!.longitude
        // An empty field is stored as null. The emptiness check runs before trimming, so a field
        // holding only spaces is saved as an empty string, not null.
        val name = if (findViewById<EditText>(ViewIds.name_editText).text.isEmpty()) null
        else findViewById<EditText>(ViewIds.name_editText).text.toString().trim()
        val locationName =
            if (findViewById<EditText>(ViewIds.location_text_editText).text.isEmpty()) null
            else findViewById<EditText>(ViewIds.location_text_editText).text.toString().trim()
        val showTime = findViewById<CheckBox>(ViewIds.display_time_checkbox).isChecked
        val showConstellationNames = findViewById<CheckBox>(ViewIds.constellation_names_checkbox).isChecked
        val showConstellationLines = findViewById<CheckBox>(ViewIds.constellation_lines_checkbox).isChecked
        val showGraticulate = findViewById<CheckBox>(ViewIds.graticulate_checkbox).isChecked
        // The ecliptic checkbox is hidden in onCreate but is still read here. An edited chart
        // keeps its stored value; a new chart gets the unchecked default.
        val showEcliptic = findViewById<CheckBox>(ViewIds.ecliptic_checkbox).isChecked

        // The chart is rebuilt rather than mutated. Reusing starChart?.id keeps an edited chart's
        // identity, while a new chart gets a null id. The place name comes from the selected
        // location, and the free-text location field is passed separately as locationName. Only
        // year, month, day, hour and minute survive the ChartDate conversion.
        starChart = StarChartData(
            starChart?.id,
            ChartDateConverter.fromDate(date).let { ChartDate(it.year, it.month, it.day, it.hour, it.minute) },
            location?.name,
            latitude,
            longitude,
            null,
            showTime,
            showConstellationNames,
            showConstellationLines,
            showGraticulate,
            showEcliptic,
            style,
            title,
            name,
            locationName,
            false,
            null,
            null,
            null,
        )

        val i = Intent()
        i.putExtra("starChart", starChart)
        setResult(RESULT_OK, i)
        finish()
    }

    /**
     * Maps a radio button id to a style string. Ids not listed, including -1 when a group has
     * nothing checked, leave style unchanged. The reverse mapping in onCreate must be kept in sync
     * with this one.
     */
    private fun applyStyleId(id: Int) {
        when (id) {
            R.id.style_block_blue_button -> style = "1-b-blue"
            R.id.style_block_green_button -> style = "1-b-green"
            R.id.style_block_purple_button -> style = "1-b-dorromex"
            R.id.style_block_pink_button -> style = "1-b-pink"
            R.id.style_block_black_button -> style = "1-b-black"
            R.id.style_light_purple_button -> style = "1-l-dorromex"
            R.id.style_light_blue_button -> style = "1-l-blue"
            R.id.style_light_green_button -> style = "1-l-green"
            R.id.style_light_pink_button -> style = "1-l-pink"
            R.id.style_light_black_button -> style = "1-l-black"

            R.id.style_arcs -> style = "3-dorromex"
            R.id.style_tree_of_life -> style = "4-dorromex"
            R.id.style_nasa -> style = "2-dorromex"
        }
    }

    private fun startLocationActivity() {
        val intent = Intent(this, SelectLocationActivity::class.java)
        // Request code 300 must match the check in onActivityResult.
        startActivityForResult(intent, 300)
    }

    private fun hasRequiredFields(): Boolean {
        return (selectedDate != null && selectedTime != null && location != null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only when the result carries a PlaceLocation under "location". A result without
        // that extra, such as a cancel, keeps the previous location.
        if (requestCode == 300) {
            val location = data?.getSerializableExtra("location") as? PlaceLocation
            if (location != null) {
                this.location = location
                this.starChart?.latitude = location!!.latitude
                this.starChart?.longitude = location!!.longitude
                // Coordinates are rounded to four decimals, so 48.85661 and 2.35222 show as
                // "48.8566 2.3522". Formatting follows the default locale, so the decimal
                // separator can be a comma.
                val latitudeFormatted = "%.4f".format(location.latitude)
                val longitudeFormatted = "%.4f".format(location.longitude)
                val formatted = "$latitudeFormatted $longitudeFormatted"
                findViewById<Button>(ViewIds.selectLocationButton).text = formatted
                // Replaces any custom text in the location field with the new place's name.
                findViewById<EditText>(ViewIds.location_text_editText).setText(location.name)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_star_chart_edit)

        findViewById<CheckBox>(ViewIds.ecliptic_checkbox).visibility = View.GONE

        // The non-null assertion throws if there is no current user.
        user = User.current()!!

        @Suppress("DEPRECATION")
        starChart = intent.getSerializableExtra("currentStarChart") as? StarChartData

        // Only a new chart can pick a location; for an existing chart, tapping the button shows an
        // error toast instead.
        findViewById<Button>(ViewIds.selectLocationButton).setOnClickListener {
            if (starChart == null) {
                startLocationActivity()
            } else {
                ToastUtils.error(
                    this,
                    getString(R.string.star_chart_cant_change_location),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        if (starChart == null) {
            // Defaults for a new chart: the user's name, time, constellation lines and names
            // shown, and the purple block style.
            findViewById<EditText>(ViewIds.name_editText).setText(user.name)
            findViewById<CheckBox>(ViewIds.display_time_checkbox).setChecked(true)
            findViewById<CheckBox>(ViewIds.constellation_lines_checkbox).setChecked(true)
            findViewById<CheckBox>(ViewIds.constellation_names_checkbox).setChecked(true)
            findViewById<RadioButton>(ViewIds.style_block_purple_button).setChecked(true)
        }

        if (starChart != null) {
            // Both selectedDate and selectedTime are seeded from the same stored timestamp, so
            // saving without re-picking keeps the original moment, truncated to the minute by
            // saveChart.
            val date = DateTime(starChart!!.timeStamp.toDate())
            Log.e("Starchart", starChart!!.timeStamp.toDate().toString())
            Log.e("Starchart", date.toString())
            selectedDate = DateTime(date)
            selectedTime = DateTime(date)

            location = PlaceLocation(
                starChart!!.placeName,
                starChart!!.latitude,
                starChart!!.longitude,
            )

            // The device's locale date and time formats are used here. A freshly picked date is
            // shown with DateUtils instead, so the two displays can look different.
            val dateFormat = DateFormat.getDateFormat(this)
            findViewById<TextView>(ViewIds.date_textview).text =
                dateFormat.format(starChart!!.timeStamp.toDate())

            val timeFormat = DateFormat.getTimeFormat(this)
            findViewById<TextView>(ViewIds.time_textview).text =
                timeFormat.format(starChart!!.timeStamp.toDate())

            findViewById<EditText>(ViewIds.title_editText).setText(starChart!!.title)
            findViewById<EditText>(ViewIds.name_editText).setText(starChart!!.name)
            findViewById<EditText>(ViewIds.location_text_editText).setText(starChart!!.locationText)

            val latitudeFormatted = "%.4f".format(starChart!!.latitude)
            val longitudeFormatted = "%.4f".format(starChart!!.longitude)
            val formatted = "$latitudeFormatted $longitudeFormatted"

            findViewById<Button>(ViewIds.selectLocationButton).text = formatted

            // A stored style that matches no case leaves every radio unchecked, but the string is
            // kept and saved again unchanged.
            style = starChart!!.style
            when (style) {
                "1-b-blue" -> findViewById<RadioButton>(ViewIds.style_block_blue_button).setChecked(true)
                "1-b-green" -> findViewById<RadioButton>(ViewIds.style_block_green_button).setChecked(true)
                "1-b-dorromex" -> findViewById<RadioButton>(ViewIds.style_block_purple_button).setChecked(true)
                "1-b-pink" -> findViewById<RadioButton>(ViewIds.style_block_pink_button).setChecked(true)
                "1-b-black" -> findViewById<RadioButton>(ViewIds.style_block_black_button).setChecked(true)
                "1-l-dorromex" -> findViewById<RadioButton>(ViewIds.style_light_purple_button).setChecked(true)
                "1-l-blue" -> findViewById<RadioButton>(ViewIds.style_light_blue_button).setChecked(true)
                "1-l-green" -> findViewById<RadioButton>(ViewIds.style_light_green_button).setChecked(true)
                "1-l-pink" -> findViewById<RadioButton>(ViewIds.style_light_pink_button).setChecked(true)
                "1-l-black" -> findViewById<RadioButton>(ViewIds.style_light_black_button).setChecked(true)
                "3-dorromex" -> findViewById<RadioButton>(ViewIds.style_arcs).setChecked(true)
                "4-dorromex" -> findViewById<RadioButton>(ViewIds.style_tree_of_life).setChecked(true)
                "2-dorromex" -> findViewById<RadioButton>(ViewIds.style_nasa).setChecked(true)
            }

            findViewById<CheckBox>(ViewIds.display_time_checkbox).isChecked = starChart!!.showTime
            findViewById<CheckBox>(ViewIds.constellation_names_checkbox).isChecked =
                starChart!!.showConstellationNames
            findViewById<CheckBox>(ViewIds.constellation_lines_checkbox).isChecked =
                starChart!!.showConstellationLines
            findViewById<CheckBox>(ViewIds.graticulate_checkbox).isChecked = starChart!!.showGraticulate
            findViewById<CheckBox>(ViewIds.ecliptic_checkbox).isChecked = starChart!!.showEcliptic
        }

        // The picker always opens on the existing chart's timestamp, or on 1 January 2000 at
        // midnight for a new chart. It ignores any date picked earlier in this session.
        findViewById<View>(ViewIds.date_textview).setOnClickListener{
            DateTimePickers.pickDate(
                DateTime(
                    starChart?.let{ DateTime(it.timeStamp.toDate()) }
                        ?: DateTime()
                            .withDate(2000, 1, 1)
                            .withTime(0, 0, 0, 0)
                ),
                this
            ){ dateTime, _ ->
                dateTime.p()
                selectedDate = dateTime
                // The flags give an abbreviated date, for example "Jan 1, 2000" in an English
                // locale.
                findViewById<TextView>(ViewIds.date_textview).text = DateUtils.formatDateTime(
                    this,
                    selectedDate!!.h(),
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL
                )
            }
        }

        findViewById<View>(ViewIds.time_textview).setOnClickListener{
            // The picker supplies its own formatted text, so the label follows the picker's format
            // rather than this activity's.
            DateTimePickers.pickTime(this){ dateTime, formattedTime ->
                findViewById<TextView>(ViewIds.time_textview).text = formattedTime
                dateTime.p()
                selectedTime = dateTime
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.chart_edit_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // saveChart either finishes with a result or only shows a warning, so the activity can
        // remain open after this action.
        if (id == R.id.action_finish) {
            saveChart()
        } else if (id == android.R.id.home) {
            // Backing out returns RESULT_CANCELED with no data, so all edits are discarded.
            setResult(RESULT_CANCELED)
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The style buttons are split across three radio groups. Clearing the other two groups keeps
     * at most one style checked overall before this group's checked button is mapped to a style.
     */
    fun selectedStyle1(view: View) {
        findViewById<RadioGroup>(ViewIds.style_radioGroup2).clearCheck()
        findViewById<RadioGroup>(ViewIds.style_radioGroup3).clearCheck()

        val radioGroup = findViewById<RadioGroup>(ViewIds.style_radioGroup1)
        applyStyleId(radioGroup.checkedRadioButtonId)
    }

    /**
     * Same as selectedStyle1, with the second group as the source of the choice.
     */
    fun selectedStyle2(view: View) {
        findViewById<RadioGroup>(ViewIds.style_radioGroup1).clearCheck()
        findViewById<RadioGroup>(ViewIds.style_radioGroup3).clearCheck()

        val radioGroup = findViewById<RadioGroup>(ViewIds.style_radioGroup2)
        applyStyleId(radioGroup.checkedRadioButtonId)
    }

    /**
     * Same as selectedStyle1, with the third group as the source of the choice.
     */
    fun selectedStyle3(view: View) {
        findViewById<RadioGroup>(ViewIds.style_radioGroup1).clearCheck()
        findViewById<RadioGroup>(ViewIds.style_radioGroup2).clearCheck()

        val radioGroup = findViewById<RadioGroup>(ViewIds.style_radioGroup3)
        applyStyleId(radioGroup.checkedRadioButtonId)
    }
}
