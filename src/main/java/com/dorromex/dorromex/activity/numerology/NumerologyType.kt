/*
 * Lists the two kinds of reading the info screen can show. Each kind overrides title to return its
 * own localized heading.
 */
package com.dorromex.dorromex.activity.numerology

import android.content.Context
import com.dorromex.dorromex.R

enum class NumerologyType {
    LIFEPATH {
        override fun title(context: Context) =
            context.getString(R.string.lifepath)
    },
    DESTINY {
        override fun title(context: Context) =
            context.getString(R.string.destiny)
    };

    abstract fun title(context: Context): String
}
