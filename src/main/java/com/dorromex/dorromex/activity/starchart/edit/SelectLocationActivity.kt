/*
 * Lets the user choose a place and returns it to the calling screen as an activity result. Text
 * typed into the edit field goes to searchPlace, which queries PlaceSearchClient in the
 * background, then fills the list on the UI thread. Tapping a row passes its name and coordinates
 * to showLocation. showLocation stores selectedLocation and writes a label back into the field. A
 * TextWatcher toggles between the result list and the location button and clears selectedLocation
 * when the field is emptied. The finish button reads selectedLocation, while onActivityResult and
 * onRequestPermissionsResult feed settings, permission and map results back through
 * PermissionHelper or showLocation.
 */
package com.dorromex.dorromex.activity.starchart.edit

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.common.core.ViewIds
import app.common.core.adapter.LocationListAdapter
import app.common.core.model.PlaceLocation
import app.common.core.model.PlaceSearchClient
import app.common.core.util.KeyboardUtils
import app.common.core.util.PermissionHelper
import app.common.core.util.ProgressBarSetup
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.map.MapLatLng
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar
import ui.toast.widget.ToastUtils

class SelectLocationActivity : AppCompatActivity() {
    /**
     * Stays null until showLocation runs. It is reset to null only when the field becomes empty,
     * so editing the text to something else keeps the last selection.
     */
    var selectedLocation: PlaceLocation? = null

    private val permissionHelper = PermissionHelper(this)

    private fun searchPlace() {
        val localEditText = findViewById<EditText>(ViewIds.local_edittext)

        val locationString = localEditText.text.toString().trim()
        // Text made only of spaces trims to empty, so it shows the warning and sends no request.
        if (locationString.isEmpty()) {
            ToastUtils.warning(
                this,
                getString(R.string.type_pob_error),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        val loadingIndicator = findViewById<SmoothProgressBar>(ViewIds.loading_indicator)
        // The indicator is started before the request and stopped inside the callback, so it stops
        // on both the error and the data path.
        loadingIndicator.progressiveStart()

        PlaceSearchClient.search(locationString) { data, e ->
            runOnUiThread {
                loadingIndicator.progressiveStop()
                when {
                    // An error wins over any data. If the error has no localized message, nothing
                    // is shown apart from the indicator stopping.
                    e != null -> {
                        e.localizedMessage?.let {
                            ToastUtils.error(this, it, Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                    data != null -> {
                        //Populate location list
                        val listView = findViewById<ListView>(ViewIds.location_listview)
                        listView.visibility = View.VISIBLE
                        listView.adapter = LocationListAdapter(this, data)
                        // The listener captures this search's data, so a tapped position indexes
                        // the same list the adapter was built from.
                        findViewById<ListView>(ViewIds.location_listview).onItemClickListener =
                            object : AdapterView.OnItemClickListener {
                                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                    data[position].let {

                                        // A result with name "Paris", region "Ile-de-France" and
                                        // country "France" gives the label "Paris, Ile-de-France,
                                        // France".
                                        val locationString = listOf(it.name(), it.region(), it.country()).joinToString(", ")
                                        showLocation(locationString, it.latitude(), it.longitude())
                                    }
                                }

                            }

                    }
                }
            }
        }


    }

    private fun showLocation(locationString: String?, lat: Double, lng: Double) {
        //Clear Focus
        findViewById<EditText>(ViewIds.local_edittext).clearFocus()

        //Set Location Data
        selectedLocation = PlaceLocation(locationString, lat, lng)


        // Setting the text fires the TextWatcher. Because the text is not empty, the list stays
        // visible and selectedLocation, assigned just above, is kept.
        if (locationString != null) {
            findViewById<EditText>(ViewIds.local_edittext).setText(locationString)
        } else {
            // With no name, the coordinates become the label: 48.85661 and 2.35222 give "48.8566
            // 2.3522".
            val latString = "%.4f".format(lat)
            val lngString = "%.4f".format(lng)
            findViewById<EditText>(ViewIds.local_edittext).setText("$latString $lngString")
        }


        //Green flash
        ObjectAnimator.ofInt(
            findViewById<EditText>(ViewIds.local_edittext),
            "textColor",
            Color.WHITE,
            Color.parseColor("#24975E"),
            Color.WHITE
        ).apply {
            duration = 500
            // ArgbEvaluator blends each colour channel separately. Without it, the int animation
            // would step through unrelated colours between white and green.
            setEvaluator(ArgbEvaluator())
            repeatMode = ValueAnimator.REVERSE
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_location)

        //Setup Progress Bar
        val progressBar = findViewById<SmoothProgressBar>(ViewIds.loading_indicator)
        ProgressBarSetup.setUp(progressBar)



        //Search when the keyboard search action is pressed
        findViewById<EditText>(ViewIds.local_edittext).setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard is hidden and focus cleared before searching, so the result list is
                // not covered.
                KeyboardUtils.hideKeyboard(this, findViewById<EditText>(ViewIds.local_edittext))
                findViewById<EditText>(ViewIds.local_edittext).clearFocus()
                searchPlace()
            }
            // Returning false leaves the editor's default handling of the action in place.
            false
        })

        //Listen for text entry
        findViewById<EditText>(ViewIds.local_edittext).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An emptied field drops the selection, hides the list, shows the location button
                // and swaps in an empty adapter so old results are gone.
                if (s != null && s.length == 0) {

                    this@SelectLocationActivity.selectedLocation = null

                    findViewById<ListView>(ViewIds.location_listview).visibility = View.GONE
                    findViewById<Button>(ViewIds.select_location_button).visibility = View.VISIBLE
                    findViewById<ListView>(ViewIds.location_listview).adapter = LocationListAdapter(this@SelectLocationActivity, listOf())
                } else {
                    // Any non-empty text, including text set by showLocation, hides the location
                    // button.
                    findViewById<ListView>(ViewIds.location_listview).visibility = View.VISIBLE
                    findViewById<Button>(ViewIds.select_location_button).visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })



        findViewById<Button>(ViewIds.select_location_button).setOnClickListener {
            // A location request is made only when checkLocationSettings returns true.
            if (permissionHelper.checkLocationSettings()) {
                permissionHelper.requestLocation()
            }
        }

        findViewById<Button>(ViewIds.finishButton).setOnClickListener {

            // There are three outcomes. A selection returns RESULT_OK with the "location" extra.
            // Text without a selection starts a search instead of finishing. An empty field
            // returns RESULT_CANCELED.
            if (selectedLocation != null) {
                val data = Intent()
                data.putExtra("location", selectedLocation)
                setResult(RESULT_OK, data)
                finish()
            } else {
                if (findViewById<EditText>(ViewIds.local_edittext).text.isNotEmpty()) {
                    searchPlace()
                } else {
                    val data = Intent()
                    setResult(RESULT_CANCELED, data)
                    finish()
                }
            }
        }
    }

    //GPS Intents
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // On return from the settings screen, the location is fetched if permission is held,
        // otherwise it is requested again.
        if (requestCode == permissionHelper.settingsRequestCode()) {

            if (permissionHelper.isPermissionGranted()) {
                permissionHelper.fetchLocation()
            } else {
                permissionHelper.requestLocation()
            }

        } else if (requestCode == 9000) {
            // A RESULT_OK from request code 9000 is read as a MapLatLng from the "latlng" extra. A
            // missing or differently typed extra is ignored by the safe cast.
            if (resultCode == RESULT_OK) {
                val latlng = data?.getSerializableExtra("latlng") as? MapLatLng
                latlng?.let {
                    showLocation(null, it.latitude(), it.longitude())
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The flag is reset before the code check, so any other request code leaves the permission
        // marked as not granted.
        permissionHelper.setPermissionGranted(false)

        if (requestCode == permissionHelper.permissionRequestCode()) {

            // Only the first grant result is checked. An empty array counts as denied.
            permissionHelper.setPermissionGranted(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)

        }
    }

}
