/*
 * Drives the home screen end to end under Robolectric. Each test starts from the launcher intent
 * with a freshly stored user and an empty purchase store. Screens are reached with launch, drawer
 * and open. Results are passed between activities with returnResult, which hands them back through
 * receiveResult. Asynchronous work is awaited with waitFor or by idling the main looper after each
 * tap. The tests cover the birthplace flow in profile settings, restoring purchases, the ad
 * placeholder and the push banner, the contact mail and social page intents, and the token refresh
 * at start.
 */
package com.dorromex.dorromex.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.StandInStore
import com.dorromex.dorromex.R
import com.dorromex.dorromex.StubServer
import com.dorromex.dorromex.activity.HomeActivity
import com.dorromex.dorromex.activity.login.LoginHelper
import com.dorromex.dorromex.activity.places.LocationPickerActivity
import com.dorromex.dorromex.activity.places.PobSelectionActivity
import com.dorromex.dorromex.activity.settings.ProfileSettingsActivity
import com.dorromex.dorromex.api.AccountApiRepository
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.Billing.DorromexSku
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.utils.showAds
import com.google.android.material.navigation.NavigationView
import com.onesignal.OSNotification
import com.onesignal.OSNotificationController
import com.onesignal.OneSignal
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Home's drawer, purchases, ads, push banner and start-up work, each from LaunchActivity with a stored user. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Read on each use, so it follows the application of the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // The server starts before the user is stored, because storeUser asks it for the chart.
        StubServer.start()
        // Clearing Room and the purchase store first keeps each test independent of earlier ones.
        UserRepository.clear(app)
        StandInStore.clear()
        storeUser(1990)
    }

    /**
     * Looks the item up in the drawer menu by id. findItem returns null for an id that is not in
     * the menu.
     */
    private fun Activity.item(id: Int) = requireViewById<NavigationView>(R.id.nav_view).menu.findItem(id)

    /** Hands the result of [done], started by [caller], back to [caller] as Android would. */
    private fun returnResult(caller: Activity, done: Activity) {
        // The returning activity must already be finishing, so its result code and intent are
        // final.
        assertTrue(done.isFinishing)
        // nextStartedActivityForResult consumes the recorded start, so a later call on the same
        // caller sees the next one.
        val started = shadowOf(caller).nextStartedActivityForResult.intent
        shadowOf(caller).receiveResult(started, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        // Idling runs the caller's result callback before the test reads its views.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun birthplaceFromProfileSettingsMapThenSearch() {
        // drawer follows every activity that gets started, so this is the screen the profile item
        // finally reaches.
        val settings = drawer(launch(), R.id.nav_profile) as ProfileSettingsActivity
        settings.requireViewById<View>(R.id.setting_textview_pob).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive answer starts the place screen for a result. peek leaves that start
        // recorded so returnResult can consume it later.
        shadowOf(Looper.getMainLooper()).idle()
        val pob = open(shadowOf(settings).peekNextStartedActivityForResult().intent) as PobSelectionActivity

        // The map picker left with back hands back no place.
        pob.requireViewById<View>(R.id.select_location_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The map picker is also started for a result. Leaving it with back must keep the place
        // screen open with next still disabled.
        val picker = open(shadowOf(pob).peekNextStartedActivityForResult().intent) as LocationPickerActivity
        picker.onBackPressedDispatcher.onBackPressed()
        returnResult(pob, picker)
        assertFalse(pob.isFinishing || pob.requireViewById<View>(R.id.nextButton).isEnabled)

        // Typing and the search action start a place search whose results arrive asynchronously.
        pob.requireViewById<EditText>(R.id.local_edittext).apply { setText("Lisbon"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        val list = pob.requireViewById<RecyclerView>(R.id.location_listview)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tapped row sets selectedPlace. The later assertions compare it with the settings
        // label and with the user stored in Room.
        val place = pob.selectedPlace!!
        pob.requireViewById<View>(R.id.nextButton).performClick()
        returnResult(settings, pob)
        val shown = settings.requireViewById<View>(R.id.setting_textview_pob).requireViewById<TextView>(R.id.setting_content_textview)
        // Settings show the returned place as its formatted degrees.
        assertEquals(place.locationDegrees, shown.text.toString())
        settings.requireViewById<View>(R.id.updateInfoButton).performClick()
        // The screen finishing is taken as the end of the save, and only then is Room read.
        waitFor { settings.isFinishing }
        val user = UserRepository.getUser(app).user
        assertEquals(listOf(place.latitude, place.longitude), listOf(user.latitude, user.longitude))
    }

    @Test
    fun removeAdsStaysUnpaidUntilAGrantedPurchaseIsRestoredAtStart() {
        val home = launch()
        // Choosing remove ads with nothing granted in the store leaves ads on and the menu group
        // visible.
        home.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_remove_ads, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.showAds && home.item(R.id.nav_remove_ads_item_group).isVisible)

        // With both products granted, a new launch restores them at start-up: ads go off and the
        // houses flag is stored.
        StandInStore.grant(DorromexSku.REMOVE_ADS.value)
        StandInStore.grant(DorromexSku.ASTRAL_HOUSES.value)
        val restored = launch()
        assertFalse(restored.showAds || restored.item(R.id.nav_remove_ads_item_group).isVisible)
        assertTrue(UserDefaults(app).getBoolean(UserDefaults.Keys.HOUSES_PURCHASED))
        // A third launch checks that the restored state hides both ad views from the start.
        val again = launch()
        assertEquals(View.GONE, again.requireViewById<View>(R.id.banner_adView).visibility)
        assertEquals(View.GONE, again.requireViewById<View>(R.id.adPlaceholderComposeView).visibility)
    }

    @Test
    fun adPlaceholderShowsAndAForegroundPushShowsTheInAppBanner() {
        val home = launch()
        // With ads on, this launch shows the placeholder while the banner ad view stays gone.
        assertEquals(View.VISIBLE, home.requireViewById<View>(R.id.adPlaceholderComposeView).visibility)
        assertEquals(View.GONE, home.requireViewById<View>(R.id.banner_adView).visibility)

        // OneSignal hands a push received in the foreground to the handler HomeActivity registered.
        val custom = JSONObject().put("i", "push-1").put("a", JSONObject().put("type", "ForumComment"))
        // custom goes into the payload as a JSON string, not as a nested object.
        val payload = JSONObject().put("custom", custom.toString()).put("title", "Ana").put("alert", "liked your post")
        // The notification, its controller and the handler dispatch are not public, so reflection
        // with isAccessible builds them and fires the foreground handlers as a received push
        // would.
        val notification = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java)
            .apply { isAccessible = true }.newInstance(payload)
        // The controller constructor is picked as the single one with six parameters. single
        // throws if there are none or several.
        val controller = OSNotificationController::class.java.declaredConstructors.single { it.parameterCount == 6 }
            .apply { isAccessible = true }.newInstance(app, notification, payload, false, false, System.currentTimeMillis())
        OneSignal::class.java.getDeclaredMethod("fireForegroundHandlers", OSNotificationController::class.java)
            .apply { isAccessible = true }.invoke(null, controller)
        // Idling runs the work the handler posted, so the banner is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val banner = home.requireViewById<View>(R.id.notification_banner)
        assertEquals(View.VISIBLE, banner.visibility)
        // The payload's title becomes the banner name, and its alert becomes the banner text.
        assertEquals("Ana", banner.requireViewById<TextView>(R.id.notification_banner_name).text.toString())
        assertEquals("liked your post", banner.requireViewById<TextView>(R.id.notification_banner_text).text.toString())
    }

    /**
     * Runs under the pt-rBR qualifiers, so locale-dependent resources and menu items come from
     * that configuration.
     */
    @Test
    @Config(qualifiers = "pt-rBR")
    fun contactMailCarriesDiagnosticsAndInstagramOpensThePage() {
        val home = launch() as HomeActivity
        home.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_contact, 0)
        // The contact item starts an intent that carries the send intent in EXTRA_INTENT.
        val mail = shadowOf(home).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("contact@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        // The body must name the SDK level, the app version, the device model and the stored user
        // id. Each assert's message is the full text, so a failure shows what is missing.
        for (part in listOf("SDK ${Build.VERSION.SDK_INT}", "Version: $version", "Device: ${Build.MODEL}", "I: ${UserRepository.getUserId(app)}"))
            assertTrue(text, text.contains(part))

        // The social page item must be visible under this locale before it is tapped.
        assertTrue(home.item(R.id.nav_social_media_instagram).isVisible)
        home.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_social_media_instagram, 0)
        val page = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("http://instagram.com/_u/example_br", page.dataString)
    }

    @Test
    fun tokenIsRefreshedAtStartWhenLoggedIn() {
        // Registering and saving the token gives start-up a session to refresh.
        val auth = runBlocking { AccountApiRepository.registerByEmail(app, "home-${System.nanoTime()}@example.com", "secret1") }.body()!!
        LoginHelper.saveToken(app, auth)
        launch()
        val token = { UserDefaults(app).getString(UserDefaults.Keys.TOKEN) }
        // The stored token must change, and the new token must still authenticate the current-user
        // request.
        waitFor { token() != auth.tokenData.token }
        assertTrue(runBlocking { UserApiRepository.getCurrentUser() }.isSuccessful)
    }
}
