/*
 * Triggers long-press haptic feedback even when the global haptic setting would suppress it.
 */
package com.dorromex.dorromex.utils

import android.view.HapticFeedbackConstants
import android.view.View

fun View.lightVibration() {
    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
}
