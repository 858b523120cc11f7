/*
 * The two kinds of number this screen explains. title returns each kind's localized heading.
 */
package com.dorromex.dorromex.activity.explanation.numerology

import android.content.Context
import com.dorromex.dorromex.R

enum class NumerologyType {
    LIFEPATH,
    DESTINY;

    fun title(context: Context): String =
        when(this) {
            LIFEPATH -> context.getString(R.string.lifepath)
            DESTINY -> context.getString(R.string.destiny)
        }

}
