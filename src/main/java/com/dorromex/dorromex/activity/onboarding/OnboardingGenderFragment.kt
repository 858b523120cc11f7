/*
 * Lets the user pick one of three gender buttons, stores the choice as 1, 2 or 3 in
 * OnboardingData.gender, and advances the onboarding activity to the DOB page. The KEY_IS_FOR_USER
 * argument selects one of two layouts. The user layout hides the close button and shows
 * instructions that include the preferred name. The chart layout shows instructions naming the
 * first word of the full name and a close button that finishes the activity.
 */
package com.dorromex.dorromex.activity.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import com.dorromex.dorromex.R
import com.dorromex.dorromex.databinding.FragmentOnboardingGenderBinding
import com.dorromex.dorromex.utils.lightVibration

class OnboardingGenderFragment : Fragment(R.layout.fragment_onboarding_gender) {

    private lateinit var binding: FragmentOnboardingGenderBinding

    /**
     * Stays null until a button is tapped, and next() returns without doing anything while it is
     * null.
     */
    private var gender: Int? = null

    private var isForUser: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentOnboardingGenderBinding.bind(view)

        isForUser = arguments?.getBoolean("KEY_IS_FOR_USER", false) ?: true
        if (isForUser) {
            binding.closeButton.isInvisible = true
            binding.instructionTextView.text = String.format(getString(R.string.onboarding_instruction_user_gender), OnboardingData.preferredName)
        } else {
            binding.closeButton.setOnClickListener {
                requireActivity().finish()
            }
            val firstName = OnboardingData.fullName?.split(" ")?.firstOrNull() ?: ""
            binding.instructionTextView.text = getString(R.string.onboarding_instruction_chart_gender, firstName)
        }

        binding.maleButton.setOnClickListener {
            setGender(1)
        }

        binding.femaleButton.setOnClickListener {
            setGender(2)
        }

        binding.nonBinaryButton.setOnClickListener {
            setGender(3)
        }

        binding.nextButton.setOnClickListener {
            it.lightVibration()
            next()
        }
    }

    /**
     * Enables the next button and recolors all three buttons. The list order matches the gender
     * codes, so index + 1 equals the code. For example, female is index 1 and code 2, so only that
     * button gets the primary color and the others turn white.
     */
    private fun setGender(gender: Int) {
        binding.nextButton.isEnabled = true
        binding.nextButton.alpha = 1f

        this.gender = gender

        for ((index, button) in listOf(
            binding.maleButton,
            binding.femaleButton,
            binding.nonBinaryButton
        ).withIndex()) {
            button.setTextColor(
                ContextCompat.getColor(requireContext(),
                if (index + 1 == gender) R.color.colorPrimaryOrWhite else android.R.color.white)
            )
        }
    }

    private fun next() {
        val gender = gender ?: return
        OnboardingData.gender = gender
        (requireActivity() as OnboardingActivity).nextPage(OnboardingActivity.OnboardingPage.DOB)
    }
}
