/*
 * Converts the stored legacy user and legacy friends into new-format records by sending each one
 * as a ProfileRequest and saving the profile that comes back, then opens the home screen. onCreate
 * checks connectivity first and calls migrateRealm only when online; otherwise it just shows an
 * offline animation and message. Each request is registered with a SyncTracker before it is sent
 * and marked complete on the UI thread once its result is handled. The Realm instance opened in
 * migrateRealm stays open across all these callbacks and is closed in the tracker's onFinished
 * callback, just before moving on.
 */
package com.dorromex.dorromex.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.dorromex.dorromex.R
import com.wang.avi.AVLoadingIndicatorView
import app.core.base.model.FriendV2
import app.core.base.model.LegacyFriend
import app.core.base.model.User
import app.core.base.model.UserEntity
import app.core.base.util.ConnectivityUtils
import app.core.base.util.ProfileRequest
import app.core.base.util.SyncTracker
import io.realm.Realm
import ext.ui.toast.ToastUtils

class RealmV2MigrationActivity : AppCompatActivity() {

    private lateinit var lottieAnimationView : LottieAnimationView
    private lateinit var infoTextView : TextView
    private lateinit var loadingIndicatorView : AVLoadingIndicatorView

    /**
     * Send callbacks may run off the main thread, so toasts are posted through runOnUiThread.
     */
    private fun showToastOnUiThread(message : String) {
        runOnUiThread {
            ToastUtils.makeText(this@RealmV2MigrationActivity, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * finish removes this screen, so pressing back from home does not return to the migration.
     */
    private fun openHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    private fun migrateRealm() {
        val realm = Realm.getDefaultInstance()
        // A missing stored user, or a null name, birth date, latitude or longitude, throws here
        // rather than being skipped.
        val user = realm.where(UserEntity::class.java).findFirst()!!
        val legacyFriends = realm.where(LegacyFriend::class.java).findAll()

        val tracker = SyncTracker()
        // The second argument is the timezone, passed as 0 here and for every friend.
        val account = ProfileRequest(user.name!!, 0, user.birthDate!!, user.latitude!!, user.longitude!!)

        // User
        tracker.register()
        account.send { profile, error ->
            if (error != null) { showToastOnUiThread(error.message ?: "error") }
            if (profile != null) {
                // The Realm instance was opened on the main thread, and Realm instances are bound
                // to their thread, so the write is posted there.
                runOnUiThread {
                    realm.beginTransaction()
                    realm.createObject(User::class.java).setupFromProfile(account, profile)
                    realm.commitTransaction()
                    // complete runs only after the commit, so this record is saved before the
                    // request is counted as done.
                    tracker.complete()
                }
            }
        }
        // Friends
        for (friend in legacyFriends) {
            val friendV2 = ProfileRequest(
                name = friend.name!!,
                timezone = 0,
                birthDate = friend.birthDate!!,
                latitude = friend.latitude!!,
                longitude = friend.longitude!!)
            tracker.register()
            friendV2.send { profile, error ->
                if (error != null) { showToastOnUiThread(error.message ?: "error") }
                if (profile != null) {
                    runOnUiThread {
                        realm.beginTransaction()
                        realm.createObject(FriendV2::class.java).setupFromProfile(friendV2, profile)
                        realm.commitTransaction()
                        tracker.complete()
                    }
                } else {
                    // A friend with no returned profile still calls complete and is left without a
                    // new record.
                    runOnUiThread { tracker.complete() }
                }
            }
        }
        // The finish callback is attached after every request is registered, and it closes the
        // Realm only then because the write callbacks still use it.
        tracker.onFinished(Runnable { runOnUiThread { realm.close(); openHome() } })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_realm_v2_migration)

        lottieAnimationView = findViewById(R.id.lottie_animation_view)
        infoTextView = findViewById(R.id.info_textView)
        loadingIndicatorView = findViewById(R.id.loading_indicator)

        // When offline, no migration starts and this screen offers no retry.
        val online = ConnectivityUtils.isOnline(this)
        if (online) {
            lottieAnimationView.setAnimation("confusion.json")
            infoTextView.text = getString(R.string.realm_migration_start)
            loadingIndicatorView.show()
            migrateRealm()
        } else {
            lottieAnimationView.setAnimation("no_internet_connection.json")
            infoTextView.text = getString(R.string.realm_migration_no_internet)
        }
        // Both branches loop their animation indefinitely.
        lottieAnimationView.repeatCount = LottieDrawable.INFINITE
        lottieAnimationView.playAnimation()
    }
}
