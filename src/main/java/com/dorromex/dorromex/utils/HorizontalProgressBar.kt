/*
 * Ties the bar's visibility to its drawable's animation: visible when it starts, and invisible but
 * still taking layout space when it stops.
 */
package com.dorromex.dorromex.utils

import android.view.View
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable

fun SmoothProgressBar.setVisibilityCallbacks()
{
    // Set callbacks.
    this.setSmoothProgressDrawableCallbacks(object: SmoothProgressDrawable.Callbacks {
        override fun onStop() {
            visibility = View.INVISIBLE

        }

        override fun onStart() {
            visibility = View.VISIBLE
        }

    })
}
