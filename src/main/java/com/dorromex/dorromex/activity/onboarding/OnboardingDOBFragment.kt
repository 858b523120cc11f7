/*
 * Collects a birth date and time through pickers, stores them in the shared OnboardingData, and
 * moves the onboarding activity on to the POB page. The KEY_IS_FOR_USER argument chooses between
 * two sets of instructions: one for the user, and one naming the first word of
 * OnboardingData.fullName. Only the second set shows a close button, which finishes the activity.
 * The chosen date is kept in defaultDate and the time in hour and minute. Each picker callback
 * fills its text field and then rechecks whether the next button may be enabled.
 */
package com.dorromex.dorromex.activity.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.DateComponents
import com.dorromex.dorromex.databinding.FragmentOnboardingDobBinding
import com.dorromex.dorromex.service.DateHelper
import com.dorromex.dorromex.utils.lightVibration
import org.joda.time.DateTime

class OnboardingDOBFragment: Fragment(R.layout.fragment_onboarding_dob) {

    private lateinit var binding: FragmentOnboardingDobBinding

    /**
     * Seeds the date picker and later holds the chosen date. Its time part is never read, because
     * next() takes the hour and minute from their own fields.
     */
    private var defaultDate = DateTime(2000, 1, 1, 0, 0, 0)
    private var hour = 0
    private var minute = 0

    private var isForUser: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentOnboardingDobBinding.bind(view)

        // With no arguments bundle the page counts as the user's own flow. A bundle that lacks the
        // key counts as another person's chart.
        isForUser = arguments?.getBoolean("KEY_IS_FOR_USER", false) ?: true
        if (isForUser) {
            binding.closeButton.isInvisible = true
            binding.dobInstructionTextView.text = getString(R.string.onboarding_instruction_user_dob)
            binding.tobInstructionTextView.text = getString(R.string.onboarding_instruction_user_tob)
        } else {
            binding.closeButton.setOnClickListener {
                requireActivity().finish()
            }
            // Only the text before the first space is used, and a null full name gives an empty
            // string.
            val firstName = OnboardingData.fullName?.split(" ")?.firstOrNull() ?: ""
            binding.dobInstructionTextView.text = String.format(getString(R.string.onboarding_instruction_chart_dob), firstName)
            binding.tobInstructionTextView.text = String.format(getString(R.string.onboarding_instruction_chart_tob), firstName)
        }

        binding.dateEdittext.setOnClickListener {
            setDate()
        }

        binding.timeEdittext.setOnClickListener {
            setTime()
        }

        binding.nextButton.setOnClickListener {
            it.lightVibration()
            next()
        }
    }

    private fun setDate() {
        val listener = { selectedDate: DateTime, dateString: String ->
            defaultDate = selectedDate
            binding.dateEdittext.setText(dateString)
            checkIfAllFieldsAreFilled()
        }
        DateHelper.displayDatePicker(defaultDate, requireActivity(), listener)
    }

    private fun setTime() {
        val listener = { selectedDate: DateTime, timeString: String ->
            hour = selectedDate.hourOfDay
            minute = selectedDate.minuteOfHour

            binding.timeEdittext.setText(timeString)
            checkIfAllFieldsAreFilled()
        }

        DateHelper.displayTimePicker(
            context = requireContext(),
            fm = childFragmentManager,
            hour = hour,
            minute = minute,
            callback = listener
        )
    }

    /**
     * The next button is enabled at full opacity only when both fields hold non-blank text.
     * Otherwise it is disabled and dimmed to 0.4 alpha.
     */
    private fun checkIfAllFieldsAreFilled() {
        if (binding.dateEdittext.text.isNotBlank() && binding.timeEdittext.text.isNotBlank()) {
            binding.nextButton.isEnabled = true
            binding.nextButton.alpha = 1f
        } else {
            binding.nextButton.isEnabled = false
            binding.nextButton.alpha = 0.4f
        }
    }

    /**
     * Joda-Time numbers monthOfYear from 1 to 12, so the default date of 1 January 2000 is stored
     * as year 2000, month 1, day 1.
     */
    private fun next() {
        OnboardingData.dob = DateComponents(
            year = defaultDate.year,
            month = defaultDate.monthOfYear,
            day = defaultDate.dayOfMonth,
            hour = hour,
            minute = minute
        )
        (requireActivity() as OnboardingActivity).nextPage(OnboardingActivity.OnboardingPage.POB)
    }
}
