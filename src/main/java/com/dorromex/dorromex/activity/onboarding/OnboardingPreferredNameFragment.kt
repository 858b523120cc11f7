/*
 * Collects the preferred name during onboarding, writes it to OnboardingData.preferredName, and
 * then moves the hosting OnboardingActivity to the GENDER page. Typing enables or dims the next
 * button, and both that button and the keyboard's next action go through next(). A blank entry
 * shakes the field instead of advancing. The close button is hidden, so this page offers no way to
 * leave the flow.
 */
package com.dorromex.dorromex.activity.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.dorromex.dorromex.R
import com.dorromex.dorromex.databinding.FragmentOnboardingPreferredNameBinding
import com.dorromex.dorromex.utils.hideSoftKeyboard
import com.dorromex.dorromex.utils.lightVibration
import com.dorromex.dorromex.utils.normalized
import java.util.Locale

class OnboardingPreferredNameFragment : Fragment(R.layout.fragment_onboarding_preferred_name) {

    private lateinit var binding: FragmentOnboardingPreferredNameBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOnboardingPreferredNameBinding.bind(view)

        binding.preferredNameEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The enabled state follows the text on each edit, so whitespace-only input keeps the
            // button disabled at alpha 0.4.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    binding.nextButton.isEnabled = false
                    binding.nextButton.alpha = 0.4f
                } else {
                    binding.nextButton.isEnabled = true
                    binding.nextButton.alpha = 1.0f
                }
            }
        })

        binding.preferredNameEdittext.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // The blank test already includes empty text, so an empty field shakes and keeps
                // focus.
                if (binding.preferredNameEdittext.text.isNullOrEmpty() || binding.preferredNameEdittext.text.isBlank()) {
                    // Shake if empty
                    val shake = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
                    binding.preferredNameEdittext.startAnimation(shake)
                    binding.preferredNameEdittext.requestFocus()
                } else {
                    next()
                }
            }
            // Returning false does not consume the action, so the keyboard's own handling of it
            // still runs.
            false
        }

        // INVISIBLE keeps the button's space in the layout while hiding it.
        binding.closeButton.visibility = View.INVISIBLE

        binding.nextButton.setOnClickListener {
            it.lightVibration()
            next()
        }
    }

    private fun next() {
        // For example, if normalized() gives "bia", titlecasing the first character stores "Bia".
        val name = binding.preferredNameEdittext.text.toString().normalized()
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

        // Input that is blank after normalization leaves OnboardingData unchanged and stays on
        // this page.
        if (name.isBlank()) return

        OnboardingData.preferredName = name

        // The keyboard is dismissed and focus cleared before navigating, so the keyboard does not
        // linger on the GENDER page.
        requireActivity().hideSoftKeyboard(binding.preferredNameEdittext)
        binding.preferredNameEdittext.clearFocus()

        (requireActivity() as OnboardingActivity).nextPage(OnboardingActivity.OnboardingPage.GENDER)
    }
}
