package com.dorromex.dorromex.settings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.dorromex.dorromex.R
import com.dorromex.dorromex.StubServer
import com.dorromex.dorromex.activity.login.LoginActivity
import com.dorromex.dorromex.activity.login.LoginHelper
import com.dorromex.dorromex.activity.login.RegisterActivity
import com.dorromex.dorromex.activity.settings.ChartSettingsActivity
import com.dorromex.dorromex.activity.settings.ProfileSettingsActivity
import com.dorromex.dorromex.api.AccountApiRepository
import com.dorromex.dorromex.api.AstrologyInput
import com.dorromex.dorromex.api.AstrologyRepository
import com.dorromex.dorromex.api.ChartApiRepository
import com.dorromex.dorromex.api.DateComponents
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.room.DorromexDatabase
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.view.settings.SettingEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    private val token get() = UserDefaults(app).getString(UserDefaults.Keys.TOKEN)

    @Before
    fun setUp() {
        StubServer.start()
        DorromexDatabase.getDatabase(app).clearAllTables()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The guest user of onboarding: the chart from GET /astrology/western, stored in Room. */
    private fun storeGuest(name: String = "Ana") = runBlocking {
        val chart = AstrologyRepository.getWesternInfo(AstrologyInput(1990, 5, 17, 14, 30, -23.55, -46.63, null, null, null, null)).body()!!
        UserRepository.insertUserData(app, name, null, 1, DateBuilder(1990, 5, 17, 14, 30), -23.55, -46.63, chart, null)
    }

    private fun email(what: String) = "$what-${System.nanoTime()}@example.com"

    private fun <T : Activity> T.text(id: Int, value: String) = requireViewById<EditText>(id).setText(value)

    @Test
    fun logInWithWrongThenRightPassword() {
        storeGuest()
        val email = email("login")
        runBlocking { AccountApiRepository.registerByEmail(app, email, "secret1") }
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.text(R.id.email_login_editText, email)
        login.text(R.id.password_login_editText, "wrong12")
        login.requireViewById<View>(R.id.login_button).performClick()
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == "The password is not correct." }
        assertNull(token)

        login.text(R.id.password_login_editText, "secret1")
        login.requireViewById<View>(R.id.login_button).performClick()
        waitFor("the login") { login.isFinishing }
        val server = runBlocking { UserApiRepository.getCurrentUser() }.body()!!
        assertEquals(server.id, UserRepository.getUser(app).id)
        assertTrue(token != null)
    }

    @Test
    fun emptyEmailIsRefusedBeforeAnyCall() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.text(R.id.password_login_editText, "secret1")
        login.requireViewById<View>(R.id.login_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast())
        // The loading state, which every request starts with, never began.
        assertTrue(login.requireViewById<View>(R.id.forgot_password_button).isEnabled)
    }

    @Test
    fun registerUploadsTheLocalChartsAndPhoto() {
        storeGuest()
        LocalStorage(app).saveImageToLocal(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "user-profile-image")
        val friend = runBlocking { ChartApiRepository.createFriend("Bia", 2, DateComponents(1992, 8, 3, 9, 15), 48.85, 2.35) }.body()!!
        ChartRepository.insertChartData(app, friend)
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.text(R.id.email_login_editText, email("register"))
        register.text(R.id.password1_login_editText, "secret1")
        register.text(R.id.password2_login_editText, "secret1")
        register.requireViewById<View>(R.id.register_button).performClick()
        waitFor("the registration") { register.isFinishing }
        val charts = runBlocking { ChartApiRepository.getFriends() }.body()!!
        assertEquals(listOf(friend.friend.id to "Bia"), charts.map { it.id to it.name })
        assertTrue(runBlocking { UserApiRepository.getCurrentUser() }.body()!!.media!!.isNotEmpty())
    }

    @Test
    fun changedNameIsSavedAndSent() {
        storeGuest()
        val auth = runBlocking { AccountApiRepository.registerByEmail(app, email("name"), "secret1") }.body()!!
        LoginHelper.saveToken(app, auth)
        val user = runBlocking { UserApiRepository.getCurrentUser() }.body()!!
        UserRepository.clear(app)
        UserRepository.insertUserData(app, user)
        val profile = Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
        val name = profile.requireViewById<SettingEditText>(R.id.setting_edittext_name)
        waitFor("the stored user") { name.getContent() == "Ana" }
        name.setContent("Carla")
        profile.requireViewById<View>(R.id.updateInfoButton).performClick()
        waitFor("the update") { profile.isFinishing && UserRepository.getUser(app).name == "Carla" }
        assertEquals("Carla", runBlocking { UserApiRepository.getCurrentUser() }.body()!!.name)
    }

    @Test
    fun guestNamesAreStoredInTheirOwnFields() {
        storeGuest()
        val profile = Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
        val name = profile.requireViewById<SettingEditText>(R.id.setting_edittext_name)
        waitFor("the stored user") { name.getContent() == "Ana" }
        name.setContent("Carla")
        profile.requireViewById<SettingEditText>(R.id.setting_edittext_fullname).setContent("Carla Souza")
        profile.requireViewById<View>(R.id.updateInfoButton).performClick()
        waitFor("the update") { profile.isFinishing && UserRepository.getUser(app).name == "Carla" }
        assertEquals("Carla Souza", UserRepository.getUser(app).user.fullName)
    }

    @Test
    fun houseSystemChangesTheHousesOfTheStoredChart() {
        storeGuest()
        val placidus = UserRepository.getUser(app).birthChart._houses
        val settings = Robolectric.buildActivity(ChartSettingsActivity::class.java).setup().get()
        settings.requireViewById<View>(R.id.houseSystemItem).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val wholeSign = UserRepository.getUser(app).birthChart._houses
        assertNotEquals(placidus, wholeSign)
        assertTrue(wholeSign.all { it.degree % 30 == 0.0 })
    }
}
