/*
 * Routes the user at launch. If a stored user exists, it opens HomeActivity; otherwise it opens
 * onboarding with the flag true. Each branch finishes this activity, so going back does not return
 * here.
 */
package com.dorromex.dorromex.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorromex.dorromex.activity.onboarding.OnboardingActivity
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.utils.isLoggedIn
import com.onesignal.OneSignal

class LaunchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        searchUser()
    }

    private fun searchUser() {
        if (UserRepository.exists(this)) {
            val user = UserRepository.getUser(this)

            // The stored user id is linked to OneSignal only for a logged-in user, but the home
            // screen opens either way.
            if (isLoggedIn()) {
                OneSignal.setExternalUserId(user.id)
            }

            homeActivity()
        } else {
            insertInitialInfo()
        }
    }

    private fun insertInitialInfo() {
        startActivity(OnboardingActivity.createIntent(this, true))

        finish()
    }

    private fun homeActivity() {
        startActivity(Intent(this, HomeActivity::class.java))

        finish()
    }
}
