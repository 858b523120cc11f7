/*
 * Lets the user choose a Place and returns it to the caller as a Gson JSON string under
 * SELECTED_POB. The user can type a query, which is searched through PlacesRepository after a 4
 * second pause, or immediately on the keyboard's search action or the next button, and then tap a
 * row in the result list. The user can also pick a point in LocationPickerActivity. Two jobs share
 * the search work: delayJob holds the pending timer and searchJob the running request. Along with
 * queryWithResponse and selectedPlace, they decide whether a new request is started. Contract
 * parses the returned extra back into a Place.
 */
package com.dorromex.dorromex.activity.places

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.Place
import com.dorromex.dorromex.api.PlacesRepository
import com.dorromex.dorromex.databinding.ActivityPobSelectionBinding
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.LocationPermissionUtil
import com.dorromex.dorromex.utils.hideSoftKeyboard
import com.dorromex.dorromex.utils.lightVibration
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PobSelectionActivity: AppCompatActivity() {

    lateinit var binding: ActivityPobSelectionBinding

    var queryWithResponse: String? = null
    /**
     * The setter keeps the next button in step with the selection: any non-null place enables it
     * and null disables it.
     */
    var selectedPlace: Place? = null
        set(value) {
            field = value
            enableNextButton(value != null)
        }
    var isSearching = false
    private var locationPermission = LocationPermissionUtil(this)
    /**
     * The picker hands back coordinates. These become a Place with empty text fields, and the
     * result is finished through the next button's listener.
     */
    private val locationPickerContract = registerForActivityResult(
        LocationPickerActivity.Contract()
    ) {
        if (it != null) {
            selectedPlace = Place("", "", "", it.latitude, it.longitude)
            setResult(Activity.RESULT_OK,
                Intent().putExtra(SELECTED_POB, Gson().toJson(selectedPlace)))
            // callOnClick runs the next listener directly. Because selectedPlace was just set,
            // that listener sets the same result and calls finish().
            binding.nextButton.callOnClick()
        }
    }
    /**
     * Pending 4 second timer for the automatic search. It is cancelled whenever the text changes
     * again or an explicit search starts.
     */
    private var delayJob: Job? = null
    /**
     * Running request. It is cancelled before any new search is scheduled or started, so that only
     * the latest query normally reaches the list.
     */
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPobSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCallbacks()

        // Show keyboard automatically for convenience
        binding.localEdittext.requestFocus()
        // Shows the keyboard 100 ms after requestFocus rather than calling showSoftInput directly.
        binding.localEdittext.postDelayed(
            {
                val imm: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.localEdittext, InputMethodManager.SHOW_IMPLICIT)
            },
            100
        )

    }

    private fun setCallbacks() {
        binding.closeButton.setOnClickListener { finish() }
        // when the user clicks Enter look for the input location
        binding.localEdittext.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(binding.localEdittext)
                lookForCity()
            }
            // Returning false leaves the action to the default editor handling as well.
            false
        }
        // add 4 secs delay to update contents dynamically without pressing Enter
        binding.localEdittext.addTextChangedListener(object : TextWatcher {
            // Each keystroke drops the current selection and results and restarts the timer. For
            // example, typing "R", "Ro", "Rom" leaves only the search for "Rom" pending.
            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                // user might go back and modify something, disable results
                selectedPlace = null
                // reset info
                queryWithResponse = null
                binding.locationListview.visibility = GONE
                updateRecyclerView(listOf(), -1)

                // Text cleared to empty brings back the picker button and city text and stops both
                // jobs, so no stale search fills the list.
                if (str != null && str.isNotEmpty()) {
                    binding.selectLocationButton.visibility = GONE
                    binding.cityTextview.visibility = GONE
                    automaticallySearchForPlace()
                } else {
                    binding.selectLocationButton.visibility = VISIBLE
                    binding.cityTextview.visibility = VISIBLE
                    delayJob?.cancel()
                    searchJob?.cancel()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.selectLocationButton.setOnClickListener {
            if(locationPermission.checkMapsService()){
                locationPermission.getLocationPermission()
            }
        }
        // Needed at start because selectedPlace begins null and its setter has not run yet.
        enableNextButton(false)
        binding.nextButton.setOnClickListener { view ->
            // hide the keyboard by default
            hideSoftKeyboard(binding.localEdittext)
            binding.localEdittext.clearFocus()
            // Normally this should not happen, but you never know, the button is disabled
            // but let's check if we have retrieved the city data
            if (selectedPlace != null) {
                view.lightVibration()
                setResult(Activity.RESULT_OK,
                    Intent().putExtra(SELECTED_POB, Gson().toJson(selectedPlace)))
                finish()
            } else {
                // it can happen the servers have not replied the query because it was too quick
                // OR
                // the user has selected an empty field
                if (binding.localEdittext.text.isEmpty()) {
                    // let's show an error animation
                    val shake =
                        AnimationUtils.loadAnimation(this, R.anim.shake)
                    binding.localEdittext.startAnimation(shake)
                } else {
                    // normally, this should be possible ONLY if the search has not finished
                    // in time, so let's call the search (again) right now!
                    if(binding.localEdittext.text.isNotEmpty()) lookForCity()
                }
            }
        }

        binding.selectLocationButton.setOnClickListener { locationPickerContract.launch(null) }
    }

    private fun lookForCity() {
        // Explicit search. Unlike the automatic path, it tells the user with a toast why nothing
        // happens.
        if (!ConnectionState.isOnline(this@PobSelectionActivity)) {
            Toasty.error(this, getString(R.string.not_connected), Toasty.LENGTH_SHORT).show()
            return
        }
        val query = binding.localEdittext.text.toString().trim()
        if (query.isEmpty()) {
            Toasty.info(this, getString(R.string.type_pob_error), Toasty.LENGTH_LONG).show()
        } else if(queryWithResponse == query && selectedPlace == null) {
            Toasty.info(this, getString(R.string.pob_select_from_list), Toasty.LENGTH_LONG)
                .show()
        } else {
            binding.loadingIndicator.show()
            isSearching = true
            delayJob?.cancel()
            searchJob?.cancel()
            startSearchJob(query)
        }
    }

    /**
     * Automatic search returns silently when offline, when the text is empty, or when the query
     * was already answered without a selection.
     */
    private fun automaticallySearchForPlace() {
        if (!ConnectionState.isOnline(this@PobSelectionActivity)) return
        val query = binding.localEdittext.text.toString().trim()
        if (query.isEmpty()) return
        else if(queryWithResponse == query && selectedPlace == null) return
        // cancel any old timer job
        delayJob?.cancel()
        searchJob?.cancel()
        // launch a new timer job
        delayJob = lifecycleScope.launch {
            // Any keystroke within these 4 seconds cancels this job through onTextChanged, so the
            // search runs only after typing pauses.
            delay(4_000)
            withContext(Dispatchers.Main) {
                isSearching = true
                startSearchJob(query)
            }
        }
    }

    /**
     * Does not cancel an earlier searchJob itself. Both callers cancel the old jobs before calling
     * it, and it then replaces searchJob with the new request.
     */
    fun startSearchJob(query: String) {
        binding.loadingIndicator.show()
        binding.localEdittext.clearFocus()
        searchJob = lifecycleScope.launch {
            try {
                val response = PlacesRepository.getPlaces(query)
                withContext(Dispatchers.Main) {
                    // A null body is handed to ErrorHandler together with the response. A non-null
                    // body counts as an answer even when the list is empty.
                    if (response.body() != null) {
                        // Recorded before the empty check, so retrying the same query with no
                        // results yields the "select from list" toast rather than a new request.
                        queryWithResponse = query
                        val places = response.body()!!
                        if (places.isEmpty()) {
                            Toasty.warning(
                                this@PobSelectionActivity,
                                getString(R.string.pob_no_results), Toasty.LENGTH_LONG
                            ).show()
                        } else {
                            hideSoftKeyboard(binding.localEdittext)
                            binding.locationListview.visibility = VISIBLE
                            // -1 means no row is highlighted.
                            updateRecyclerView(places, -1)
                        }
                    } else {
                        ErrorHandler.showError(this@PobSelectionActivity, response)
                    }
                }
            } catch (error: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler.showError(this@PobSelectionActivity, error)
                }
            } finally {
                // Clears the searching state and the loading indicator after success, failure and
                // cancellation, unless a newer search is already running.
                val thisJob = coroutineContext[Job]
                withContext(NonCancellable + Dispatchers.Main) {
                    val current = searchJob
                    // Identity check. Suppose search A is cancelled because B started: searchJob
                    // then points to the active B, so A's finally leaves the indicator for B to
                    // hide.
                    if (current == null || current === thisJob || !current.isActive) {
                        isSearching = false
                        binding.loadingIndicator.hide()
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the adapter on every call. A tap re-creates it with the tapped index so that row
     * shows as selected.
     */
    fun updateRecyclerView(places: List<Place>, selectedIndex: Int) {
        binding.locationListview.adapter = LocationAdapter(places, selectedIndex,
            object: LocationListInterface {
                override fun onLocationClick(place: Place, index: Int) {
                    selectPlace(place)
                    updateRecyclerView(places, index)
                }
            })
    }

    private fun selectPlace(place: Place) {
        selectedPlace = place
        binding.localEdittext.clearFocus()
    }

    /**
     * A disabled button is drawn at half opacity.
     */
    private fun enableNextButton(value: Boolean) {
        binding.nextButton.isEnabled = value
        binding.nextButton.alpha = if (value) 1f else 0.5f
    }

    companion object {
        const val SELECTED_POB = "SELECTED_POB"
    }

    /**
     * Launches the activity with the input ignored. The result is read only from the SELECTED_POB
     * extra.
     */
    class Contract: ActivityResultContract<String?, Place?>() {
        override fun createIntent(context: Context, input: String?): Intent {
            return Intent(context, PobSelectionActivity::class.java)
        }

        /**
         * resultCode is not checked. If the close button finishes without a result, the intent is
         * null and null is returned.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Place? {
            val placeGsonString = intent?.getStringExtra(SELECTED_POB)
            return if (placeGsonString != null) {
                // Decodes the JSON written by setResult back into a Place.
                return Gson().fromJson(placeGsonString, Place::class.java)
            } else null
        }
    }
}
