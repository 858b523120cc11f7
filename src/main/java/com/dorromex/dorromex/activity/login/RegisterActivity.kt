/*
 * Runs the email sign-up screen. The register button validates the form, shows a loading state and
 * sends the credentials from a background coroutine. On a successful response the token is stored,
 * a locally saved profile image is uploaded if one exists, and all locally stored charts are
 * mapped to friend records and uploaded before the screen finishes. Failures are shown through
 * ErrorHandler on the main thread, and a failed chart upload still closes the screen.
 */
package com.dorromex.dorromex.activity.login

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.AccountApiRepository
import com.dorromex.dorromex.api.ChartApiRepository
import com.dorromex.dorromex.api.FriendInput
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.databinding.ActivityRegisterBinding
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.utils.ErrorHandler
import com.dorromex.dorromex.utils.hideKeyboard
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener is attached, so click handlers can read it.
     */
    private lateinit var binding: ActivityRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // activity_register.xml will be loaded
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        // setContentView specifies which layout is going to be loaded
        setContentView(binding.root)

        binding.closeButton.setOnClickListener {
            finish()
        }

        // attach the listener to the button
        binding.registerButton.setOnClickListener {
            this.registerAccount()
        }

        // INVISIBLE rather than GONE, so the view still keeps its space in the layout.
        binding.socialConnectTextview.visibility = View.INVISIBLE
    }

    // register the account by email and password
    private fun registerAccount() {
        // validate shows its own toast, so an invalid form just returns without starting the
        // request.
        val isValid = validate()
        if (!isValid) {
            return
        }

        // Field text is read here on the main thread, before launching, because the coroutine body
        // runs on a background dispatcher.
        val email = binding.emailLoginEditText.text.toString()
        val password = binding.password1LoginEditText.text.toString()

        startAnimation()
        hideKeyboard()

        // GlobalScope is not tied to this activity, so the request continues even if the screen
        // closes. UI work is switched back with withContext(Dispatchers.Main).
        GlobalScope.launch {
            try {
                val response = AccountApiRepository.registerByEmail(
                    this@RegisterActivity, email = email, password = password)

                withContext(Dispatchers.Main) {
                    stopAnimation()

                    val result = response.body()
                    // A null body with no error body shows nothing, and only stopAnimation has
                    // run.
                    if (result == null) {
                        if (response.errorBody() != null) {
                            ErrorHandler.showError(this@RegisterActivity, response)
                        }
                    } else {
                        // The token is saved first; then a profile image stored locally under that
                        // key is uploaded, then the local charts, and the screen closes.
                        LoginHelper.saveToken(this@RegisterActivity, result)
                        val bitmap = LocalStorage(this@RegisterActivity).loadBitmap("user-profile-image")
                        if (bitmap != null) {
                            UserApiRepository.uploadImage(bitmap)
                        }

                        // uploadFriends ends by calling finish, so the screen closes only after
                        // the chart upload has been attempted.
                        uploadFriends()
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request or from the response handling above is shown here
                // on the main thread.
                withContext(Dispatchers.Main) {
                    ErrorHandler.showError(this@RegisterActivity, e)
                }
            }
        }
    }

    /**
     * Paired with stopAnimation, which re-enables the button and reverts its animation once the
     * response arrives.
     */
    private fun startAnimation() {
        binding.loadingIndicator.visibility = View.VISIBLE
        binding.loadingIndicator.show()
        binding.registerButton.startAnimation()
    }

    fun stopAnimation() {
        binding.registerButton.isEnabled = true
        binding.loadingIndicator.hide()
        binding.registerButton.revertAnimation()
    }

    // shows a toast for the first validation error; true when the input is valid
    private fun validate() : Boolean {
        val email = binding.emailLoginEditText.text.toString()
        val password1 = binding.password1LoginEditText.text.toString()
        val password2 = binding.password2LoginEditText.text.toString()
        // RegisterUtil returns a single error or null, so at most one toast is shown per attempt.
        val validationError = RegisterUtil.validateRegisterInput(email, password1, password2)

        when (validationError) {
            // Both email errors share one message, so an overlong address and a malformed one look
            // the same to the user.
            RegisterUtil.ValidationError.INVALID_EMAIL, RegisterUtil.ValidationError.LONG_EMAIL -> {
                Toasty.error(this, getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show()
                return false
            }
            RegisterUtil.ValidationError.PASSWORDS_DONT_MATCH -> {
                Toasty.error(this, getString(R.string.password_do_not_match), Toast.LENGTH_SHORT).show()
                return false
            }
            RegisterUtil.ValidationError.SHORT_PASSWORD -> {
                Toasty.error(this, getString(R.string.password_too_short), Toast.LENGTH_SHORT).show()
                return false
            }
            // null means no rule failed, and control falls through to return true.
            null -> {}
        }

        return true
    }


    private fun uploadFriends() {
        // ChartRepository hands the stored charts to this callback. Each chart becomes a
        // FriendInput with deviceChartId left null.
        ChartRepository.getAll(this, lifecycleScope) { charts  ->
            val friendInputs = charts.map {
                FriendInput(id = it.id, name = it.name, gender = it.chart.gender,
                    year = it.chart.year, month = it.chart.month, day = it.chart.day,
                    hour = it.chart.hour, minute = it.chart.minute,
                    latitude = it.chart.latitude, longitude = it.chart.longitude,
                    tzRawOffset = it.chart.tzRawOffset, tzDstOffset = it.chart.tzDstOffset,
                    tzId = it.chart.tzId, deviceChartId = null,
                    friendshipReport = it.chart.friendshipReport, loveReport = it.chart.loveReport,
                    karmaReport = it.chart.karmaReport
                )
            }

            // Launched in the activity's lifecycle scope, so it is cancelled if the activity is
            // destroyed first.
            lifecycleScope.launch() {
                try {
                    ChartApiRepository.uploadMultipleFriends(friends = friendInputs)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ErrorHandler.showError(this@RegisterActivity, e)
                }
                // Runs whether or not the upload succeeded, closing the screen after any error has
                // been shown.
                withContext(Dispatchers.Main) {
                    finish()
                }
            }

         }
    }

}
