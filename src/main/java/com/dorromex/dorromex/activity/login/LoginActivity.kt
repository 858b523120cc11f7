/*
 * Runs the login screen: email and password login, Google sign-in and a password-reset dialog.
 * Each successful login path ends in getCurrentUser, which fetches the user through LoginHelper,
 * saves it, downloads the main profile picture and then calls finishLogin. startLoading and
 * stopLoading wrap the login requests: each error branch calls stopLoading before it shows a
 * toast. Google results come back through onActivityResult, which picks a sign-in path or a
 * login-only path depending on whether UserRepository.exists reports a stored user.
 * isLoginFromLanding is read from the intent in onCreate and changes how closing and finishing
 * behave.
 */
package com.dorromex.dorromex.activity.login

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.HomeActivity
import com.dorromex.dorromex.activity.onboarding.OnboardingActivity
import com.dorromex.dorromex.api.AccountApiRepository
import com.dorromex.dorromex.databinding.ActivityLoginBinding
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.hideKeyboard
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class LoginActivity : AppCompatActivity() {

    companion object {
        /**
         * Request code passed to startActivityForResult and matched in onActivityResult to
         * recognise the Google sign-in result.
         */
        const val GOOGLE_SIGN_IN = 555
        /**
         * Intent extra key. When true, the signup button is hidden, the close button reopens
         * OnboardingActivity, and finishLogin starts HomeActivity.
         */
        const val LOGIN_FROM_LANDING = "LOGIN_FROM_LANDING"
    }

    private lateinit var binding: ActivityLoginBinding
    private var isLoginFromLanding = false
    /**
     * Set by configureGoogleSignIn during onCreate. showGoogleLoginIntent dereferences it with !!,
     * so that click must not happen before onCreate has run.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null

    /**
     * Shared by every login path. Network and storage work is done here, and the results come back
     * through callbacks.
     */
    private val loginHelper = LoginHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isLoginFromLanding = intent.getBooleanExtra(LOGIN_FROM_LANDING, false)

        binding.signupButton.setOnClickListener {
            openSignupPage()
        }

        binding.loginButton.setOnClickListener {
            startLogin()
        }

        binding.forgotPasswordButton.setOnClickListener {
            resetPassword()
        }

        binding.googleSignInButton.setOnClickListener {
            showGoogleLoginIntent()
        }

        binding.closeButton.setOnClickListener {
            // When opened from landing, closing starts OnboardingActivity with KEY_IS_FOR_USER
            // before finishing. Otherwise it only finishes and returns to the caller.
            if(isLoginFromLanding) {
                openLaunchPage()
            }
            finish()
        }

        if(isLoginFromLanding) {
            // INVISIBLE rather than GONE, so the button keeps its space in the layout.
            binding.signupButton.visibility = View.INVISIBLE
        }

        configureGoogleSignIn()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // A stored user leads to handleSignInResult and authByGoogle. With no stored user,
            // handleLoginOnlyResult and loginOnlyByGoogle are used instead.
            if(UserRepository.exists(this)) {
                handleSignInResult(task)
            } else {
                handleLoginOnlyResult(task)
            }
        }
    }

    private fun configureGoogleSignIn() {
        // requestIdToken with the server client id is what fills account.idToken, and requestEmail
        // asks for account.email. Both are required non-null by the result handlers.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_auth_server_client_id))
                .requestEmail()
                .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    private fun showGoogleLoginIntent() {
        val signInIntent = mGoogleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN)
    }

    private fun openSignupPage() {
        startActivity(Intent(this, RegisterActivity::class.java))
        finish()
    }

    private fun openLaunchPage() {
        val intent = Intent(this, OnboardingActivity::class.java)
        intent.putExtra("KEY_IS_FOR_USER", true)
        startActivity(intent)
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when Google sign-in failed or was cancelled. It is
            // caught below and shown as a long toast.
            val account = completedTask.getResult(ApiException::class.java)

            val idToken = account.idToken
            val email = account.email

            // If either value is null, nothing further happens: no loading state and no message.
            if(email != null && idToken != null) {
                hideKeyboard()

                startLoading()
                loginHelper.authByGoogle(this, email, idToken) {
                    when (it) {
                        is LoginHelper.LoginResult.Success -> {
                            getCurrentUser()
                        }
                        is LoginHelper.LoginResult.Error -> {
                            stopLoading()
                            Toasty.error(this, it.message ?: "Error", Toasty.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            Log.e(LoginActivity::class.java.name, "handleSignInResult:error", e)
            Log.e(LoginActivity::class.java.name, e.status.toString())
            // Message fallback order is localizedMessage, then message, then the literal "Error".
            // The generic Exception branch below uses the same order.
            var text = "Error"

            if(e.localizedMessage != null) {
                text = e.localizedMessage as String
            } else if(e.message != null) {
                text = e.message as String
            }

            Toasty.error(this, text, Toasty.LENGTH_LONG).show()
        } catch (e: Exception) {
            Log.e(LoginActivity::class.java.name, "Default exception", e)
            var text = "Error"

            if(e.localizedMessage != null) {
                text = e.localizedMessage as String
            } else if(e.message != null) {
                text = e.message as String
            }

            Toasty.error(this, text, Toasty.LENGTH_LONG).show()
        }
    }

    private fun handleLoginOnlyResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)

            val idToken = account.idToken
            val email = account.email

            if(email != null && idToken != null) {
                hideKeyboard()

                startLoading()
                // Login-only variant, reached when UserRepository.exists is false. Unlike
                // authByGoogle, it is not given the activity.
                loginHelper.loginOnlyByGoogle(email, idToken) {
                    when (it) {
                        is LoginHelper.LoginResult.Success -> {
                            getCurrentUser()
                        }
                        is LoginHelper.LoginResult.Error -> {
                            stopLoading()
                            Toasty.error(this, it.message ?: "Error", Toasty.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            Log.e(LoginActivity::class.java.name, "handleSignInResult:error", e)
            Log.e(LoginActivity::class.java.name, e.status.toString())
            var text = "Error"

            if(e.localizedMessage != null) {
                text = e.localizedMessage as String
            } else if(e.message != null) {
                text = e.message as String
            }

            Toasty.error(this, text, Toasty.LENGTH_LONG).show()
        } catch (e: Exception) {
            Log.e(LoginActivity::class.java.name, "Default exception", e)
            var text = "Error"

            if(e.localizedMessage != null) {
                text = e.localizedMessage as String
            } else if(e.message != null) {
                text = e.message as String
            }

            Toasty.error(this, text, Toasty.LENGTH_LONG).show()
        }
    }

    private fun startLogin() {
        val email = binding.emailLoginEditText.text.toString()
        val password = binding.passwordLoginEditText.text.toString()

        // INVALID_EMAIL shows a toast and stops. SHORT_PASSWORD stops without any message. Any
        // other result continues to the request.
        val validationError = LoginUtil.validateLoginInput(email, password)
        when(validationError) {
            LoginUtil.ValidationError.INVALID_EMAIL -> {
                Toasty.error(this, getString(R.string.invalid_email), Toasty.LENGTH_LONG).show()
                return
            }
            LoginUtil.ValidationError.SHORT_PASSWORD -> { return }
            else -> { print("") }
        }


        hideKeyboard()

        startLoading()
        loginHelper.loginByEmail(email, password) {
            // The callback result is posted to the main thread because both branches touch views
            // and show toasts.
            runOnUiThread {
                when (it) {
                    is LoginHelper.LoginResult.Success -> {
                        getCurrentUser()
                    }
                    is LoginHelper.LoginResult.Error -> {
                        stopLoading()
                        Toasty.error(this, it.message ?: "Error", Toasty.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }

    private fun getCurrentUser() {
        // Shared end of all three login paths. Runs after the login call reports Success, while
        // the loading state is still shown.
        loginHelper.searchCurrentUser {
            runOnUiThread {
                when (it) {
                    is LoginHelper.CurrentUserResult.Success -> {
                        loginHelper.saveUserOnRealm(it.user)
                        // Picks the first media entry whose type contains "main". For example,
                        // types ["cover", "main"] select the second entry. If media is null or
                        // nothing matches, null is passed as the url.
                        val mainMedia = it.user.media?.firstOrNull { it.type.contains("main") }
                        // stopLoading and finishLogin run only inside this callback, so the screen
                        // stays in loading until the picture step completes.
                        loginHelper.downloadProfilePicture(mainMedia?.url) {
                            stopLoading()
                            finishLogin()
                        }
                    }
                    is LoginHelper.CurrentUserResult.Error -> {
                        stopLoading()
                        Toasty.error(this, it.message ?: "Error", Toasty.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }

    internal fun finishLogin() {
        // From landing, HomeActivity is started before finishing. Otherwise the screen just
        // finishes and returns to whatever opened it.
        if(isLoginFromLanding) {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            finish()
        }
        finish()
    }

    private fun startLoading() {
        // Forgot-password and signup are disabled so the user cannot navigate away mid-request.
        // The login button shows its progress animation instead.
        binding.forgotPasswordButton.isEnabled = false
        binding.signupButton.isEnabled = false
        binding.loadingIndicator.visibility = View.VISIBLE
        binding.loadingIndicator.show()
        binding.loginButton.startAnimation()
    }

    /**
     * Internal rather than private, so other code in the module can end the loading state. It
     * reverses exactly what startLoading sets.
     */
    internal fun stopLoading() {
        binding.forgotPasswordButton.isEnabled = true
        binding.signupButton.isEnabled = true
        binding.loadingIndicator.visibility = View.INVISIBLE
        binding.loadingIndicator.hide()
        binding.loginButton.revertAnimation()
    }

    private fun resetPassword() {
        val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.Dorromex_MaterialAlertDialog)
        dialogBuilder.setTitle(R.string.type_email)

        val input = EditText(this)
        input.inputType =  InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        input.setHint(R.string.email)
        // The field starts empty, so this places the cursor at position 0.
        input.setSelection(input.getText().length);

        val container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL

        var layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // setMargins takes raw pixels, so these margins vary in visual size with screen density.
        layoutParams.setMargins(24, 34,24, 24)
        container.addView(input, layoutParams)
        dialogBuilder.setView(container)

        dialogBuilder.setCancelable(true)
        dialogBuilder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.cancel()
        }

        dialogBuilder.setPositiveButton(R.string.reset_password) { dialog, which ->
            if(ConnectionState.isOnline(this)) {
                val email = input.text.toString().trim().lowercase(Locale.ROOT)

                when(LoginUtil.validateEmail(email)) {
                    LoginUtil.ValidationError.INVALID_EMAIL -> {
                        Toasty.error(this, getString(R.string.invalid_email), Toasty.LENGTH_LONG).show()
                        // Returns only from the click lambda. The dialog has already been
                        // dismissed by the positive button, so the user must reopen it to retry.
                        return@setPositiveButton
                    }
                    else -> { }
                }

                // lifecycleScope ties the request to the activity, so it is cancelled if the
                // activity is destroyed. Results and errors are switched to the main thread before
                // toasts are shown.
                lifecycleScope.launch {
                    try {
                        val response = AccountApiRepository.forgotPassword(email)

                        withContext(Dispatchers.Main) {
                            // A non-successful HTTP response and a thrown exception both go to
                            // ErrorHandler.showError, through its response and exception
                            // overloads.
                            if(response.isSuccessful) {
                                Toasty.success(this@LoginActivity, getString(R.string.reset_password_sucess), Toasty.LENGTH_LONG).show()
                            } else {
                                ErrorHandler.showError(this@LoginActivity, response)
                            }
                        }
                    } catch(e: Exception) {
                        withContext(Dispatchers.Main) {
                            ErrorHandler.showError(this@LoginActivity, e)
                        }
                    }
                }
            } else {
                Toasty.error(this, getString(R.string.not_connected), Toasty.LENGTH_SHORT).show()
            }
        }
        val dialog = dialogBuilder.create()
        dialog.show()
    }
}
