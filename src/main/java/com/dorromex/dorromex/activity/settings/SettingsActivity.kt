/*
 * Shows and edits the current user's profile settings: the picture, names, gender, birth date and
 * time, time zone details, bio and social handles, and account actions. onCreate loads the stored
 * user, fills the views, shows or hides cards by login state and intent flags, and fetches the
 * about info from the server. Date and time edits go into a working DateTime, while names and
 * about fields are read from the views only when leaving. Leaving by back or up runs
 * saveAndFinish, which saves changed about info, then saves either the birth data or the names,
 * and finishes when that save's callback runs.
 */
package com.dorromex.dorromex.activity.settings

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.login.LoginActivity
import com.dorromex.dorromex.api.AstrologyInput
import com.dorromex.dorromex.api.AstrologyRepository
import com.dorromex.dorromex.api.AstrologyResult
import com.dorromex.dorromex.api.CurrentUserResponse
import com.dorromex.dorromex.api.UserAboutInfo
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.realm.UserV2
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.service.DateHelper
import com.dorromex.dorromex.service.GenderDialog
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.service.astrology.HoroscopeService
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.utils.dateComponents
import com.dorromex.dorromex.utils.hideKeyboard
import com.dorromex.dorromex.utils.isLoggedIn
import com.dorromex.dorromex.utils.setVisibilityCallbacks

import es.dmoral.toasty.Toasty

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

import io.realm.Realm

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.DateTime

class SettingsActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra keys read in onCreate; each defaults to false when the extra is absent.
         */
        const val HIDE_INFO = "HideMyInfo"
        const val HIDE_ACCOUNT = "HideAccount"
    }

    /**
     * Assigned in onCreate from UserV2.default(). Every view fill and save reads from it, so
     * nothing may touch it before onCreate runs.
     */
    lateinit var user: UserV2

    private var hideMyInfo: Boolean = false
    private var hideAccount: Boolean = false

    /**
     * Set when a birth data or name save starts, so further back presses are ignored while it
     * runs.
     */
    private var isLoading: Boolean = false

    /**
     * Server copy of the bio, username and handles. It stays null when logged out or before the
     * fetch returns, and setAboutInfo() then skips saving.
     */
    private var aboutInfo: UserAboutInfo? = null

    /**
     * Writes only the non-null fields into the views and adds "@" before handles; setAboutInfo()
     * strips it again when saving. The value is stored even when null.
     */
    private fun setAboutInfo(value: UserAboutInfo?) {
        value?.let {
            it.bio?.let { bio -> findViewById<TextView>(R.id.bio_editText).setText(bio) }
            it.username?.let { username -> findViewById<TextView>(R.id.dorromex_username_textview).text = "@$username" }
            it.instagram?.let { instagram -> findViewById<EditText>(R.id.instagram_edittext).setText("@$instagram") }
            it.tiktok?.let { tiktok -> findViewById<EditText>(R.id.tiktok_edittext).setText("@$tiktok") }
            it.twitter?.let { twitter -> findViewById<EditText>(R.id.twitter_edittext).setText("@$twitter") }
        }
        aboutInfo = value
    }

    /**
     * user and birth must be set before fillInfo, because fillInfo and the date and time pickers
     * read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        actionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setTitle(R.string.bottom_nav_profile)

        user = UserV2.default()!!
        // Working copy of the stored birth date and time. The pickers change it, and saveAndFinish
        // compares it with the stored value.
        birth = DateTime(user.getDobComponents().date)

        hideMyInfo = intent.getBooleanExtra(HIDE_INFO, false)
        hideAccount = intent.getBooleanExtra(HIDE_ACCOUNT, false)

        fillInfo()
        hideCardviews()

        // Asynchronous; the about fields stay empty until the response is applied on the main
        // thread.
        getAboutInfo()

        findViewById<LinearLayout>(R.id.dorromexUsernameLayout).setOnClickListener {
            // Passes the current username, or null if the about info has not loaded yet.
            usernameContract.launch(aboutInfo?.username)
        }

        findViewById<Button>(R.id.muted_users_button).setOnClickListener {
            startActivity(Intent(this, MutedUsersActivity::class.java))
        }

        // Each toggle writes the setting straight away through the default user, separately from
        // the save run on leaving.
        findViewById<SwitchMaterial>(R.id.display_profile_switch).setOnCheckedChangeListener { _, change ->
            UserV2.default()!!.setDisplayProfile(this, change)
        }
    }

    /**
     * Back always goes through saveAndFinish. The screen stays open while a save is running or the
     * short name is blank.
     */
    override fun onBackPressed() {
        saveAndFinish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like back, so it also saves. The method returns true for every item.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    private fun getAboutInfo() {
        // Logged-out users have no server about info, so aboutInfo stays null.
        if (!isLoggedIn()) return
        lifecycleScope.launch {
            val response = UserApiRepository.getUserAboutInfo()
            withContext(Dispatchers.Main) {
                setAboutInfo(response.body())
            }
        }
    }

    /**
     * A null result means no new username was chosen, and nothing changes.
     */
    private val usernameContract = registerForActivityResult(DorromexUsernameActivity.Contract()) {
        if (it == null) return@registerForActivityResult
        // Updating aboutInfo in place keeps the username as loaded, so setAboutInfo() does not
        // count the change as a bio or handle edit.
        aboutInfo?.username = it
        findViewById<TextView>(R.id.dorromex_username_textview).text = "@${it}"
    }

    /**
     * Logged-out users keep the picture only on the device, under the same key setProfileImage
     * reads. Logged-in users need a connection, and the upload runs in lifecycleScope via
     * uploadPictureToServer.
     */
    private fun uploadPicture(image: Bitmap) {
        if (!isLoggedIn()) {
            LocalStorage(this).saveImageToLocal(image, "user-profile-image", 30)
            setProfileImage()
            return
        }

        if (!ConnectionState.isOnline(this)) {
            Toasty.error(this, getString(R.string.not_connected), Toast.LENGTH_SHORT).show()
            return
        }

        val progressbar = findViewById<SmoothProgressBar>(R.id.picture_loading_indicator)
        progressbar.progressiveStart()
        lifecycleScope.launch {
            uploadPictureToServer(image, this@SettingsActivity)
        }
    }

    /**
     * Info card: hidden by the HIDE_INFO flag. Login card: shown only when logged out. Bio and
     * social cards: shown only when logged in. Chat options: always hidden. Account, logout and
     * delete cards: need a login and no HIDE_ACCOUNT flag.
     */
    private fun hideCardviews() {
        findViewById<CardView>(R.id.info_cardview).visibility =
            if (hideMyInfo) GONE else VISIBLE
        findViewById<CardView>(R.id.login_cardview).visibility =
            if (isLoggedIn()) GONE else VISIBLE
        findViewById<CardView>(R.id.bio_cardview).visibility =
            if (isLoggedIn()) VISIBLE else GONE
        findViewById<CardView>(R.id.social_media_cardview).visibility =
            if (isLoggedIn()) VISIBLE else GONE
        findViewById<CardView>(R.id.chat_options_cardview).visibility = GONE
        findViewById<CardView>(R.id.account_cardview).visibility =
          if (isLoggedIn() && !hideAccount) VISIBLE else GONE
        findViewById<CardView>(R.id.logout_cardview).visibility =
            if (isLoggedIn() && !hideAccount) VISIBLE else GONE
        findViewById<CardView>(R.id.delete_account_cardview).visibility =
            if (isLoggedIn() && !hideAccount) VISIBLE else GONE


        findViewById<SmoothProgressBar>(R.id.picture_loading_indicator).setVisibilityCallbacks()
        findViewById<SmoothProgressBar>(R.id.info_loading_indicator).setVisibilityCallbacks()
        findViewById<SmoothProgressBar>(R.id.bio_loading_indicator).setVisibilityCallbacks()
    }

    /**
     * Fills the views from user once and wires every click listener. Changes made later through
     * the pickers update their own text views.
     */
    private fun fillInfo() {
        setProfileImage()

        findViewById<EditText>(R.id.name_edittext).setText(user.name)
        findViewById<EditText>(R.id.full_name_edittext).setText(user.fullName)

        findViewById<TextView>(R.id.gender_textview).text =
            when(user.getGenderInt()){
                1 -> resources.getString(R.string.male)
                2 -> resources.getString(R.string.female)
                3 -> resources.getString(R.string.nonbinary)
                else -> resources.getString(R.string.not_specified)
            }

        val dateFormat  = DateFormat.getLongDateFormat(this)
        val timeFormat  = DateFormat.getTimeFormat(this)
        // Date and time come from the same stored date, formatted with the device's long date
        // format and its time format.
        findViewById<TextView>(R.id.dob_textview).text = dateFormat.format(user.getDobComponents().date)
        findViewById<TextView>(R.id.tob_textview).text = timeFormat.format(user.getDobComponents().date)

        // Positive offsets get an explicit plus sign: 5.5 shows "+5.5", -3.0 shows "-3.0", and 0.0
        // shows "0.0" without a sign.
        findViewById<TextView>(R.id.timezone_textview).text =
            if (user.getTzRawOffset()!! > 0.0) {
                "+${user.getTzRawOffset()}"
            } else {
                "${user.getTzRawOffset()!!}"
            }

        findViewById<TextView>(R.id.dst_textview).text =
            if (user.getTzDstOffset() == 1.0) {
                getString(R.string.yes)
            } else {
                getString(R.string.no)
            }

        findViewById<TextView>(R.id.email_textview).text =
            UserDefaults(this).getString(UserDefaults.Keys.EMAIL)

        findViewById<Button>(R.id.change_picture_button).setOnClickListener {
            showCropActivity()
        }

        findViewById<Button>(R.id.login_button).setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            // The settings screen closes so the login screen replaces it.
            finish()
        }

        val genderLayout = findViewById<LinearLayout>(R.id.gender_layout)
        genderLayout.setOnClickListener {
            hideKeyboard()
            setGender()
        }

        val dobLayout = findViewById<LinearLayout>(R.id.dob_layout)
        dobLayout.setOnClickListener {
            hideKeyboard()
            setDOB()
        }

        val timeLayout = findViewById<LinearLayout>(R.id.tob_layout)
        timeLayout.setOnClickListener {
            hideKeyboard()
            setTOB()
        }

        val myChartsButton = findViewById<Button>(R.id.my_charts_button)
        myChartsButton.setOnClickListener {
            startActivity(ChartsBackupActivity.createInstance(this))
        }

        findViewById<Button>(R.id.change_password_button)
            .setOnClickListener { AccountOptions.changePassword(this) }

        findViewById<Button>(R.id.logout_button)
            .setOnClickListener { AccountOptions.showLogoutAlert(this) }

        findViewById<Button>(R.id.delete_account_button)
            .setOnClickListener { AccountOptions.showDeleteAccountAlert(this) }
    }

    /**
     * With a saved picture, the image view is center-cropped and its height set to the screen
     * width in pixels. On a 1080 px wide screen that gives a 1080 px tall view. Without a picture,
     * it shows the sun sign drawable for the user's gender, centered at 160 dp.
     */
    public fun setProfileImage() {
        val profileImageBitmap = LocalStorage(this).loadBitmap("user-profile-image")
        if (profileImageBitmap != null) {
            findViewById<ImageView>(R.id.profile_imageview).setImageBitmap(profileImageBitmap)
            findViewById<ImageView>(R.id.profile_imageview).scaleType =
                ImageView.ScaleType.CENTER_CROP

            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            findViewById<ImageView>(R.id.profile_imageview).layoutParams.height =
                displayMetrics.widthPixels
        } else {
            findViewById<ImageView>(R.id.profile_imageview)
                .setImageResource(user.getSunSign().getProfileDrawable(user.getGenderInt()))

            findViewById<ImageView>(R.id.profile_imageview).scaleType = ImageView.ScaleType.CENTER
            findViewById<ImageView>(R.id.profile_imageview).layoutParams.height =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    160F,
                    resources.displayMetrics
                ).toInt()
        }
    }

    /**
     * Cancelled or failed crops are ignored. API 28 and later decode through ImageDecoder, older
     * versions through the deprecated MediaStore call.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) {
        if (!it.isSuccessful) return@registerForActivityResult

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later, a null content URI skips the upload.
            it.uriContent?.let { uri ->
                val source = ImageDecoder.createSource(contentResolver, uri)
                uploadPicture(ImageDecoder.decodeBitmap(source))
            }
        } else {
            @Suppress("DEPRECATION")
            uploadPicture(MediaStore.Images.Media.getBitmap(contentResolver, it.uriContent))
        }
    }

    /**
     * Gallery only, no camera. The crop is locked to a 1:1 square, so the saved picture fits the
     * square profile view.
     */
    private fun showCropActivity() {
        cropImage.launch(
            options {
                setImageSource(includeGallery = true, includeCamera = false)
                setScaleType(CropImageView.ScaleType.FIT_CENTER)
                setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setBackgroundColor(ContextCompat.getColor(this@SettingsActivity, R.color.darkGrayLabel))
                setFlipVertically(false)
                setFlipHorizontally(false)
                setAllowFlipping(false)
                setAspectRatio(1, 1)
                setInitialCropWindowPaddingRatio(0F)
                setTouchRadius(48F)
                setActivityTitle(getString(R.string.profile_image))
            }
        )
    }

    private lateinit var birth: DateTime

    /**
     * The chosen gender is saved through user.changeGender. Its callback stops both progress bars.
     */
    private fun setGender() {
        GenderDialog.displayDialog(this, user.getGenderInt()) {
            findViewById<SmoothProgressBar>(R.id.info_loading_indicator).progressiveStart()
            user.changeGender(this, it) {
                findViewById<SmoothProgressBar>(R.id.info_loading_indicator).progressiveStop()
                findViewById<SmoothProgressBar>(R.id.bio_loading_indicator).progressiveStop()
            }
        }
    }

    /**
     * Only the date part changes, and the existing time of day is kept. Joda months run 1 to 12,
     * so they pass through unchanged.
     */
    private fun setDOB()  {
        DateHelper.displayDatePicker(birth, this) { birthday, formattedDate ->
            birth = birth.withDate(
                birthday.year, birthday.monthOfYear, birthday.dayOfMonth
            )
            findViewById<TextView>(R.id.dob_textview).text = formattedDate
        }
    }

    private fun setTOB() {
        // Only the time changes, with seconds and milliseconds zeroed. For example, 1990-05-12
        // 14:30:17 with 08:05 picked becomes 1990-05-12 08:05:00.000.
        DateHelper.displayTimePicker(this, birth.hourOfDay, birth.minuteOfHour) { birthTime, formattedTime ->
            birth = birth.withTime(
                birthTime.hourOfDay, birthTime.minuteOfHour, 0, 0
            )
            findViewById<TextView>(R.id.tob_textview).text = formattedTime
        }
    }

    private fun setAboutInfo() {
        if (!isLoggedIn() || aboutInfo == null) return

        val updatedInfo = aboutInfo!!.copy()

        val bio = findViewById<MultiAutoCompleteTextView>(R.id.bio_editText).text.toString().trim()
        updatedInfo.bio = if (bio.isBlank()) null else bio

        val instagram = findViewById<EditText>(R.id.instagram_edittext)
            .text.toString().trim().replace("@", "")
        updatedInfo.instagram = if (instagram.isBlank()) null else instagram

        val tiktok = findViewById<EditText>(R.id.tiktok_edittext)
            .text.toString().trim().replace("@", "")
        updatedInfo.tiktok = if (tiktok.isBlank()) null else tiktok

        val twitter = findViewById<EditText>(R.id.twitter_edittext)
            .text.toString().trim().replace("@", "")
        updatedInfo.twitter = if (twitter.isBlank()) null else twitter

        // The save launches only when the edited copy differs from the loaded info.
        if(aboutInfo != updatedInfo) {
            lifecycleScope.launch {
                saveAboutInfo(updatedInfo)
            }
        }
    }

    /**
     * Order matters here. A blank short name returns before anything is saved and keeps the screen
     * open. About info is saved next, on its own coroutine. Then a changed birth date or time
     * takes precedence over a name change, and finish runs in that save's callback.
     */
    private fun saveAndFinish() {
        if (isLoading) return

        val name = findViewById<EditText>(R.id.name_edittext).text.toString().trim()
        val fullName = findViewById<EditText>(R.id.full_name_edittext).text.toString().trim()
        if (name.isBlank()) return
        setAboutInfo()

        // updateUserData reads the name fields itself, so this path also saves any name edits made
        // alongside the date change.
        if (!user.checkDobIsSame(birth.toDate())) {
            findViewById<ScrollView>(R.id.main_scrollview).fullScroll(ScrollView.FOCUS_UP)

            isLoading = true
            findViewById<SmoothProgressBar>(R.id.info_loading_indicator).progressiveStart()
            updateUserData {
                findViewById<SmoothProgressBar>(R.id.info_loading_indicator).progressiveStop()
                findViewById<SmoothProgressBar>(R.id.bio_loading_indicator).progressiveStop()
                finish()
            }
        } else if (user.name != name || user.fullName != fullName) {
            findViewById<ScrollView>(R.id.main_scrollview).fullScroll(ScrollView.FOCUS_UP)

            isLoading = true
            findViewById<SmoothProgressBar>(R.id.info_loading_indicator).progressiveStart()
            user.changeName(this, name, fullName) {
                findViewById<SmoothProgressBar>(R.id.info_loading_indicator).progressiveStop()
                findViewById<SmoothProgressBar>(R.id.bio_loading_indicator).progressiveStop()
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * The callback runs in every case: straight away when offline, through saveUserDataOnline when
     * logged in, or in the finally block when logged out. saveAndFinish relies on this to stop the
     * bars and finish.
     */
    private fun updateUserData(callback: () -> Unit) {
        if (!ConnectionState.isOnline(this)) {
            Toasty.error(this, getString(R.string.not_connected), Toast.LENGTH_SHORT).show()
            callback()
            return
        }

        val fullName = findViewById<EditText>(R.id.full_name_edittext).text.toString()
        val name = findViewById<EditText>(R.id.name_edittext).text.toString()
        val gender = user.getGenderInt()
        // Built from the edited birth value, not from the stored user, so the new date and time
        // are what get saved.
        val dobCompoenents = DateBuilder(
            birth.year,
            birth.monthOfYear,
            birth.dayOfMonth,
            birth.hourOfDay,
            birth.minuteOfHour
        )
        // Location and time zone come unchanged from the stored user; this screen only edits the
        // birth date and time.
        val latitude = user.getLatitude()!!
        val longitude = user.getLongitude()!!
        val timezoneId = user.getTzId()
        val timezone = user.getTzRawOffset()
        val dstOffset = user.getTzDstOffset()

        // Logged-in users save through the server. Logged-out users fetch a western chart for the
        // new birth data and store it locally through saveWesternInfo.
        if (isLoggedIn()) {
            lifecycleScope.launch {
                saveUserDataOnline(
                    name, fullName, gender, dobCompoenents, latitude, longitude,
                    timezone, dstOffset, timezoneId, callback
                )
            }
        } else {
            lifecycleScope.launch {
                try {
                    val components = birth.toDate().dateComponents()
                    val westernInput = AstrologyInput(
                        components.year,
                        components.month,
                        components.day,
                        components.hour,
                        components.minute,
                        latitude,
                        longitude,
                        timezone,
                        dstOffset,
                        timezoneId,
                        null
                    )
                    val westernInfo = AstrologyRepository.getWesternInfo(westernInput)
                    withContext(Dispatchers.Main) {
                        saveWesternInfo(
                            westernInfo,
                            this@SettingsActivity,
                            fullName,
                            name,
                            gender,
                            dobCompoenents,
                            latitude,
                            longitude
                        )
                    }
                } catch (e: Exception) {
                    // Any exception from the fetch or the save is shown to the user. The finally
                    // block still runs the callback, so the screen closes anyway.
                    withContext(Dispatchers.Main) {
                        showSaveError(this@SettingsActivity, e)
                    }
                } finally {
                    withContext(Dispatchers.Main) { callback() }
                }
            }
        }
    }

    /**
     * The horoscope cache is cleared first. The user is then updated from the server response
     * inside one Realm transaction. Only IOException is caught and shown as a toast.
     */
    fun saveNewDataOnRealm(data: CurrentUserResponse) {
        HoroscopeService.clear()
        try {
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction { _ ->
                    user.updateInfo(data)
                }
            }
        } catch (e: IOException) {
            Toasty.error(this, e.localizedMessage ?: getString(R.string.change_info_error), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Stores the edited profile with its newly computed astrology result in one Realm transaction.
     * Only IOException is caught; it shows the error message, or a generic text when the message
     * is null.
     */
    fun saveToRealm(
        name: String,
        preferredName: String?,
        gender: Int,
        dob: DateBuilder,
        latitude: Double,
        longitude: Double,
        data: AstrologyResult
    ) {
        try {
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction { _ ->
                    user.updateInfo(name, preferredName, gender, dob, latitude, longitude, data)
                }
            }
        } catch (e: IOException) {
            Toasty.error(this, e.localizedMessage ?: getString(R.string.change_info_error), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}
