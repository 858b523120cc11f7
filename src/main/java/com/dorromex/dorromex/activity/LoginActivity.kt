/*
 * Handles sign-in by email and password or by Facebook, sends password resets, and links to
 * registration. An email login runs LoginMutation, and its callback moves to the UI thread. When a
 * token comes back, the email and token are saved to Preferences and ApiClient is replaced with a
 * client built from that token. CurrentUserQuery is then fetched and written into the first stored
 * UserV2 inside a Realm transaction, after which the activity finishes. Facebook login clicks a
 * LoginButton kept out of the layout, and its result returns through onActivityResult to the
 * CallbackManager registered in initFacebookCallbacks.
 */
package com.dorromex.dorromex.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import app.core.common.helper.KeyboardUtils
import app.core.common.model.UserV2
import app.core.common.util.ApiClient
import app.core.common.util.FacebookLoginHelper
import app.core.common.util.NotificationCenter
import app.core.common.util.PreferenceKey
import app.core.common.util.Preferences
import app.core.common.util.UserSetup
import app.core.common.util.UserTracker

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

import com.facebook.CallbackManager
import com.facebook.login.widget.LoginButton

import com.dorromex.dorromex.R
import com.dorromex.dorromex.application.ClientFactory

import g.a.a.e_2

import graphql.CurrentUserQuery
import graphql.LoginMutation
import graphql.ResetPasswordMutation

import io.realm.Realm

import kotlinx.android.synthetic.main.activity_login.*

import java.util.Locale

class LoginActivity : AppCompatActivity() {
    /**
     * Not added to any layout here; it exists so performFacebookLogin can click it in code,
     * separate from the visible facebook_login_button.
     */
    private lateinit var fbButton: LoginButton
    /**
     * Assigned by initFacebookCallbacks during onCreate, which must happen before onActivityResult
     * reads it or the lateinit access throws.
     */
    private lateinit var callbackManager: CallbackManager

    private fun isValidEmail(email: String): Boolean {
        return !TextUtils.isEmpty(email) &&
                Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun attemptLogin() {
        val email = email_login_editText.text.toString()
        val password = password_login_editText.text.toString()

        // If either field is empty nothing happens: no message, and the button stays enabled.
        if (email.isNotEmpty() && password.isNotEmpty()) {
            // Disabled to block repeat submissions while the request runs; LoginResponseCallback
            // re-enables it on failure or on returned errors.
            login_button.isEnabled = false

            loading_indicator.visibility = View.VISIBLE
            loading_indicator.progressiveStart()

            KeyboardUtils.hideKeyboard(this)

            val login: LoginMutation = LoginMutation.builder()
                .email(email)
                .password(password)
                .deviceToken(null)
                .build()

            ApiClient.getClient()
                ?.mutate(login)
                ?.enqueue(LoginResponseCallback(email))
        }
    }

    /**
     * Only the indicator is started here; it is stopped in the callback registered by
     * initFacebookCallbacks.
     */
    private fun performFacebookLogin() {
        loading_indicator.visibility = View.VISIBLE
        loading_indicator.progressiveStart()

        fbButton.performClick()
    }

    private fun openRegisterScreen() {
        startActivity(Intent(this, RegisterActivity::class.java))
        // Finishing removes this screen from the back stack, so pressing Back on the register
        // screen does not return here.
        finish()
    }

    private fun showForgotPasswordDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.type_email)
        val input = EditText(this)

        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        input.setHint(R.string.email)
        input.setSelection(input.text.length)

        val container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // setMargins takes raw pixels, so the spacing changes with screen density.
        layoutParams.setMargins(24, 34, 24, 24)
        container.addView(input, layoutParams)

        builder.setView(container)
        builder.setCancelable(true)
        // Uses the single shared instance from the companion object instead of a new listener for
        // each dialog.
        builder.setNegativeButton(android.R.string.cancel, CancelClickListener.cancelListener)

        builder.setPositiveButton(R.string.reset_password, DialogInterface.OnClickListener { _, _ ->
            val email = input.text.toString().trim().toLowerCase(Locale.getDefault())

            if (email.isEmpty() || email.isBlank() || !isValidEmail(email)) {
                e_2.b(this, getString(R.string.invalid_email), Toast.LENGTH_LONG).show()
            } else {
                // The device language code, for example "en", is sent along with the email.
                val resetPassword = ResetPasswordMutation(email, Locale.getDefault().language)
                // Apollo callbacks may run off the main thread, so each branch posts its UI work
                // through runOnUiThread.
                ApiClient.getClient()?.mutate(resetPassword)?.enqueue(object : ApolloCall.Callback<ResetPasswordMutation.Data>() {
                    override fun onFailure(e: ApolloException) {
                        this@LoginActivity.runOnUiThread {
                            e_2.b(this@LoginActivity, getString(R.string.reset_password_error), Toast.LENGTH_LONG).show()
                        }
                    }

                    override fun onResponse(response: Response<ResetPasswordMutation.Data>) {
                        this@LoginActivity.runOnUiThread {
                            e_2.f(this@LoginActivity, getString(R.string.reset_password_sucess), Toast.LENGTH_LONG).show()
                        }
                    }
                })
            }

        })

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The token is saved and a client built from it replaces the shared ApiClient before
     * loadUserInfo runs. This order makes CurrentUserQuery go through the new client; reversing it
     * would send the query through the old one.
     */
    private fun storeCredentialsAndLogin(email: String, token: String) {
        Preferences(this).save(PreferenceKey.EMAIL, email)
        Preferences(this).save(PreferenceKey.TOKEN, token)

        ApiClient.setClient(ClientFactory().create(token))

        loadUserInfo()
    }

    private fun loadUserInfo() {
        e_2.d(this, getString(R.string.downloading_current_user_info), Toast.LENGTH_SHORT).show()

        // This instance is opened here and closed inside each callback branch on the UI thread.
        val realm = Realm.getDefaultInstance()
        // Read before the query and updated in place once the response arrives, so a stored UserV2
        // must already exist.
        val currentUser = realm.where(UserV2::class.java).findFirst()!!
        val currentUserQuery = CurrentUserQuery()

        ApiClient.getClient()?.query(currentUserQuery)?.enqueue(object : ApolloCall.Callback<CurrentUserQuery.Data>() {
            override fun onFailure(e: ApolloException) {
                this@LoginActivity.runOnUiThread {
                    realm.close()
                    loading_indicator.progressiveStop()
                    login_button.isEnabled = true
                    val message = e.message
                    if (message != null)
                        e_2.b(this@LoginActivity, message, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(response: Response<CurrentUserQuery.Data>) {
                this@LoginActivity.runOnUiThread {
                    val userResponse = response.data()?.user()
                    if (userResponse == null) {
                        realm.close()
                        loading_indicator.progressiveStop()
                        login_button.isEnabled = true
                        // When data carries no user, the first GraphQL error message is shown if
                        // there is one; with no errors, the screen just resets silently.
                        val message = response.errors().firstOrNull()?.message()
                        if (message != null)
                            e_2.b(this@LoginActivity, message, Toast.LENGTH_SHORT).show()
                        return@runOnUiThread
                    }
                    // Realm only allows changes to the managed object inside a write transaction,
                    // hence the begin and commit around update.
                    realm.beginTransaction()
                    currentUser.update(userResponse)
                    realm.commitTransaction()

                    // setUp runs before start, and both run after the user data is committed.
                    UserSetup.setUp(this@LoginActivity)
                    UserSetup.start(this@LoginActivity)

                    // The id is read after the update has been committed.
                    UserTracker(this@LoginActivity).identify(currentUser.id!!)
                    realm.close()

                    loading_indicator.progressiveStop()

                    // The button is not re-enabled on success because the activity is closing.
                    finish()
                }
            }
        })
    }

    private fun initFacebookCallbacks() {
        callbackManager = CallbackManager.Factory.create()

        // The callback gets null on success and an error message on failure; either way the
        // indicator is stopped on the UI thread.
        FacebookLoginHelper.register(this, callbackManager) { errorMsg: String? ->
            this@LoginActivity.runOnUiThread {
                loading_indicator.progressiveStop()
                if (errorMsg != null) {
                    e_2.b(this, errorMsg, Toast.LENGTH_LONG).show()
                } else {
                    // Posted before finishing so other listeners of NotificationCenter can react
                    // to the Facebook login.
                    NotificationCenter.getInstance().post("didLoginOnFacebookNotification")
                    finish() // finished when facebook login succeed
                }
            }
        }
    }

    /**
     * Facebook login delivers its result through the activity result; without forwarding it to
     * callbackManager, the registered callback would never fire.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        fbButton = LoginButton(this)
        // The read permissions are set on the button before performFacebookLogin clicks it.
        fbButton.run { setReadPermissions(listOf("public_profile", "email", "user_friends")) }

        initFacebookCallbacks()

        signup_button.setOnClickListener { openRegisterScreen() }
        login_button.setOnClickListener { attemptLogin() }
        facebook_login_button.setOnClickListener { performFacebookLogin() }
        forgot_password_button.setOnClickListener { showForgotPasswordDialog() }
    }

    /**
     * Declared inner so its runnables can reach the activity's views; it keeps the submitted email
     * for storeCredentialsAndLogin.
     */
    inner class LoginResponseCallback(private val email: String) : ApolloCall.Callback<LoginMutation.Data>() {

        override fun onFailure(e: ApolloException) {
            this@LoginActivity.runOnUiThread(LoginFailureRunnable(e))
        }

        override fun onResponse(response: Response<LoginMutation.Data>) {
            this@LoginActivity.runOnUiThread(LoginSuccessRunnable(response))
        }

        private inner class LoginFailureRunnable(private val e: ApolloException) : Runnable {

            override fun run() {
                login_button.isEnabled = true

                loading_indicator.progressiveStop()

                // The stack trace is always logged, but the message is shown only when it is
                // non-null.
                e.printStackTrace()

                val message = e.message
                if (message != null)
                    e_2.b(this@LoginActivity, message, Toast.LENGTH_SHORT).show()
            }
        }

        private inner class LoginSuccessRunnable(private val response: Response<LoginMutation.Data>) : Runnable {

            override fun run() {
                // The indicator is stopped first in every case, including success, where
                // loadUserInfo continues the work.
                loading_indicator.progressiveStop()

                val token = response.data()?.login()?.token()
                val errors = response.errors()

                // Errors win over a token: if both are present, only the first error is shown. If
                // neither is present, the code just falls through and re-enables the button.
                if (errors.size > 0) {
                    val firstError = errors[0]

                    val description = firstError.message()!!
                    e_2.b(this@LoginActivity, description, Toast.LENGTH_SHORT).show()
                } else if (token != null) {
                    storeCredentialsAndLogin(email, token)
                    // Returning skips the re-enable, so the button stays disabled while
                    // loadUserInfo runs; that method re-enables it on its own failure paths.
                    return
                }

                login_button.isEnabled = true
            }
        }

    }

    /**
     * It holds no state, so the single companion instance is shared by every dialog.
     */
    private class CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }

        companion object {
            internal val cancelListener = CancelClickListener()
        }
    }
}
