/*
 * Hosts the account preference fragment and hands it this activity's progress bar. On recreation
 * the fragment manager restores the fragment itself, so only the bar reference is reattached.
 */
package com.dorromex.dorromex.activity.account

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorromex.dorromex.R
import com.dorromex.dorromex.utils.setVisibilityCallbacks
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

class AccountActivity: AppCompatActivity() {

    private lateinit var loadingIndicatorView: SmoothProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        loadingIndicatorView = findViewById(R.id.loading_indicator)
        loadingIndicatorView.setVisibilityCallbacks()

        // A null bundle means first creation. Otherwise the restored fragment is already in the
        // container, and replacing it again would create a second one. Its field is not saved, so
        // it must be set to this new view.
        if (savedInstanceState == null) {
            val fragment = AccountPreferenceFragment()
            // Set before the commit so the reference is in place when the fragment is added.
            fragment.loadingIndicatorView = loadingIndicatorView
            supportFragmentManager.beginTransaction()
                .replace(R.id.account_preference_layout, fragment)
                .commit()
        } else {
            (supportFragmentManager.findFragmentById(R.id.account_preference_layout) as? AccountPreferenceFragment)
                ?.loadingIndicatorView = loadingIndicatorView
        }
    }
}
