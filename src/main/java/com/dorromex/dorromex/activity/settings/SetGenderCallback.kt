/*
 * Finishes a gender update by stopping the info loading indicator. On success, it shows the new
 * gender and, when no stored profile image file exists, a sun-sign drawable chosen for that
 * gender.
 */
package com.dorromex.dorromex.activity.settings

import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import com.dorromex.dorromex.R
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.utils.toGender
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

/**
 * Callback for setting gender.
 * @property activity instance to the calling activity.
 * @property gender gender to be set
 */
internal class SetGenderCallback(private val activity: SettingsActivity, private val gender: Int) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // The indicator stops whether the update succeeded or failed.
        activity.findViewById<SmoothProgressBar>(R.id.info_loading_indicator).progressiveStop()
        if (success) {
            activity.findViewById<TextView>(R.id.gender_textview).text = gender.toGender(activity)

            // A stored user-profile-image file takes precedence, so the default drawable is set
            // only when that file is absent.
            if (!LocalStorage(activity).getFile("user-profile-image").exists()) {
                activity.findViewById<ImageView>(R.id.profile_imageview).setImageResource(
                    activity.user.sunSign.getProfileDrawable(
                        gender
                    )
                )
                activity.findViewById<ImageView>(R.id.profile_imageview).scaleType = ImageView.ScaleType.CENTER
                // The default drawable is centred and the view's height is set to 160 dp converted
                // to pixels; at a display density of 2.0 that is 320 px.
                activity.findViewById<ImageView>(R.id.profile_imageview).layoutParams.height =
                    (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        160.0f,
                        activity.resources.displayMetrics
                    )).toInt()
            }
        }
    }
}
