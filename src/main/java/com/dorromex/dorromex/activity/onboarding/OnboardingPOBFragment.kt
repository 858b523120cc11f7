/*
 * Lets a person enter a place of birth during onboarding, either by typing a query that is
 * searched through PlacesRepository or by picking a point on a map. Text edits clear any earlier
 * choice and results, then start a search that waits 4 seconds after the last edit; the keyboard
 * search action and the next button search at once. delayJob, searchJob, queryWithResponse and
 * selectedPlace are the shared state that keeps only the newest search in charge and the next
 * button in step with the choice. A chosen place is written to OnboardingData.place, and the next
 * button then tells OnboardingActivity to show its loading page and call searchInfo.
 */
package com.dorromex.dorromex.activity.onboarding

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.places.LocationAdapter
import com.dorromex.dorromex.activity.places.LocationListInterface
import com.dorromex.dorromex.activity.places.LocationPickerActivity
import com.dorromex.dorromex.activity.places.LocationPickerResult
import com.dorromex.dorromex.api.Place
import com.dorromex.dorromex.api.PlacesRepository
import com.dorromex.dorromex.databinding.FragmentOnboardingPobBinding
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

class OnboardingPOBFragment : Fragment(R.layout.fragment_onboarding_pob) {

    lateinit var binding: FragmentOnboardingPobBinding
    /**
     * When true, the close button is hidden and the user instruction is shown; when false, close
     * finishes the activity and the instruction uses the person's first name.
     */
    private var isForUser: Boolean = true

    /**
     * Pending 4-second wait before an automatic search; it is cancelled and replaced on each edit.
     */
    private var delayJob: Job? = null
    /**
     * Running places request; callers cancel it before starting another, so only the latest query
     * can fill the list.
     */
    private var searchJob: Job? = null
    var isSearching = false
    /**
     * Last trimmed query that returned a non-null body, even an empty one; it blocks repeating the
     * same search while nothing is selected and is cleared on every edit.
     */
    var queryWithResponse: String? = null
    var selectedPlace: Place? = null
        set(value) {
            // Keeps the next button in step with the choice: null disables it, any place enables
            // it.
            field = value
            this.enableNextButton(value != null)
        }

    private var locationPermission: LocationPermissionUtil? = null

    private val locationPickerContract = registerForActivityResult(
        LocationPickerActivity.Contract()
    ) { result: LocationPickerResult? ->
        result?.let {
            // The user picked a point on the map — set it as the selected place and
            // auto-advance by tapping the next button.
            selectedPlace = Place("", "", "", it.latitude, it.longitude)
            // The map point is stored as a place with empty text fields, only coordinates.
            OnboardingData.place = selectedPlace
            // Runs the next button's listener directly; selectedPlace is non-null here, so it
            // advances to the loading page.
            binding.proximoButton.callOnClick()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOnboardingPobBinding.bind(view)

        // With no arguments bundle the fragment is for the user (true); with a bundle that lacks
        // the key the default false applies.
        isForUser = arguments?.getBoolean("KEY_IS_FOR_USER", false) ?: true

        locationPermission = LocationPermissionUtil(requireActivity(), this)

        if (isForUser) {
            binding.closeButton.visibility = View.INVISIBLE

            binding.instructionTextView.text =
                getString(R.string.onboarding_instruction_user_pob)
        } else {
            binding.closeButton.setOnClickListener {
                requireActivity().finish()
            }

            // Takes only the first space-separated word, so a three-word full name shows just its
            // first word; a null full name gives an empty string.
            val name = OnboardingData.fullName?.split(" ")?.firstOrNull() ?: ""

            binding.instructionTextView.text = String.format(
                getString(R.string.onboarding_instruction_chart_pob), name
            )
        }

        binding.localEdittext.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                requireActivity().hideSoftKeyboard(binding.localEdittext)
                lookForCity()
            }

            // Returning false leaves the editor action unconsumed, so default handling still
            // follows the search.
            return@setOnEditorActionListener false
        }

        binding.localEdittext.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit invalidates the earlier choice and results: the next button is disabled
                // and the list is emptied and hidden.
                selectedPlace = null
                queryWithResponse = null
                binding.locationListview.visibility = View.GONE
                updateRecyclerView(listOf(), selectedPosition = -1)

                if (s.isNullOrEmpty()) {
                    binding.selectLocationButton.visibility = View.VISIBLE
                    binding.cityTextview.visibility = View.VISIBLE

                    // Clearing the text cancels both jobs, so a late response cannot reopen the
                    // list for text that is gone.
                    delayJob?.cancel()
                    searchJob?.cancel()
                } else {
                    binding.selectLocationButton.visibility = View.GONE
                    binding.cityTextview.visibility = View.GONE
                    automaticallySearchForPlace()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.selectLocationButton.setOnClickListener {
            if (locationPermission!!.checkMapsService()) {
                locationPermission!!.getLocationPermission()
            }
        }

        // The setter does not run for the initial null value, so the disabled state is set here.
        enableNextButton(false)

        binding.proximoButton.setOnClickListener {
            requireActivity().hideSoftKeyboard(binding.localEdittext)
            binding.localEdittext.clearFocus()

            // The casts assume the host activity is OnboardingActivity; any other host throws.
            if (selectedPlace != null) {
                it.lightVibration()
                (requireActivity() as OnboardingActivity)
                    .nextPage(OnboardingActivity.OnboardingPage.LOADING)

                (requireActivity() as OnboardingActivity).searchInfo()
            } else {
                // An empty field shakes as a hint; typed text starts an immediate search instead
                // of waiting.
                if (binding.localEdittext.text.isEmpty()) {
                    val shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake)
                    binding.localEdittext.startAnimation(shakeAnimation)
                } else if (binding.localEdittext.text.isNotEmpty()) {
                    lookForCity()
                }
            }
        }

        binding.selectLocationButton.setOnClickListener {
            locationPickerContract.launch(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Coming back from the GPS request opens the map picker if permission is already granted,
        // otherwise asks for it.
        if (requestCode == locationPermission!!.permissionRequestEnableGps) {
            if (locationPermission!!.locationPermissionGranted) {
                locationPickerContract.launch(null)
            } else {
                locationPermission!!.getLocationPermission()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reset first so a result for any other request code leaves the flag false.
        locationPermission!!.locationPermissionGranted = false

        if (requestCode == locationPermission!!.permissionRequestAccessFineLocation) {
            // An empty result array, as when the dialog is dismissed, counts as denied.
            locationPermission!!.locationPermissionGranted =
                grantResults.isNotEmpty() && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Start the place search based on the user's input.
     * If something is found, display a list with the found places. Otherwise, an error is displayed.
     */
    private fun lookForCity() {
        // Unlike the automatic search, the explicit one tells the user why nothing happens;
        // activity?.let skips the toast when detached.
        if (!ConnectionState.isOnline(requireActivity())) {
            activity?.let {
                Toasty.error(
                    requireActivity(),
                    getString(R.string.not_connected),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }

        val query = binding.localEdittext.text.toString().trim()

        if (query.isEmpty()) {
            Toasty.info(
                requireActivity(),
                getString(R.string.type_pob_error),
                Toast.LENGTH_LONG
            ).show()

            return
        }

        // The same text already got an answer and no place is chosen, so the user is asked to pick
        // from the shown list instead of searching again.
        if (queryWithResponse == query && selectedPlace == null) {
            Toasty.info(
                requireContext(),
                getString(R.string.pob_select_from_list),
                Toast.LENGTH_LONG
            ).show()

            return
        }

        binding.loadingIndicator.show()
        isSearching = true

        delayJob?.cancel()
        searchJob?.cancel()

        startSearchJob(query)
    }

    /**
     * Silent counterpart of lookForCity: offline, empty or already-answered queries simply return
     * without a message.
     */
    private fun automaticallySearchForPlace() {
        if (!ConnectionState.isOnline(requireActivity())) {
            return
        }

        val query = binding.localEdittext.text.toString().trim()

        if (query.isEmpty() || (queryWithResponse == query && selectedPlace == null)) {
            return
        }

        delayJob?.cancel()
        searchJob?.cancel()

        // Each edit restarts the timer, so edits at 0 s and 2 s lead to one search at about 6 s.
        delayJob = lifecycleScope.launch {
            delay(4000)

            withContext(Dispatchers.Main) {
                isSearching = true
                startSearchJob(query)
            }
        }
    }

    /**
     * Does not cancel an earlier searchJob itself; both callers do that first.
     */
    private fun startSearchJob(query: String) {
        binding.loadingIndicator.show()
        binding.localEdittext.clearFocus()

        searchJob = lifecycleScope.launch {
            try {
                val response = PlacesRepository.getPlaces(query)

                withContext(Dispatchers.Main) {
                    // A non-null body marks the query as answered even when the list is empty,
                    // which blocks an identical repeat.
                    if (response.body() != null) {
                        queryWithResponse = query

                        val locations = response.body()!!

                        if (locations.isEmpty()) {
                            Toasty.warning(
                                requireContext(),
                                getString(R.string.pob_no_results),
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            requireActivity().hideSoftKeyboard(binding.localEdittext)

                            binding.locationListview.visibility = View.VISIBLE
                            updateRecyclerView(locations, selectedPosition = -1)
                        }
                    } else {
                        // A null body is passed whole to ErrorHandler rather than treated as no
                        // results.
                        ErrorHandler.showError(requireContext(), response)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler.showError(requireContext(), e)
                }
            } finally {
                // A newer search, started after this one was cancelled, keeps its own state.
                val thisJob = coroutineContext[Job]
                // NonCancellable lets this cleanup run on the main thread even after the job was
                // cancelled.
                withContext(NonCancellable + Dispatchers.Main) {
                    val current = searchJob
                    // The indicator is hidden only if this job is still the current search or no
                    // other search is active; if search A is cancelled by a newer search B, A
                    // leaves the indicator on for B.
                    if (current == null || current === thisJob || !current.isActive) {
                        isSearching = false
                        binding.loadingIndicator.hide()
                    }
                }
            }
        }
    }

    /**
     * Builds a new adapter on every call; a click stores the place and rebuilds with the same list
     * and the clicked index as the selection.
     */
    private fun updateRecyclerView(places: List<Place>, selectedPosition: Int) {
        binding.locationListview.adapter =
            LocationAdapter(places, selectedPosition, delegate = object :
                LocationListInterface {
                override fun onLocationClick(place: Place, index: Int) {
                    selectPlace(place)
                    updateRecyclerView(places, index)
                }
            })
    }

    private fun selectPlace(place: Place) {
        // Goes through the setter, so choosing a place enables the next button.
        selectedPlace = place
        binding.localEdittext.clearFocus()

        OnboardingData.place = place
    }

    private fun enableNextButton(enable: Boolean) {
        binding.proximoButton.isEnabled = enable
        // Half alpha is the only visual sign besides isEnabled that the button is off.
        binding.proximoButton.alpha = if (enable) 1.0f else 0.5f
    }
}
