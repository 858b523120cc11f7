/*
 * Shows confirmation dialogs for account actions: logging out, deleting the account, changing the
 * password and opting out of moderation. Each public function builds a dialog on the given
 * activity. On confirmation it either clears local session state directly or launches a coroutine
 * on the activity's lifecycleScope that calls a repository, then switches to the main dispatcher
 * to show a toast or an error. Account deletion ends in the same private logout routine as the
 * logout dialog, so a successful delete also clears stored values, signs out of Google and
 * finishes the activity. Logout and deletion check connectivity before any dialog appears, and
 * password change checks it on each press of its confirm button.
 */
package com.dorromex.dorromex.activity.settings

import android.app.Activity
import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.AccountApiRepository
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.utils.ErrorHandler
import com.onesignal.OneSignal
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Everything lives in the companion object and no instance state exists, so callers use it as
 * AccountOptions.showLogoutAlert(activity) and so on.
 */
class AccountOptions {
    companion object {
        fun showLogoutAlert(activity: AppCompatActivity) {
            // Checked before the dialog is built, so an offline user sees only a toast and no
            // dialog at all.
            if (!ConnectionState.isOnline(activity)) {
                Toasty.error(activity, activity.getString(R.string.not_connected), Toasty.LENGTH_SHORT).show()
                return
            }
            val builder = MaterialAlertDialogBuilder(activity)
            builder.setTitle(R.string.log_out)
            builder.setMessage(R.string.logout_question)
            builder.setCancelable(true)
            builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
            // Logout runs directly in the click handler with no server request.
            builder.setPositiveButton(R.string.log_out) { _, _ ->
                logout(activity)
            }
            val alert = builder.create()
            alert.show()
        }

        /**
         * Steps run in a fixed sequence: detach the OneSignal external user id, null the three
         * stored values, sign out of Google, show a toast, then finish the calling activity.
         */
        private fun logout(activity: Activity) {
            OneSignal.removeExternalUserId()
            // Each key is written as null through a new UserDefaults instance built from the same
            // activity.
            UserDefaults(activity).save(UserDefaults.Keys.EMAIL, null)
            UserDefaults(activity).save(UserDefaults.Keys.TOKEN, null)
            UserDefaults(activity).save(UserDefaults.Keys.ROLES, null)
            /* Google Sign In */
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.google_auth_server_client_id))
                .build()
            // The client is built from default sign-in options plus the server client id string,
            // and signOut is not awaited, so finish below runs whatever its outcome.
            val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
            mGoogleSignInClient.signOut()
            val toast = Toasty.error(activity, activity.getString(R.string.logged_out), Toasty.LENGTH_SHORT)
            toast.show()
            activity.finish()
        }

        /**
         * Deletion needs two confirmations: the first dialog only opens a second one, and only the
         * second sends the request.
         */
        fun showDeleteAccountAlert(activity: AppCompatActivity) {
            if (!ConnectionState.isOnline(activity)) {
                val toast = Toasty.error(activity, activity.getString(R.string.not_connected), Toasty.LENGTH_SHORT)
                toast.show()
                return
            }
            val builder = MaterialAlertDialogBuilder(activity)
            builder.setTitle(R.string.delete_account)
            builder.setMessage(R.string.delete_account_question)
            builder.setCancelable(true)
            builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
            builder.setPositiveButton(R.string.yes) { _, _ ->
                val confirmBuilder = MaterialAlertDialogBuilder(activity)
                confirmBuilder.setTitle(R.string.delete_account)
                confirmBuilder.setMessage(R.string.delete_account_confirmation)
                confirmBuilder.setCancelable(true)
                // In the confirmation dialog the roles are swapped: the positive button cancels
                // and the negative button carries the delete action.
                confirmBuilder.setPositiveButton(android.R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                }
                confirmBuilder.setNegativeButton(R.string.delete_account) { _, _ ->
                    activity.lifecycleScope.launch {
                        try {
                            val response = AccountApiRepository.deleteAccount()
                            withContext(Dispatchers.Main) {
                                // Only a successful response clears local state; any failure
                                // leaves the user logged in.
                                if (response.isSuccessful) {
                                    logout(activity)
                                } else {
                                    // When the server sent an error body, ErrorHandler turns it
                                    // into the message shown; otherwise a fixed fallback text is
                                    // used.
                                    if (response.errorBody() != null) {
                                        val errorMessage = ErrorHandler.messageFromErrorBody(response.errorBody()!!)
                                        Toasty.error(activity, errorMessage, Toasty.LENGTH_SHORT).show()
                                    } else {
                                        Toasty.error(activity, "Your account could not be deleted at this time. Please send email to support." , Toasty.LENGTH_SHORT).show()
                                    }
                                }

                            }
                        } catch (e: Exception) {
                            withContext(Dispatchers.Main) {
                                // Exceptions thrown by the request, such as network failures, are
                                // shown through ErrorHandler on the main thread.
                                ErrorHandler.showError(activity, e)
                            }
                        }
                    }
                }
                val confirmAlert = confirmBuilder.create()
                confirmAlert.show()
            }
            val alert = builder.create()
            alert.show()
        }

        fun changePassword(activity: AppCompatActivity) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.change_password)
            val input = EditText(activity)
            // Combining the text class with the password variation masks the typed characters.
            input.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            input.setSelection(input.text.length)
            input.setHint(R.string.new_password)
            val container = LinearLayout(activity)
            container.orientation = LinearLayout.VERTICAL
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // These values go straight to LayoutParams, so they are raw pixels, not density-scaled
            // units.
            params.setMargins(24, 34, 24, 24)
            container.addView(input, params)
            builder.setView(container)
            builder.setCancelable(true)
            builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
            // Replaced below so the dialog stays open when validation fails
            builder.setPositiveButton(R.string.change_password) { _, _ ->

            }
            val dialog = builder.create()
            dialog.show()
            // getButton only returns the button once the dialog is shown, which is why this comes
            // after show().
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setOnClickListener {
                if (!ConnectionState.isOnline(activity)) {
                    val toast = Toasty.error(activity, activity.getString(R.string.not_connected), Toasty.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }
                // Counts characters in the field: "abc12" (5) is rejected and the dialog stays
                // open, while "abc123" (6) goes on to the request.
                if (input.length() < 6) {
                    val toast = Toasty.error(activity, activity.getString(R.string.password_too_short), Toasty.LENGTH_SHORT)
                    toast.show()
                    return@setOnClickListener
                }
                // The dialog closes before the request, so on failure the user sees only a toast
                // and must reopen the dialog to retry.
                dialog.dismiss()
                activity.lifecycleScope.launch {
                    try {
                        // The text is read inside the coroutine after dismissal; the EditText
                        // object still holds what was typed.
                        val response = AccountApiRepository.updatePassword(input.text.toString())
                        withContext(Dispatchers.Main) {
                            if (response.isSuccessful) {
                                Toasty.success(activity, activity.getString(R.string.password_changed_success), Toasty.LENGTH_SHORT).show()
                            } else {
                                // Here the whole response goes to ErrorHandler, unlike deletion,
                                // which reads the error body itself.
                                ErrorHandler.showError(activity, response)
                            }
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            ErrorHandler.showError(activity, e)
                        }
                    }
                }
            }
        }

        /**
         * Unlike the other actions, this one has no connectivity check; a failed request surfaces
         * only through the response or exception branches below.
         */
        fun optOutOfModeration(activity: AppCompatActivity) {
            val builder = MaterialAlertDialogBuilder(activity)
            builder.setTitle(R.string.mod_opt_out)
            builder.setMessage(R.string.mod_opt_out_message)
            builder.setCancelable(true)
            builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
            builder.setPositiveButton(R.string.yes) { _, _ ->
                activity.lifecycleScope.launch {
                    try {
                        val response = UserApiRepository.optOutMod()
                        withContext(Dispatchers.Main) {
                            // On success only a toast is shown; no local state is changed.
                            if (response.isSuccessful) {
                                Toasty.success(activity, activity.getString(R.string.mod_opt_out_success_response), Toasty.LENGTH_SHORT).show()
                            } else {
                                ErrorHandler.showError(activity, response)
                            }
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            ErrorHandler.showError(activity, e)
                        }
                    }
                }
            }
            val alert = builder.create()
            alert.show()
        }
    }
}
