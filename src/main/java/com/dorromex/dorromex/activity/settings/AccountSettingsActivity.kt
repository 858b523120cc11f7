/*
 * Shows the account settings screen: it fills in the stored email, shows moderation controls only
 * for dev builds or moderators, and wires each button to another screen or an AccountOptions
 * action. Both the toolbar up arrow and system back go through the back-dispatcher callback into
 * finish(), which opens HomeActivity before closing.
 */
package com.dorromex.dorromex.activity.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.dorromex.dorromex.activity.HomeActivity
import com.dorromex.dorromex.databinding.ActivityAccountSettingsBinding
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.utils.isDev
import com.dorromex.dorromex.utils.isUserMod

class AccountSettingsActivity: AppCompatActivity() {
    private lateinit var binding: ActivityAccountSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.accountToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        fillInfo()
        setButtonCallbacks()
        // This callback replaces the default back handling, so system back runs the overridden
        // finish() and leads to HomeActivity.
        onBackPressedDispatcher.addCallback {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sends the up arrow through the same back callback, so it acts like system back.
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Any call to finish(), including both back paths, starts HomeActivity before this screen
     * closes.
     */
    override fun finish() {
        startActivity(Intent(this, HomeActivity::class.java))
        super.finish()
    }

    private fun fillInfo() {
        // GONE hides the moderation section and also frees its space in the layout.
        binding.modLayout.visibility = if(isDev || isUserMod()) View.VISIBLE else View.GONE
        // If no email is stored, the field is set to an empty string rather than null.
        binding.settingTextviewEmail.setContent(UserDefaults(this).getString(UserDefaults.Keys.EMAIL) ?: "")
    }

    private fun setButtonCallbacks() {
        binding.mutedUsersButton.setOnClickListener {
            startActivity(Intent(this, MutedUsersActivity::class.java))
        }
        binding.myChartsButton.setOnClickListener {
            startActivity(ChartsBackupActivity.createInstance(this))
        }
        binding.changePasswordButton.setOnClickListener {
            AccountOptions.changePassword(this)
        }
        binding.modOptOutButton.setOnClickListener {
            AccountOptions.optOutOfModeration(this)
        }
        binding.logoutButton.setOnClickListener {
            AccountOptions.showLogoutAlert(this)
        }
        binding.deleteAccountButton.setOnClickListener {
            AccountOptions.showDeleteAccountAlert(this)
        }
    }
}
