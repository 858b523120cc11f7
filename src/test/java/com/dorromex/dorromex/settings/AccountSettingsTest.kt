/*
 * Drives the account and settings screens under Robolectric against a stub server, with each test
 * starting from an empty Room database. Tests build an activity, fill its fields, click, and then
 * poll with waitFor until the background work has landed. Results are checked both locally, in
 * Room or the saved token, and remotely, by calling the server's API directly. Tests that need an
 * account call storeGuest first and logIn after it. logIn saves the token, so later API calls made
 * by the test and by the screens run as that user.
 */
package com.dorromex.dorromex.settings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.canhub.cropper.CropImage
import com.dorromex.dorromex.R
import com.dorromex.dorromex.StubServer
import com.dorromex.dorromex.activity.HomeActivity
import com.dorromex.dorromex.activity.login.LoginActivity
import com.dorromex.dorromex.activity.login.LoginHelper
import com.dorromex.dorromex.activity.login.RegisterActivity
import com.dorromex.dorromex.activity.settings.AccountSettingsActivity
import com.dorromex.dorromex.activity.settings.ChartSettingsActivity
import com.dorromex.dorromex.activity.settings.ChartsBackupActivity
import com.dorromex.dorromex.activity.settings.DorromexUsernameActivity
import com.dorromex.dorromex.activity.settings.MutedUsersActivity
import com.dorromex.dorromex.activity.settings.ProfileSettingsActivity
import com.dorromex.dorromex.api.AccountApiRepository
import com.dorromex.dorromex.api.AstrologyInput
import com.dorromex.dorromex.api.AstrologyRepository
import com.dorromex.dorromex.api.ChartApiRepository
import com.dorromex.dorromex.api.DateComponents
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.ownchart.profile
import com.dorromex.dorromex.room.DorromexDatabase
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.view.ProfileBanner
import com.dorromex.dorromex.view.settings.SettingEditText
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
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
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    /**
     * One application context is used for the activities, Room, UserDefaults and string resources,
     * so what a screen stores is what the test reads back.
     */
    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * This is a getter, so each read returns the token saved right now. Tests assert it is null
     * after a failed or cancelled login and after logout.
     */
    private val token get() = UserDefaults(app).getString(UserDefaults.Keys.TOKEN)

    /**
     * Runs before every test. UserDefaults is not reset here, so only Room state is wiped between
     * tests.
     */
    @Before
    fun setUp() {
        StubServer.start()
        // Without this, a user or chart stored by an earlier test would still be in Room and would
        // be found by the screens under test.
        DorromexDatabase.getDatabase(app).clearAllTables()
    }

    /**
     * Polls the condition for up to 30 seconds and fails the test with the waited-for description
     * once time is up. Each round idles the main looper so posted callbacks such as toasts,
     * finish() and adapter updates run. It then sleeps 20 ms so the background request threads can
     * make progress.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            // The deadline is checked before each idle, so a condition that turns true on the very
            // last round still passes.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The guest user of onboarding: the chart from GET /astrology/western, stored in Room. */
    private fun storeGuest(name: String = "Ana") = runBlocking {
        // Asks the server for the chart of a fixed birth (17 May 1990, 14:30, at -23.55, -46.63).
        // The !! fails the test at once if the stub returns no body.
        val chart = AstrologyRepository.getWesternInfo(AstrologyInput(1990, 5, 17, 14, 30, -23.55, -46.63, null, null, null, null)).body()!!
        // Stores the guest with the same date and coordinates that were sent, so the Room user and
        // its chart describe the same birth.
        UserRepository.insertUserData(app, name, null, 1, DateBuilder(1990, 5, 17, 14, 30), -23.55, -46.63, chart, null)
    }

    /**
     * nanoTime makes every address differ, so no test reuses an address that an earlier test or
     * call already registered.
     */
    private fun email(what: String) = "$what-${System.nanoTime()}@example.com"

    /** A user registered on the server from the stored guest, with its token kept as the app keeps it. */
    private fun logIn(what: String) = runBlocking { AccountApiRepository.registerByEmail(app, email(what), "secret1") }.body()!!
        .also { LoginHelper.saveToken(app, it) }

    /**
     * A RecyclerView binds no rows until it is measured and laid out. The 1000×2000 pass creates
     * the holders, and !! fails the test if row i is still unbound.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(0, 0); layout(0, 0, 1000, 2000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Depth-first search that returns the first EditText in the view tree, or null when there is
     * none. It is used to reach the input inside a dialog whose layout has no id available here.
     */
    private fun View.editText(): EditText? =
        this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).editText() } }

    /**
     * Shortcut that fails at once with an exception if the id is missing from the activity,
     * instead of returning null.
     */
    private fun <T : Activity> T.text(id: Int, value: String) = requireViewById<EditText>(id).setText(value)

    /**
     * The account is created through the API without calling saveToken, so the token starts out
     * null and only the login screen can set it.
     */
    @Test
    fun logInWithWrongThenRightPassword() {
        storeGuest()
        val email = email("login")
        runBlocking { AccountApiRepository.registerByEmail(app, email, "secret1") }
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.text(R.id.email_login_editText, email)
        login.text(R.id.password_login_editText, "wrong12")
        login.requireViewById<View>(R.id.login_button).performClick()
        // The first click must leave the token unset and show the server's wrong-password message
        // as a toast.
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == "The password is not correct." }
        assertNull(token)

        login.text(R.id.password_login_editText, "secret1")
        login.requireViewById<View>(R.id.login_button).performClick()
        // A finishing login screen is the success signal. The stored user's id then has to equal
        // the server's current user, so a successful login replaces the guest in Room.
        waitFor("the login") { login.isFinishing }
        val server = runBlocking { UserApiRepository.getCurrentUser() }.body()!!
        assertEquals(server.id, UserRepository.getUser(app).id)
        assertTrue(token != null)
    }

    /**
     * No guest is stored and no account exists. The refusal is expected to come before any network
     * request.
     */
    @Test
    fun emptyEmailIsRefusedBeforeAnyCall() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.text(R.id.password_login_editText, "secret1")
        login.requireViewById<View>(R.id.login_button).performClick()
        // A single idle is enough here because no request should be waiting to finish.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast())
        // The loading state, which every request starts with, never began.
        assertTrue(login.requireViewById<View>(R.id.forgot_password_button).isEnabled)
    }

    /**
     * The guest first gets a photo and a local chart, then registers. After that, both are
     * expected to be on the server.
     */
    @Test
    fun registerUploadsTheLocalChartsAndPhoto() {
        storeGuest()
        // The guest's photo set on the Profile tab: the cropper hands back a picture file, which is decoded and kept.
        val picture = File(app.cacheDir, "picked.png")
        // An 8×8 PNG written to the cache stands in for the picture the user picked.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val (host, _) = profile(0)
        host.requireViewById<ProfileBanner>(R.id.user_profile_banner).profileImageView.performClick()
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(121)) }
        // Wraps the file's Uri as the cropper's result, with empty crop data.
        val crop = Uri.fromFile(picture).let { CropImage.ActivityResult(it, it, null, FloatArray(0), null, 0, null, 1) }
        // Delivers RESULT_OK with the crop extra to the activity that launched the cropper, as if
        // the cropper had returned.
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, crop))
        // The photo counts as kept once LocalStorage can decode it under the profile image name.
        waitFor("the photo kept") { LocalStorage(app).loadBitmap("user-profile-image") != null }
        // The friend chart is created on the server and then also stored in Room. After
        // registration, the server must list exactly one chart, with this same id, so the upload
        // may not add a second copy.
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
        // A non-empty media list on the server user shows that the photo was uploaded.
        assertTrue(runBlocking { UserApiRepository.getCurrentUser() }.body()!!.media!!.isNotEmpty())
    }

    @Test
    fun changedNameIsSavedAndSent() {
        storeGuest()
        val auth = runBlocking { AccountApiRepository.registerByEmail(app, email("name"), "secret1") }.body()!!
        LoginHelper.saveToken(app, auth)
        val user = runBlocking { UserApiRepository.getCurrentUser() }.body()!!
        // The guest in Room is replaced by the server's copy of the user, so the profile screen
        // edits a user that is linked to the account.
        UserRepository.clear(app)
        UserRepository.insertUserData(app, user)
        val profile = Robolectric.buildActivity(ProfileSettingsActivity::class.java).setup().get()
        val name = profile.requireViewById<SettingEditText>(R.id.setting_edittext_name)
        // The screen loads the user asynchronously, so the test waits until the stored name
        // appears before editing it.
        waitFor("the stored user") { name.getContent() == "Ana" }
        name.setContent("Carla")
        profile.requireViewById<View>(R.id.updateInfoButton).performClick()
        // Both conditions are required: the screen closes, and Room already holds the new name.
        waitFor("the update") { profile.isFinishing && UserRepository.getUser(app).name == "Carla" }
        assertEquals("Carla", runBlocking { UserApiRepository.getCurrentUser() }.body()!!.name)
    }

    /**
     * No token is involved here, so only the local fields are checked.
     */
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
        // The full name field is saved separately from the short name.
        assertEquals("Carla Souza", UserRepository.getUser(app).user.fullName)
    }

    @Test
    fun houseSystemChangesTheHousesOfTheStoredChart() {
        // The chart is read before and after, and the two sets of houses are compared.
        storeGuest()
        val placidus = UserRepository.getUser(app).birthChart._houses
        val settings = Robolectric.buildActivity(ChartSettingsActivity::class.java).setup().get()
        settings.requireViewById<View>(R.id.houseSystemItem).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the second entry, house system 1, which in the rules tests gives whole-sign
        // houses. The positive button then applies it.
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val wholeSign = UserRepository.getUser(app).birthChart._houses
        assertNotEquals(placidus, wholeSign)
        // In whole-sign houses every cusp is the start of a sign, a multiple of 30°, and so
        // differs from the stored Placidus cusps.
        assertTrue(wholeSign.all { it.degree % 30 == 0.0 })
    }

    @Test
    fun googleSignInThatCannotCompleteShowsTheError() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The inner button of SignInButton takes the click, as a finger would.
        login.requireViewById<ViewGroup>(R.id.google_sign_in_button).getChildAt(0).performClick()
        // The click must start an activity for a result, using the login screen's Google sign-in
        // request code.
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(LoginActivity.GOOGLE_SIGN_IN, started.requestCode)
        // The library's own sign-in screen runs; without Play services it ends at once with its failure result.
        val hub = Robolectric.buildActivity(Class.forName(started.intent.component!!.className).asSubclass(Activity::class.java), started.intent).setup().get()
        // The sign-in activity named in the started intent is built directly and has already
        // finished.
        assertTrue(hub.isFinishing)
        // Its result code and intent are handed back to the login screen, just as the system would
        // do.
        shadowOf(login).receiveResult(started.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The toast shows the failure status code followed by ": " and an empty message, and no
        // token is saved.
        assertEquals("${GoogleSignInStatusCodes.SIGN_IN_FAILED}: ", ShadowToast.getTextOfLatestToast())
        assertNull(token)
    }

    /**
     * The address is typed upper-cased and padded with spaces, yet it still has to lead to the
     * success toast.
     */
    @Test
    fun forgotPasswordShowsTheServersAnswer() {
        storeGuest()
        val email = email("forgot")
        runBlocking { AccountApiRepository.registerByEmail(app, email, "secret1") }
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<View>(R.id.forgot_password_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's input field is found by searching its decor view.
        dialog.window!!.decorView.editText()!!.setText(" ${email.uppercase()} ")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the answer") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.reset_password_sucess) }
    }

    @Test
    fun logOutClearsTheTokenAndGoesHome() {
        // A stored guest and a registered login are needed before the account screen can log out.
        storeGuest()
        logIn("logout")
        val account = Robolectric.buildActivity(AccountSettingsActivity::class.java).setup().get()
        account.requireViewById<View>(R.id.logout_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming logout has to clear the token, close the screen and start HomeActivity.
        assertNull(token)
        assertTrue(account.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
    }

    /**
     * Dora's account is registered first and its user id kept. Room is cleared and a second
     * account is logged in, so the mute request and the screen run as the muter.
     */
    @Test
    fun mutedUserIsListedAndUnmuted() {
        storeGuest("Dora")
        val muted = logIn("muted").tokenData.userId
        UserRepository.clear(app)
        storeGuest()
        logIn("muter")
        runBlocking { UserApiRepository.setMutedUser(muted) }
        val screen = Robolectric.buildActivity(MutedUsersActivity::class.java).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.mutedUsersRecyclerView)
        // The list fills only after the server's muted users arrive.
        waitFor("the list") { list.adapter?.itemCount == 1 }
        val row = list.row(0)
        assertEquals("Dora", row.requireViewById<TextView>(R.id.mutedUserNameTextView).text.toString())
        row.requireViewById<View>(R.id.mutedUserRemoveButton).performClick()
        // Removing the row has to empty both the adapter and the server's muted list.
        waitFor("the unmute") { list.adapter!!.itemCount == 0 }
        assertEquals(0, runBlocking { UserApiRepository.getMutedUsers() }.body()!!.size)
    }

    /**
     * The friend exists only on the server at first, as the null from Room confirms.
     */
    @Test
    fun chartsBackupDownloadsAServerChartIntoRoom() {
        storeGuest()
        logIn("backup")
        val friend = runBlocking { ChartApiRepository.createFriend("Bia", 2, DateComponents(1992, 8, 3, 9, 15), 48.85, 2.35) }.body()!!.friend
        assertNull(ChartRepository.getById(friend.id!!, app))
        val screen = Robolectric.buildActivity(ChartsBackupActivity::class.java).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.listview_friends)
        waitFor("the server's charts") { list.adapter?.itemCount == 1 }
        val row = list.row(0)
        assertEquals("Bia", row.requireViewById<TextView>(R.id.name_textview).text.toString())
        row.requireViewById<View>(R.id.download_button).performClick()
        // The download has to store the chart in Room under the server's id, keeping its name.
        waitFor("the download") { ChartRepository.getById(friend.id!!, app) != null }
        assertEquals("Bia", ChartRepository.getById(friend.id!!, app)!!.name)
    }

    @Test
    fun usernameIsCheckedThenSet() {
        storeGuest()
        logIn("username")
        val name = "ana_${System.nanoTime() % 100000}"
        // Builds the screen's launch intent through its own result contract, with null input.
        val intent = DorromexUsernameActivity.Contract().createIntent(app, null)
        val screen = Robolectric.buildActivity(DorromexUsernameActivity::class.java, intent).setup().get()
        val save = screen.requireViewById<View>(R.id.usernameSaveButton)
        screen.text(R.id.dorromexUsernameEditText, name)
        // Advances the main looper's clock by 1.5 s so tasks scheduled with a delay after typing
        // get to run. waitFor then waits for the server's answer to enable the save button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        waitFor("the availability") { save.isEnabled }
        save.performClick()
        waitFor("the save") { screen.isFinishing }
        // The contract has to hand the saved username back to its caller, and the server has to
        // hold the same name.
        assertEquals(name, DorromexUsernameActivity.Contract().parseResult(shadowOf(screen).resultCode, shadowOf(screen).resultIntent))
        assertEquals(name, runBlocking { UserApiRepository.getUserAboutInfo() }.body()!!.username)
    }
}
