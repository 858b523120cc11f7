/*
 * Lets the user edit their username, starting from the value passed in through Contract and
 * returning the saved value through the UPDATED_USERNAME extra. Each edit cancels any pending
 * check, runs local validation, then waits 1500 ms before asking UserApiRepository whether the
 * name is free. The save button stays disabled until the server reports the name as available.
 * Saving sends the field's text and finishes the screen on success. On failure it re-enables the
 * button instead. timeoutJob and requestJob are shared between the text watcher and
 * searchAvailability, so each new edit drops the work started for the previous text.
 */
package com.dorromex.dorromex.activity.settings

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.databinding.ActivityDorromexUsernameBinding
import com.dorromex.dorromex.utils.ErrorHandler
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DorromexUsernameActivity : AppCompatActivity() {

    /**
     * The username passed in. If the field is edited back to this value, no check runs and the
     * save button stays disabled.
     */
    private var currentUsername: String? = null
    lateinit var binding: ActivityDorromexUsernameBinding

    /**
     * Runs inside timeoutJob's coroutine, so cancelling timeoutJob also cancels a request that is
     * still in flight.
     */
    private var requestJob: Job? = null
    private var timeoutJob: Job? = null

    companion object {
        const val CURRENT_USERNAME = "CURRENT_USERNAME"
        const val UPDATED_USERNAME = "UPDATED_USERNAME"
    }

    /**
     * Takes the current username as input. Gives back whatever UPDATED_USERNAME extra the returned
     * intent holds, without looking at the result code, or null when no intent comes back.
     */
    class Contract: ActivityResultContract<String?, String?>() {
        override fun createIntent(context: Context, input: String?): Intent {
            return Intent(context, DorromexUsernameActivity::class.java)
                .putExtra(CURRENT_USERNAME, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            return intent?.getStringExtra(UPDATED_USERNAME)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDorromexUsernameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.dorromexUsernameToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        currentUsername = intent.getStringExtra(CURRENT_USERNAME)
        // The text is set before the watcher is added, so the starting value never triggers an
        // availability check.
        if (currentUsername != null) binding.dorromexUsernameEditText.setText(currentUsername)

        //Availability logic
        binding.dorromexUsernameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // Cancelling both jobs keeps a reply for older text from updating the icon or the
                // save button after the user has typed more.
                timeoutJob?.cancel()
                requestJob?.cancel()
                binding.usernameSaveButton.apply {
                    isEnabled = false
                    alpha = 0.4f
                }
                val currentUsernameEdit = p0?.toString() ?: ""
                //Same as the current username: nothing to check
                if (currentUsernameEdit == currentUsername) {
                    binding.availabilityImageView.apply {
                        visibility = View.GONE
                        setImageDrawable(null)
                    }
                    binding.usernameLoadingIndicator.hide()
                    return
                }

                // For example, "a" fails the length check, "jo-e" fails validate, and "   " is
                // blank. Each shows the red error icon with no server call.
                if (currentUsernameEdit.isBlank() || p0.toString().length < 2 || !validate(currentUsernameEdit)) {
                    binding.availabilityImageView.visibility = View.VISIBLE
                    binding.usernameLoadingIndicator.hide()
                    binding.availabilityImageView.apply {
                        setImageResource(R.drawable.ic_error_exclamation)
                        setColorFilter(ContextCompat.getColor(this@DorromexUsernameActivity, R.color.standard_red), PorterDuff.Mode.SRC_IN)
                    }
                    return
                }

                binding.availabilityImageView.apply {
                    visibility = View.GONE
                    setImageDrawable(null)
                }
                // The loading indicator stays visible through the 1500 ms wait and the request,
                // until the finally block hides it.
                binding.usernameLoadingIndicator.show()

                searchAvailability(currentUsernameEdit)
            }
        })

        binding.usernameSaveButton.setOnClickListener { saveUsername() }

        // Focus editText and show keyboard
        binding.dorromexUsernameEditText.requestFocus()
        // Asks for the soft keyboard 100 ms after focus is requested, rather than right away.
        binding.dorromexUsernameEditText.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.dorromexUsernameEditText, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }

    private fun searchAvailability(text: String) {
        // Debounce: if another edit arrives within 1500 ms, afterTextChanged cancels this job
        // before any request is sent.
        timeoutJob = lifecycleScope.launch {
            delay(1500)
            requestJob = launch {
                try {
                    val response = UserApiRepository.getUsernameAvailability(text)
                    withContext(Dispatchers.Main) {
                        // A non-null body sets both the icon and the save button from its
                        // available flag: green check and enabled, or red mark and disabled.
                        if (response.body() != null) {
                            binding.availabilityImageView.apply {
                                visibility = View.VISIBLE
                                setImageResource(
                                if (response.body()!!.available) R.drawable.ic_chat_check else R.drawable.ic_error_exclamation
                                )
                                setColorFilter(
                                    ContextCompat.getColor(
                                        this@DorromexUsernameActivity,
                                        if (response.body()!!.available) R.color.standard_green else R.color.standard_red
                                    ), PorterDuff.Mode.SRC_IN
                                )
                            }
                            binding.usernameSaveButton.apply {
                                isEnabled = response.body()!!.available
                                alpha = if(response.body()!!.available) 1f else 0.4f
                            }
                        } else if (response.errorBody() != null) {
                            ErrorHandler.showError(this@DorromexUsernameActivity, response)
                        }
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        ErrorHandler.showError(this@DorromexUsernameActivity, e)
                    }
                } finally {
                    // Runs on every path out of the request, including exceptions, so the
                    // indicator never stays shown after a reply.
                    withContext(Dispatchers.Main) {
                        binding.usernameLoadingIndicator.hide()
                    }
                }
            }
        }
    }

    private fun validate(name: String) : Boolean {
        // Matches the whole string against 2 to 30 word characters. "john_doe" passes, while "john
        // doe" and a 31-character name fail.
        val pattern: Pattern = Pattern.compile("^[\\w]{2,30}\$")
        return pattern.matcher(name).matches()
    }

    /**
     * Disabling the button first keeps repeated taps from sending more than one update while a
     * request is pending.
     */
    private fun saveUsername() {
        //Disable save
        binding.usernameSaveButton.apply {
            isEnabled = false
            alpha = 0.4f
        }

        // Read once before the coroutine starts, so the name sent to the server is the same one
        // placed in the result intent.
        val editable = binding.dorromexUsernameEditText.text.toString()
        lifecycleScope.launch {
            try {
                val response = UserApiRepository.updateUsername(editable)
                withContext(Dispatchers.Main) {
                    //Check response
                    if (response.isSuccessful) {
                        // Only this success path sets a result. Leaving the screen any other way
                        // returns no intent, so Contract yields null.
                        this@DorromexUsernameActivity.setResult(RESULT_OK, Intent()
                            .putExtra(UPDATED_USERNAME, editable))
                        this@DorromexUsernameActivity.finish()
                    } else {
                        //Enable again
                        binding.usernameSaveButton.apply {
                            // The availability check already passed for this text, so the button
                            // is re-enabled to let the user retry.
                            isEnabled = true
                            alpha = 1f
                        }
                        ErrorHandler.showError(this@DorromexUsernameActivity, response)
                    }
                }
            } catch (e: Exception) {
                //Enable again
                withContext(Dispatchers.Main) {
                    // A thrown exception, such as a network failure, also restores the button
                    // before the error is shown.
                    binding.usernameSaveButton.apply {
                        isEnabled = true
                        alpha = 1f
                    }
                    ErrorHandler.showError(this@DorromexUsernameActivity, e)
                }
            }
        }
    }
}
