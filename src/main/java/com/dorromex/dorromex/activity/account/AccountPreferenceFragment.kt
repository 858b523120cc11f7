/*
 * Builds the account settings screen from R.xml.account_preferences and attaches a handler to each
 * preference right after inflation. Click handlers open AlertDialogs. The password-change and
 * account-deletion dialogs call AccountApiRepository inside lifecycleScope coroutines and report
 * results through Toasty or ErrorHandler. Only the password flow drives the shared
 * loadingIndicatorView. Logout clears the stored email and token and finishes the host activity,
 * and a successful account deletion reuses it. The profile and date-of-birth switches forward each
 * new value to UserV2.default().
 */
package com.dorromex.dorromex.activity.account

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.settings.ChartsBackupActivity
import com.dorromex.dorromex.api.AccountApiRepository
import com.dorromex.dorromex.realm.UserV2
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.utils.ErrorHandler

import es.dmoral.toasty.Toasty

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountPreferenceFragment : PreferenceFragmentCompat() {

    /**
     * Progress bar shared by the network flows. Nothing in this class assigns it, so while it
     * stays null every ?. call on it does nothing and no progress is shown.
     */
    var loadingIndicatorView: SmoothProgressBar? = null

    /**
     * Handlers must be attached after setPreferencesFromResource, because findPreference returns
     * null until the hierarchy is inflated.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.account_preferences, rootKey)
        setPreferencesCallbacks()
    }

    private fun setPreferencesCallbacks() {
        // Every lookup here uses !!, so a key missing from the XML throws a NullPointerException
        // when the screen is created.
        val emailPreference: Preference = findPreference("email")!!
        val userDefaults = UserDefaults(requireContext())
        // Shows the saved email as the row summary. It is read once here and does not refresh if
        // the stored value changes while the screen is open.
        emailPreference.summary = userDefaults.getString(UserDefaults.Keys.EMAIL)

        val myFriendsPreference: Preference = findPreference("myFriends")!!
        // Returning true from a click listener marks the click as handled, so the preference does
        // no default handling such as launching an intent.
        myFriendsPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            this@AccountPreferenceFragment.activity?.let {
                it.startActivity(ChartsBackupActivity.createInstance(requireContext()))
            }

            return@OnPreferenceClickListener true
        }

        val changePasswordPreference: Preference = findPreference("changePassword")!!
        changePasswordPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            changePassword()
            return@OnPreferenceClickListener true
        }

        val connectToFacebookPreference: Preference = findPreference("connectToFacebookPreference")!!
        connectToFacebookPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            return@OnPreferenceClickListener true
        }

        val displayProfilePreference: SwitchPreferenceCompat = findPreference("displayProfilePreference")!!
        // Visibility is decided once, at setup. Each privacy switch appears only when the Facebook
        // row is hidden, and the Facebook row's visibility comes from the XML.
        displayProfilePreference.isVisible = !connectToFacebookPreference.isVisible
        // Returning true lets the switch accept and persist the new value. The cast assumes a
        // Boolean, which SwitchPreferenceCompat supplies. UserV2.default() must be non-null here
        // or the !! throws.
        displayProfilePreference.setOnPreferenceChangeListener { _, newValue ->
            UserV2.default()!!.setDisplayProfile(requireContext(), newValue as Boolean)
            return@setOnPreferenceChangeListener true
        }

        val displayDOBPreference: SwitchPreferenceCompat = findPreference("displayDOBPreference")!!
        displayDOBPreference.isVisible = !connectToFacebookPreference.isVisible
        displayDOBPreference.setOnPreferenceChangeListener { _, newValue ->
            UserV2.default()!!.setDisplayDOB(requireContext(), newValue as Boolean)
            return@setOnPreferenceChangeListener true
        }

        val logoutPreference: Preference = findPreference("logoutPreference")!!
        logoutPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showLogoutAlert()
            return@OnPreferenceClickListener true
        }

        val deleteAccountPreference: Preference = findPreference("deleteAccountPreference")!!
        deleteAccountPreference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showDeleteAccountAlert()

            return@OnPreferenceClickListener true
        }
    }

    /**
     * Builds the dialog by code: two password fields stacked vertically, with validation and the
     * API call inside the positive button.
     */
    private fun changePassword() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.change_password)

        val newPasswordEditText = EditText(requireContext())
        val verifyPasswordEditText = EditText(requireContext())

        // The password variation masks the typed characters. It must be combined with
        // TYPE_CLASS_TEXT to take effect.
        newPasswordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        newPasswordEditText.setSelection(newPasswordEditText.text.length)
        newPasswordEditText.setHint(R.string.new_password)

        verifyPasswordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        verifyPasswordEditText.setSelection(newPasswordEditText.text.length)
        verifyPasswordEditText.setHint(R.string.new_password)

        val linearLayout = LinearLayout(requireContext())
        linearLayout.orientation = LinearLayout.VERTICAL

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // setMargins takes raw pixels, so these gaps look smaller on denser screens.
        params.setMargins(
            24,
            34,
            24,
            24
        )

        linearLayout.addView(newPasswordEditText, params)
        linearLayout.addView(verifyPasswordEditText, params)

        builder.setView(linearLayout)

        builder.setCancelable(true)

        builder.setNegativeButton(android.R.string.cancel
        ) { dialog, _ -> dialog.cancel() }
        // Checks run in order, so a mismatch is reported before length. For example, "abc" and
        // "abd" give the mismatch error, while "abcd" typed twice passes the match and then fails
        // the length check.
        builder.setPositiveButton(R.string.change_password) { _, _ ->
            if (newPasswordEditText.text.toString() != verifyPasswordEditText.text.toString()) {
                Toasty.error(requireContext(), getString(R.string.password_do_not_match), Toast.LENGTH_SHORT).show()
                return@setPositiveButton
            }

            // The length check reads only the first field, which is enough because the fields
            // already match. Four characters are rejected and five are accepted.
            if (newPasswordEditText.length() < 5) {
                Toasty.error(requireContext(), getString(R.string.password_too_short), Toast.LENGTH_SHORT).show()
                return@setPositiveButton
            }

            loadingIndicatorView?.visibility = View.VISIBLE
            loadingIndicatorView?.progressiveStart()

            // lifecycleScope ties the request to the fragment's lifecycle, so destroying the
            // fragment cancels it.
            lifecycleScope.launch {
                try {
                    // The password is read from the EditText when the request is built, after
                    // validation has passed.
                    val response = AccountApiRepository.updatePassword(newPasswordEditText.text.toString())

                    withContext(Dispatchers.Main) {
                        if (response.isSuccessful) {
                            Toasty.success(requireContext(), getString(R.string.password_changed_success), Toast.LENGTH_SHORT).show()
                        } else {
                            // A failed response with an error body goes to ErrorHandler. Without
                            // one, only a generic unknown-error toast is shown.
                            if (response.errorBody() != null) {
                                ErrorHandler.showError(requireContext(), response)
                            } else {
                                Toasty.error(
                                    requireContext(),
                                    getString(R.string.unknown_error),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Network and parsing exceptions are caught here so they reach the user as a
                    // message instead of crashing the coroutine.
                    withContext(Dispatchers.Main) {
                        ErrorHandler.showError(requireContext(), e)
                    }
                } finally {
                    // The finally block stops the animation whether the call succeeded, failed or
                    // threw.
                    withContext(Dispatchers.Main) {
                        loadingIndicatorView?.progressiveStop()
                    }
                }
            }
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Shows and starts the shared progress bar and does nothing else.
     */
    private fun loginOnFacebook() {
        loadingIndicatorView?.visibility = View.VISIBLE
        loadingIndicatorView?.progressiveStart()
    }

    private fun showLogoutAlert() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.log_out)

        builder.setMessage(R.string.logout_question)

        builder.setCancelable(true)

        builder.setNegativeButton(android.R.string.cancel
        ) { dialog, _ -> dialog.cancel() }
        // Logout runs only when the user confirms. Cancel or tapping outside the dialog just
        // dismisses it.
        builder.setPositiveButton(R.string.log_out) { _, _ -> logout() }

        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Clears the session by passing null for both EMAIL and TOKEN. It shows a toast and then
     * finishes the host activity, so the fragment must still be attached, because requireContext
     * and requireActivity throw otherwise.
     */
    fun logout() {
        UserDefaults(requireContext()).save(UserDefaults.Keys.EMAIL, null)
        UserDefaults(requireContext()).save(UserDefaults.Keys.TOKEN, null)

        Toasty.error(requireContext(), getString(R.string.logged_out), Toast.LENGTH_SHORT).show()

        // Finishing the activity closes this screen together with it.
        requireActivity().finish()
    }

    /**
     * Deletion needs two confirmations. "Yes" on the first dialog only opens a second one, and the
     * request is sent only from the second dialog's delete button.
     */
    private fun showDeleteAccountAlert() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.delete_account)

        builder.setMessage(R.string.delete_account_question)

        builder.setCancelable(true)

        builder.setNegativeButton(android.R.string.cancel
        ) { dialog, _ -> dialog.cancel() }
        builder.setPositiveButton(R.string.yes) { _, _ ->
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(R.string.delete_account)

            builder.setMessage(R.string.delete_account_confirmation)

            builder.setCancelable(true)

            builder.setNegativeButton(android.R.string.cancel
            ) { dialog, _ -> dialog.cancel() }
            // Unlike the password flow, this request does not touch the progress bar.
            builder.setPositiveButton(R.string.delete_account) { _, _ ->
                lifecycleScope.launch {
                    try {
                        val response = AccountApiRepository.deleteAccount()

                        withContext(Dispatchers.Main) {
                            if (response.isSuccessful) {
                                // A successful delete reuses logout, which clears the email and
                                // token and closes the activity. A failed response is always
                                // handed to ErrorHandler, even without an error body.
                                logout()
                            } else {
                                ErrorHandler.showError(requireContext(), response)
                            }
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            ErrorHandler.showError(requireContext(), e)
                        }
                    }
                }
            }

            val yesNoAlertDialog: AlertDialog = builder.create()
            yesNoAlertDialog.show()
        }

        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    private fun setFacebookLoginManager() {}
}
