/*
 * Base fragment for onboarding steps that wires a "next" button to check its input field: empty
 * input makes the field shake (R.anim.shake), and filled input gives a long-press haptic pulse.
 * The lastInfo variant is the final step and also starts the progress bar and disables the button.
 * The click handlers call requireActivity() and requireView(), so clicks must arrive while the
 * fragment is attached and its view exists.
 */
package com.dorromex.dorromex.activity.onboarding

import android.view.HapticFeedbackConstants
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.dorromex.dorromex.R
import com.dorromex.dorromex.utils.hideSoftKeyboard
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar
import info.hoang8f.android.segmented.SegmentedGroup

open class AddInfoBaseFragment : Fragment() {

    var shouldHideCloseButton = false

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    fun close() {
        requireActivity().finish()
    }

    fun setItemsListeners(editText: EditText, genderGroup: SegmentedGroup, button: Button, nextInt: Int) {
        button.setOnClickListener {
            genderGroup.checkedRadioButtonId
            // The keyboard is hidden and focus cleared before checking, so the shake on the field
            // is not hidden behind the keyboard.
            requireActivity().hideSoftKeyboard(editText)
            editText.clearFocus()
            // Whitespace-only text such as "   " counts as missing and shakes.
            if (editText.text.isEmpty() || editText.text.isBlank()) {
                editText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake))
            } else {
                // FLAG_IGNORE_GLOBAL_SETTING vibrates even when haptic feedback is turned off in
                // system settings.
                requireView().performHapticFeedback(
                    HapticFeedbackConstants.LONG_PRESS,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }
        }
    }

    fun setItemsListeners(fieldButton: Button, button: Button, nextInt: Int) {
        button.setOnClickListener {
            // Only empty text fails here; text of spaces passes, and the keyboard and focus are
            // left as they are.
            if (fieldButton.text.isEmpty()) {
                fieldButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake))
            }
        }
    }

    fun lastInfo(fieldButton: Button, button: Button, indicatorView: SmoothProgressBar) {
        button.setOnClickListener {
            requireActivity().hideSoftKeyboard(fieldButton)
            fieldButton.clearFocus()
            if (fieldButton.text.isEmpty()) {
                fieldButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake))
            } else {
                indicatorView.progressiveStart()
                // Disabling the button blocks repeated submits while the progress bar runs;
                // nothing here turns it back on.
                button.isEnabled = false
                requireView().performHapticFeedback(
                    HapticFeedbackConstants.LONG_PRESS,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }
        }
    }
}
