/*
 * Checks the rules and error paths of the start part under Robolectric. These are input validation
 * order, onboarding for a chart or for the user, missing onboarding answers, place search and map
 * picking, chart orb settings, password change and account deletion, profile about info, and login
 * from onboarding. Each test starts the server, empties the whole database and resets the
 * process-wide OnboardingData, so no rows or answers carry over between tests. Screens are reached
 * through launch, drawer and open, or built directly. The private helpers fill onboarding pages in
 * order, find views inside dialogs and create server accounts. Asynchronous results are awaited
 * with waitFor, and the latest toast, dialog and stored token are read through shadows and
 * UserDefaults.
 */
package com.dorromex.dorromex.start

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.dorromex.dorromex.R
import com.dorromex.dorromex.StubServer
import com.dorromex.dorromex.activity.HomeActivity
import com.dorromex.dorromex.activity.login.LoginActivity
import com.dorromex.dorromex.activity.login.LoginHelper
import com.dorromex.dorromex.activity.login.LoginUtil
import com.dorromex.dorromex.activity.login.RegisterUtil
import com.dorromex.dorromex.activity.onboarding.OnboardingActivity
import com.dorromex.dorromex.activity.onboarding.OnboardingDOBFragment
import com.dorromex.dorromex.activity.onboarding.OnboardingData
import com.dorromex.dorromex.activity.onboarding.OnboardingGenderFragment
import com.dorromex.dorromex.activity.onboarding.OnboardingNameFragment
import com.dorromex.dorromex.activity.onboarding.OnboardingPOBFragment
import com.dorromex.dorromex.activity.onboarding.OnboardingPreferredNameFragment
import com.dorromex.dorromex.activity.places.LocationPickerActivity
import com.dorromex.dorromex.activity.places.PobSelectionActivity
import com.dorromex.dorromex.activity.settings.AccountSettingsActivity
import com.dorromex.dorromex.activity.settings.ChartSettingsActivity
import com.dorromex.dorromex.activity.settings.ProfileSettingsActivity
import com.dorromex.dorromex.api.AccountApiRepository
import com.dorromex.dorromex.api.Place
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.room.DorromexDatabase
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.AspectEnum
import com.dorromex.dorromex.service.astrology.HouseModality
import com.dorromex.dorromex.utils.getLatitudeInDegrees
import com.dorromex.dorromex.utils.getLongitudeInDegrees
import com.dorromex.dorromex.view.settings.SettingSocialEditText
import com.google.android.material.timepicker.MaterialTimePicker
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog

/** Rules and error paths of the start part: input checks, onboarding branches, place search, chart and account settings. */
@RunWith(RobolectricTestRunner::class)
class StartRulesTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read fresh each time, so it shows whatever the screens stored or removed.
     */
    private val token get() = UserDefaults(app).getString(UserDefaults.Keys.TOKEN)
    /**
     * Text of the most recent toast, or null when none has been shown.
     */
    private val toast get() = ShadowToast.getTextOfLatestToast()

    @Before
    fun setUp() {
        StubServer.start()
        DorromexDatabase.getDatabase(app).clearAllTables()
        // OnboardingData lives for the whole process, so it needs its own reset besides the
        // tables.
        OnboardingData.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles first so the page change from the previous tap has committed. single throws unless
     * exactly one fragment of type F exists.
     */
    private inline fun <reified F : Fragment> page(activity: FragmentActivity): View {
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<F>().single().requireView()
    }

    /**
     * Depth-first search that returns this view or the first matching descendant in child order,
     * or null when none matches. It is used for dialog contents that have no known id.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    /** A server account made from the stored user; its token kept as the app keeps it when [keep]. */
    private fun account(what: String, keep: Boolean = true): String {
        // nanoTime keeps emails distinct across calls and tests.
        val email = "$what-${System.nanoTime()}@example.com"
        val auth = runBlocking { AccountApiRepository.registerByEmail(app, email, "secret1") }.body()!!
        // Without keep, the account exists only on the server, so a test can sign in through the
        // login screen itself.
        if (keep) LoginHelper.saveToken(app, auth)
        return email
    }

    /** Name (and preferred name for the user), gender, birth date (0-based [month]) and hour; returns the place page. */
    private fun fillToPlace(onboarding: OnboardingActivity, name: String, forUser: Boolean, month: Int, hour: Int): View {
        // The pages must come in this order: name, preferred name (only for the user), gender,
        // birth date and time, then place. page idles before each lookup so the previous next tap
        // has moved the pager.
        page<OnboardingNameFragment>(onboarding).apply {
            requireViewById<EditText>(R.id.nome_edittext).setText(name)
            requireViewById<View>(R.id.proximo_button).performClick()
        }
        // The preferred name typed is the first word of the full name, so rui costa gives rui.
        if (forUser) page<OnboardingPreferredNameFragment>(onboarding).apply {
            requireViewById<EditText>(R.id.preferredNameEdittext).setText(name.substringBefore(" "))
            requireViewById<View>(R.id.nextButton).performClick()
        }
        page<OnboardingGenderFragment>(onboarding).apply {
            // In chart mode the gender instruction names the stored user, whose name storeUser
            // stores as Bia.
            if (!forUser) assertEquals(app.getString(R.string.onboarding_instruction_chart_gender, "Bia"),
                requireViewById<TextView>(R.id.instructionTextView).text.toString())
            requireViewById<View>(R.id.maleButton).performClick()
            requireViewById<View>(R.id.nextButton).performClick()
        }
        val dob = page<OnboardingDOBFragment>(onboarding)
        dob.requireViewById<View>(R.id.date_edittext).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).apply {
            // The date dialog is a platform AlertDialog whose DatePicker is found by type. The
            // month is 0-based, so 10 is November; the year is always 1985 and the day always 3.
            window!!.decorView.find(DatePicker::class.java)!!.updateDate(1985, month, 3)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        dob.requireViewById<View>(R.id.time_edittext).performClick()
        idle()
        // The time picker is a MaterialTimePicker added as a child fragment of the date page, so
        // it is looked up there after an idle.
        onboarding.supportFragmentManager.fragments.filterIsInstance<OnboardingDOBFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single().apply {
                setHour(hour)
                requireView().requireViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
            }
        dob.requireViewById<View>(R.id.nextButton).performClick()
        return page<OnboardingPOBFragment>(onboarding)
    }

    @Test
    fun registerAndLoginInputIsCheckedInItsOrder() {
        // 38 letters plus the 12-character domain make a 50-character email. Prefixing one more
        // letter makes it 51.
        val at50 = "a".repeat(38) + "@example.com"
        // Each case passes the earlier checks and fails the next one, which fixes the order: email
        // format, email length, password match, password length. Five characters is too short, and
        // six is accepted.
        assertEquals(
            listOf(RegisterUtil.ValidationError.INVALID_EMAIL, RegisterUtil.ValidationError.LONG_EMAIL,
                RegisterUtil.ValidationError.PASSWORDS_DONT_MATCH, RegisterUtil.ValidationError.SHORT_PASSWORD, null),
            listOf(
                RegisterUtil.validateRegisterInput("ana@example", "abc", "xyz"),
                RegisterUtil.validateRegisterInput("a$at50", "abc", "xyz"),
                RegisterUtil.validateRegisterInput(at50, "abc", "xyz"),
                RegisterUtil.validateRegisterInput(at50, "abcde", "abcde"),
                RegisterUtil.validateRegisterInput(at50, "abcdef", "abcdef")
            )
        )
        // Login checks the email format before the password length, with the same six-character
        // minimum.
        assertEquals(
            listOf(LoginUtil.ValidationError.INVALID_EMAIL, LoginUtil.ValidationError.SHORT_PASSWORD, null),
            listOf(LoginUtil.validateLoginInput("ana@", "x"), LoginUtil.validateLoginInput(at50, "abcde"),
                LoginUtil.validateLoginInput(at50, "abcdef"))
        )
    }

    @Test
    fun aChartFromOnboardingSkipsThePreferredNameIsStoredReturnedAndBackedUp() {
        // The user is stored so the backup holds a user line. The old backup is deleted so the
        // wait below sees only this run's lines.
        storeUser(1990)
        File(app.filesDir, "dorromex_db_backup.txt").delete()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java,
            OnboardingActivity.createIntent(app, false)).setup().get()
        // month 10 is stored as 11, and the name is stored with its first letter capitalised, as
        // asserted below.
        val pob = fillToPlace(onboarding, "bia costa", forUser = false, month = 10, hour = 9)
        pob.requireViewById<EditText>(R.id.local_edittext).apply { setText("Lisbon"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        val list = pob.requireViewById<RecyclerView>(R.id.location_listview)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        pob.requireViewById<View>(R.id.proximo_button).performClick()

        // A chart onboarding finishes with RESULT_OK and starts nothing else.
        waitFor { onboarding.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)
        assertNull(shadowOf(onboarding).nextStartedActivity)
        val chart = runBlocking { DorromexDatabase.getDatabase(app).chartDao.getAll() }.single()
        // Gender 1 is what the male button stored.
        assertEquals(listOf("Bia costa", 1, 1985, 11, 3, 9), listOf(chart.name, chart.gender, chart.year, chart.month, chart.day, chart.hour))
        val backup = File(app.filesDir, "dorromex_db_backup.txt")
        // The backup is written asynchronously, with one line for the user and one for the chart.
        waitFor { backup.exists() && backup.readLines().size == 2 }
        val lines = backup.readLines()
        // Each line splits into 17 fields on the #:$ separator. In the chart line the field after
        // the name is empty.
        assertEquals(listOf(17, 17), lines.map { it.split("#:$").size })
        assertTrue(lines[0], lines[0].startsWith("${UserRepository.getUserId(app)}#:\$Bia#:\$"))
        assertTrue(lines[1], lines[1].startsWith("${chart.id}#:\$Bia costa#:\$#:\$1#:\$1985#:\$11#:\$3#:\$9#:\$"))
    }

    @Test
    fun missingOnboardingDataIsNamedAndAskedAgainFromTheName() {
        // With no stored user, the launcher ends on onboarding.
        val onboarding = launch() as OnboardingActivity
        page<OnboardingNameFragment>(onboarding).apply {
            requireViewById<EditText>(R.id.nome_edittext).setText("ana souza")
            requireViewById<View>(R.id.proximo_button).performClick()
        }
        val pager = onboarding.requireViewById<ViewPager2>(R.id.onboardingViewPager)
        // After the name the pager is on page 1.
        assertEquals(1, pager.currentItem)
        // The process-wide answers can be lost (a restarted process) before the place page asks for the chart.
        OnboardingData.place = Place("Lisbon", "", "Portugal", 38.72, -9.14)
        // searchInfo names the missing gender and birth date in a toast, in that order. It then
        // clears the answers, returns the pager to the name page and stores no user.
        onboarding.searchInfo()
        val missing = listOf(R.string.gender, R.string.nascimento).joinToString(", ") { app.getString(it) }
        assertEquals(app.getString(R.string.missing_information, missing), toast)
        assertEquals(0, pager.currentItem)
        // The elvis yields null only when both the name and the place were cleared.
        assertNull(OnboardingData.fullName ?: OnboardingData.place)
        assertFalse(UserRepository.exists(app))
    }

    @Test
    fun aPlacePickedOnTheMapIsTheBirthplaceOfTheNewUser() {
        // With the location permission and a passive last-known fix, the picker first centres on
        // that fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.PASSIVE_PROVIDER).apply { latitude = 38.72; longitude = -9.14 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, fix)
        val onboarding = launch() as OnboardingActivity
        val pob = fillToPlace(onboarding, "rui costa", forUser = true, month = 6, hour = 7)
        pob.requireViewById<View>(R.id.select_location_button).performClick()
        // The picker is started for a result, so the test builds it and later hands its result
        // back with receiveResult.
        val started = shadowOf(onboarding).nextStartedActivityForResult
        val picker = open(started.intent) as LocationPickerActivity
        idle()
        // Reads the shown latitude and longitude labels; it is called again after the drag to see
        // the new centre.
        val shown = { listOf(R.id.latitude_textview, R.id.longitude_textview).map { picker.requireViewById<TextView>(it).text.toString() } }
        // The map first comes to the device's last known fix.
        val atFix = listOf("Lat: ${fix.latitude.getLatitudeInDegrees()}", "Lon: ${fix.longitude.getLongitudeInDegrees()}")
        assertEquals(atFix, shown())

        val map = picker.supportFragmentManager.findFragmentById(R.id.fragment_map)!!.requireView()
        // The down, move and up events drag the map 60 px left and 40 px down, which must move the
        // centre away from the fix.
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, 160f, 100f), Triple(MotionEvent.ACTION_MOVE, 100f, 140f),
                Triple(MotionEvent.ACTION_UP, 100f, 140f)))
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        idle()
        val dragged = shown()
        assertNotEquals(atFix, dragged)
        // Selecting sets the map centre as the picker's result.
        picker.requireViewById<View>(R.id.select_location_button).performClick()
        shadowOf(onboarding).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        waitFor { onboarding.isFinishing }
        // generateSequence drains the recorded starts until none remain, so Home may be any of
        // them, not only the first.
        val opened = generateSequence { shadowOf(onboarding).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(opened.toString(), HomeActivity::class.java.name in opened)
        val user = UserRepository.getUser(app).user
        // Rui is the capitalised preferred name, and month 6 is stored as 7. The time zone is the
        // one of the picked place near the fix.
        assertEquals(listOf<Any?>("Rui", "Rui costa", 1, 7, 7, "Europe/Lisbon"), listOf(user.name, user.fullName, user.gender, user.month, user.hour, user.tzId))
        // The stored coordinates, formatted the same way, must equal the labels after the drag.
        assertEquals(dragged, listOf("Lat: ${user.latitude.getLatitudeInDegrees()}", "Lon: ${user.longitude.getLongitudeInDegrees()}"))
    }

    @Test
    fun aPlaceSearchWithNoResultWarnsAndTheSameTextIsNotSearchedAgain() {
        // A null place opens the screen with nothing preselected.
        val screen = Robolectric.buildActivity(PobSelectionActivity::class.java,
            PobSelectionActivity.Contract().createIntent(app, null)).setup().get()
        val field = screen.requireViewById<EditText>(R.id.local_edittext)
        field.setText("Qxqzzv")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The first search for text with no match ends with the no-results toast.
        waitFor { toast == app.getString(R.string.pob_no_results) }
        // Searching the same text again only asks to pick from the list. The list stays empty and
        // next stays disabled.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(app.getString(R.string.pob_select_from_list), toast)
        assertFalse(screen.isSearching || screen.requireViewById<View>(R.id.nextButton).isEnabled)
        assertEquals(0, screen.requireViewById<RecyclerView>(R.id.location_listview).adapter!!.itemCount)
        // Clearing the field stops a running search, which then ends its searching state.
        field.setText("Lisbon")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A new text starts a search at once.
        assertTrue(screen.isSearching)
        field.setText("")
        // isSearching turning false shows that clearing the field ended the running search.
        waitFor { !screen.isSearching }
    }

    @Test
    fun aspectOrbsStayAtLeastOneAndCuspOrbsShowOnlyForPlacidus() {
        storeUser(1990)
        val settings = drawer(launch(), R.id.nav_chart_settings) as ChartSettingsActivity
        // Progress 0 still stores and shows 1°, while progress 3 gives 3°, so an orb never goes
        // below one.
        settings.requireViewById<SeekBar>(R.id.conjunctionSeekBar).progress = 0
        settings.requireViewById<SeekBar>(R.id.angularHousesSeekBar).progress = 3
        val defaults = UserDefaults(app)
        assertEquals(listOf(1, 3), listOf(defaults.getAspectOrb(AspectEnum.CONJUNCTION), defaults.getHouseModalityOrb(HouseModality.ANGULAR)))
        assertEquals(listOf("1°", "3°"), listOf(R.id.conjunctionOrbTextView, R.id.angularHousesOrbTextView).map {
            settings.requireViewById<TextView>(it).text.toString()
        })

        // Cusp orbs show under the house system in use at start and hide after the second list
        // entry, whole sign, is chosen.
        val cusps = settings.requireViewById<View>(R.id.angularHouseCuspOrbsLayout)
        assertEquals(View.VISIBLE, cusps.visibility)
        settings.requireViewById<View>(R.id.houseSystemItem).performClick()
        (ShadowDialog.getLatestDialog() as AppCompatAlertDialog).apply {
            listView.performItemClick(null, 1, 1)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        assertEquals(View.GONE, cusps.visibility)
        assertEquals(app.getString(R.string.whole_sign), settings.requireViewById<TextView>(R.id.houseSystemTextView).text.toString())
    }

    @Test
    fun aShortNewPasswordKeepsTheDialogAndDeletingTheAccountNeedsTheSecondConfirmation() {
        storeUser(1990)
        // The token is kept, so the settings requests run as this account.
        val email = account("options")
        val screen = drawer(launch(), R.id.nav_account) as AccountSettingsActivity
        screen.requireViewById<View>(R.id.change_password_button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's first EditText is the new password field.
        val input = dialog.window!!.decorView.find(EditText::class.java)!!
        input.setText("new12")
        // A five-character password shows a toast and keeps the dialog open. Six characters are
        // accepted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.password_too_short), toast)
        input.setText("new123")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { toast == app.getString(R.string.password_changed_success) }
        assertFalse(dialog.isShowing)
        // After the change the old password gets 401 and the new one logs in.
        assertEquals(401, runBlocking { AccountApiRepository.loginByEmail(email, "secret1") }.code())
        assertTrue(runBlocking { AccountApiRepository.loginByEmail(email, "new123") }.isSuccessful)

        // Deleting asks twice, and the first positive answer only opens the second question.
        screen.requireViewById<View>(R.id.delete_account_button).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AppCompatAlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // In the second question cancel takes the positive place and the deletion the negative one.
        val confirm = ShadowDialog.getLatestDialog() as AppCompatAlertDialog
        assertEquals(app.getString(android.R.string.cancel), confirm.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // The negative button deletes the account. The screen finishes, the token is removed and a
        // later login gets 404.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { screen.isFinishing }
        assertNull(token)
        assertEquals(404, runBlocking { AccountApiRepository.loginByEmail(email, "new123") }.code())
    }

    @Test
    fun aboutInfoIsSentOnlyWhenAFieldChanged() {
        storeUser(1990)
        account("about")
        val profile = drawer(launch(), R.id.nav_profile) as ProfileSettingsActivity
        val update = profile.requireViewById<View>(R.id.updateAboutButton)
        // The switch becomes enabled once the profile has loaded, so the taps below act on loaded
        // values.
        waitFor { profile.requireViewById<View>(R.id.display_chart_switch).isEnabled }
        // With no field changed the tap sends nothing, so the button stays enabled.
        update.performClick()
        assertTrue(update.isEnabled)

        // The spaces around the username are trimmed before sending, giving bia_ig.
        profile.requireViewById<SettingSocialEditText>(R.id.setting_instagram_username_edittext).setContent(" bia_ig ")
        profile.requireViewById<EditText>(R.id.bio_editText).setText("Stars")
        update.performClick()
        // A change disables the button until the request ends. The server then holds the bio and
        // username, with twitter still null.
        assertFalse(update.isEnabled)
        waitFor { update.isEnabled }
        val about = runBlocking { UserApiRepository.getUserAboutInfo() }.body()!!
        assertEquals(listOf("Stars", "bia_ig", null), listOf(about.bio, about.instagram, about.twitter))
    }

    @Test
    fun loginFromTheFirstOnboardingPageOpensHomeWithTheServersUser() {
        storeUser(1990)
        // The account exists only on the server and the local user is cleared, so launch ends on
        // onboarding.
        val email = account("landing", keep = false)
        UserRepository.clear(app)
        val onboarding = launch() as OnboardingActivity
        page<OnboardingNameFragment>(onboarding).requireViewById<View>(R.id.login_button).performClick()
        val login = open(shadowOf(onboarding).nextStartedActivity) as LoginActivity
        // A login opened from onboarding hides the sign-up button.
        assertEquals(View.INVISIBLE, login.requireViewById<View>(R.id.signup_button).visibility)
        login.requireViewById<EditText>(R.id.email_login_editText).setText(email)
        login.requireViewById<EditText>(R.id.password_login_editText).setText("secret1")
        login.requireViewById<View>(R.id.login_button).performClick()
        waitFor { login.isFinishing }
        // Login opens Home and stores the server's user, whose id and name Bia come from the
        // account made from the stored user.
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(runBlocking { UserApiRepository.getCurrentUser() }.body()!!.id, UserRepository.getUserId(app))
        assertEquals("Bia", UserRepository.getUser(app).name)
    }
}
