/*
 * Collects a name on an onboarding page, stores it in the shared OnboardingData object, and asks
 * the hosting OnboardingActivity to advance. The isForUser flag, read from the fragment arguments,
 * decides the instruction text, whether a login shortcut or a close button is offered, and which
 * page follows. Typing enables or dims the next button, and both that button and the keyboard's
 * next action call next(). next() normalizes the name, capitalizes it and saves it before
 * navigating.
 */
package com.dorromex.dorromex.activity.onboarding

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.login.LoginActivity
import com.dorromex.dorromex.databinding.FragmentOnboardingNameBinding
import com.dorromex.dorromex.utils.focusAndShowKeyboard
import com.dorromex.dorromex.utils.hideSoftKeyboard
import com.dorromex.dorromex.utils.lightVibration
import com.dorromex.dorromex.utils.normalized
import java.util.Locale

class OnboardingNameFragment : Fragment(R.layout.fragment_onboarding_name) {

    private lateinit var binding: FragmentOnboardingNameBinding
    /**
     * Chooses between the user flow and the chart flow, and is set once in onViewCreated before
     * any listener can read it.
     */
    private var isForUser: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOnboardingNameBinding.bind(view)

        // With no arguments bundle this becomes true, but with a bundle that lacks the key it
        // becomes false, so a caller must pass the key explicitly for the user flow.
        isForUser = arguments?.getBoolean("KEY_IS_FOR_USER", false) ?: true

        binding.nomeEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The button state only follows edits, so a name made only of spaces keeps the button
            // disabled at alpha 0.4.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    binding.proximoButton.isEnabled = false
                    binding.proximoButton.alpha = 0.4f
                } else {
                    binding.proximoButton.isEnabled = true
                    binding.proximoButton.alpha = 1.0f
                }
            }
        })

        binding.nomeEdittext.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // isBlank already covers the empty case; on a blank name the field shakes and
                // keeps focus instead of advancing.
                if (binding.nomeEdittext.text.isNullOrEmpty() || binding.nomeEdittext.text.isBlank()) {
                    // Shake if empty
                    val shake = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
                    binding.nomeEdittext.startAnimation(shake)
                    binding.nomeEdittext.requestFocus()
                } else {
                    next()
                }
            }
            // Returning false leaves the event unconsumed, so the keyboard's default handling of
            // the action still runs.
            false
        }


        if (isForUser) {
            // INVISIBLE hides the close button but keeps its layout space, while the unused login
            // button is removed with GONE.
            binding.closeButton.visibility = View.INVISIBLE
            binding.instructionTextView.text = getString(R.string.onboarding_instruction_user_name)
            binding.loginButton.visibility = View.VISIBLE
            binding.loginButton.setOnClickListener {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                intent.putExtra("LOGIN_FROM_LANDING", true)
                startActivity(intent)
            }
        } else {
            // In the chart flow the close button finishes the whole activity and abandons
            // onboarding.
            binding.instructionTextView.text = getString(R.string.onboarding_instruction_chart_name)
            binding.loginButton.visibility = View.GONE
            binding.closeButton.setOnClickListener { requireActivity().finish() }
        }

        binding.proximoButton.setOnClickListener {
            it.lightVibration()
            next()
        }
    }

    override fun onStart() {
        super.onStart()

        // The 200 ms delay lets the page settle before the field takes focus and the keyboard
        // opens.
        Handler(Looper.getMainLooper()).postDelayed({ binding.nomeEdittext.focusAndShowKeyboard() }, 200)
    }

    private fun next() {
        // For example, if normalized() yields "ana", only the first character is titlecased,
        // giving "Ana"; text that already starts with a capital is kept as it is.
        val name = binding.nomeEdittext.text.toString().normalized()
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

        // This check runs after normalization, so input that normalizes to blank is neither saved
        // nor navigates.
        if (name.isBlank()) return

        OnboardingData.fullName = name

        // The keyboard is hidden before the page change so that it does not stay open over the
        // next page.
        requireActivity().hideSoftKeyboard(binding.nomeEdittext)
        binding.nomeEdittext.clearFocus()

        // The user flow collects a preferred name next, and the chart flow goes straight to
        // GENDER.
        val nextPage = if (isForUser) OnboardingActivity.OnboardingPage.PREFERRED_NAME else OnboardingActivity.OnboardingPage.GENDER
        (requireActivity() as OnboardingActivity).nextPage(nextPage)
    }
}
