/*
 * Lets the user edit the single stored User record (name, gender, birth date and time) and shows
 * its timezone and DST values read-only. onCreate loads the first User from Realm and copies its
 * gender and birth into fields, and the pickers then change those fields. Saving runs on back
 * press or the close button through saveProfile. It writes name and gender in Realm transactions
 * and sends Apollo mutations when online. If the birth changed, it calls submitProfile, whose
 * reply is written to the user before the screen finishes. The Realm instance opens in onCreate
 * and closes in onDestroy.
 */
package com.dorromex.dorromex.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dorromex.dorromex.R
import com.dorromex.dorromex.application.ApolloClientHolder
import common.ui.toast.ToastUtils
import graphql.UpdateGenderMutation
import graphql.UpdateInfoMutation
import graphql.UpdateNameMutation
import graphql.model.UpdateNameData
import horoscope.app.core.data.sync.UserSync
import horoscope.app.core.helper.DateTimePickers
import horoscope.app.core.helper.GenderPicker
import horoscope.app.core.helper.ImageHelper
import horoscope.app.core.helper.ImageStore
import horoscope.app.core.helper.ProfileRequest
import horoscope.app.core.model.User
import horoscope.app.core.util.AndroidUtils
import horoscope.app.core.util.GenderCodes
import horoscope.app.core.util.ProgressBarSetup
import io.realm.Realm
import kotlinx.android.synthetic.main.activity_settings.*
import org.joda.time.DateTime
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Date

class OldSettingsActivity : AppCompatActivity() {

    /**
     * Thread-confined Realm instance; user is a managed object from it, so every change to user
     * runs inside a transaction on this instance.
     */
    private lateinit var realm: Realm
    private lateinit var user: User
    /**
     * Working copy of the birth date-time, edited by the pickers and compared with the stored
     * value only at save time.
     */
    private lateinit var birth: DateTime
    /**
     * Picked gender index; the labels below treat 1 as male, 2 as female and anything else as not
     * specified.
     */
    private var gender: Int = 0

    private fun showBirthDatePicker() {
        // Replaces only the calendar date and keeps the time of day: a birth of 1990-05-01 14:30
        // with 1992-03-10 picked becomes 1992-03-10 14:30.
        DateTimePickers.showDatePicker(birth, this) { date, string ->
            birth = birth.withDate(
                date.year,
                date.monthOfYear,
                date.dayOfMonth
            )
            nascimento_edittext.text = string
        }
    }

    private fun showGenderPicker() {
        GenderPicker.show(this, gender) {
            gender = it

            // The preview follows the picked gender at once, but the stored user keeps its old
            // gender until saveProfile.
            profile_imageview.setImageResource(user.avatars.forGender(gender))

            gender_edittext.setText(
                when (gender) {
                    1 -> resources.getString(R.string.male)
                    2 -> resources.getString(R.string.female)
                    else -> resources.getString(R.string.not_specified)
                }
            )
        }
    }

    private fun showBirthTimePicker() {
        val hour = birth.hourOfDay
        val minute = birth.minuteOfHour
        // The picker starts at the current hour and minute, and the result zeroes seconds and
        // millis, so 14:30:45 with 09:05 picked becomes 09:05:00.000.
        DateTimePickers.showTimePicker(this, hour, minute) { time, timeString ->
            birth = birth.withTime(
                time.hourOfDay,
                time.minuteOfHour,
                0,
                0
            )
            hora_edittext.text = timeString
        }
    }

    private fun loadProfileImage() {
        // A stored image is re-encoded as JPEG at quality 100 to get bytes for ImageHelper.
        // Without one, the avatar uses the stored user's gender, not the picked one.
        val profileImage = ImageStore(this).load("user-profile-image")
        if (profileImage != null) {
            val stream = ByteArrayOutputStream()
            profileImage.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val imageView = profile_imageview
            ImageHelper.setRoundedImage(imageView, stream.toByteArray(), 2.0f, Color.WHITE)
        } else {
            val imageView = profile_imageview
            imageView.setImageResource(user.avatars.forGender(user.gender))
        }
    }

    private fun updateUserProfile(profile: ProfileRequest, result: UpdateNameData) {
        try {
            // applyProfileUpdate changes the managed user, so it must run in a transaction. finish
            // sits in finally, so the screen closes whether or not the write throws.
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(transactionRealm: Realm) {
                    user.applyProfileUpdate(profile, result)
                    UserSync.refresh(null)
                }
            })
        } catch (e: IOException) {
            ToastUtils.error(
                applicationContext,
                getString(R.string.change_info_error),
                Toast.LENGTH_SHORT)
                .show()
            e.printStackTrace()
        } finally {
            finish()
        }
    }

    private fun updateUserAvatar(profile: ProfileRequest, data: UpdateInfoMutation.Data) {
        try {
            // Same pattern as updateUserProfile, but only applyInfoUpdate runs, with no UserSync
            // refresh.
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(transactionRealm: Realm) {
                    user.applyInfoUpdate(profile, data)
                }
            })
        } catch (e: IOException) {
            ToastUtils.error(
                applicationContext,
                getString(R.string.change_info_error),
                Toast.LENGTH_SHORT)
                .show()
            e.printStackTrace()
        } finally {
            finish()
        }
    }

    private fun submitProfile() {
        loading_indicator.b()

        val names = nome_edittext.text.toString()
        val sex = gender
        val birthDate = birth.toDate()
        // Latitude, longitude and timezone must be non-null here; the !! operator throws
        // NullPointerException otherwise.
        val latitude = user.latitude!!
        val longitude = user.longitude!!

        val profile = ProfileRequest(
            names,
            sex,
            birthDate,
            latitude,
            longitude
        )

        // Online, the request is sent with the timezone and its reply goes to updateUserProfile.
        // Otherwise send is used and its reply goes to updateUserAvatar.
        if (AndroidUtils.isOnline(this)) {
            val timezone = user.timezone!!
            profile.sendWithTimezone(timezone) { updatedUser, error ->
                runOnUiThread {
                    // Callbacks switch to the UI thread first, since they touch views, toasts and
                    // the thread-bound Realm. Each branch ends by finishing the activity.
                    if (updatedUser != null) {
                        updateUserProfile(profile, updatedUser)
                    } else if (error != null) {
                        ToastUtils.error(applicationContext, error, Toast.LENGTH_SHORT).show()
                        this.finish()
                    } else {
                        ToastUtils.error(applicationContext, "Unknown error", Toast.LENGTH_SHORT).show()
                        this.finish()
                    }
                }
            }
        } else {
            profile.send { response, error ->
                runOnUiThread {
                    if (response != null) {
                        updateUserAvatar(profile, response)
                    } else if (error != null) {
                        ToastUtils.error(applicationContext, error.message.toString(), Toast.LENGTH_SHORT).show()
                        this.finish()
                    } else {
                        ToastUtils.error(applicationContext, "Unknown error", Toast.LENGTH_SHORT).show()
                        this.finish()
                    }
                }
            }
        }
    }

    private fun saveProfile() {
        //disable close button
        close_button.isEnabled = false

        //update name
        val oldName = user.name
        val newName = nome_edittext.text.toString()

        // The check uses the untrimmed text but stores the trimmed one. For example, " Ana"
        // against a stored "Ana" counts as a change and writes "Ana" again.
        if (oldName != newName && nome_edittext.text.toString().isNotEmpty()){

            //editable string cleaning (trim)
            val n: String = "$newName".trim()
            realm.beginTransaction()
            user.name = "$n"
            realm.commitTransaction()

            if (AndroidUtils.isOnline(this)) {
                // No callback is passed, so the mutation's outcome is not observed here and the
                // local write stands either way.
                ApolloClientHolder.ApiClientHolder
                    .client()
                    .mutate(UpdateNameMutation("$n"))
                    .enqueue(null)
            }
        }

        //update gender
        if (user.gender != gender) {
            // Stored as a code from GenderCodes.fromIndex, while the comparison above reads
            // user.gender.
            realm.beginTransaction()
            user.sex = GenderCodes.fromIndex(gender)
            realm.commitTransaction()

            if (AndroidUtils.isOnline(this)) {
                ApolloClientHolder.ApiClientHolder
                    .client()
                    .mutate(UpdateGenderMutation(gender))
                    .enqueue(null)
            }
        }

        //update datetime birth
        val oldBirth = user.birth.date.toString()
        // Compared as Date.toString text, which has second resolution. Sub-second differences
        // don't count, but re-picking 14:30 for a stored 14:30:45 does, because the picker zeroes
        // seconds.
        val newBirth = birth.toDate().toString()
        if (oldBirth != newBirth){
            // Only a changed birth goes through submitProfile. submitProfile finishes the activity
            // from its callbacks rather than here.
            submitProfile()
        }else{
            this.finish()
        }
    }

    /**
     * Back does not call super; the screen closes only through the finish calls that saveProfile
     * reaches.
     */
    override fun onBackPressed() {
        saveProfile()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        ProgressBarSetup.setup(loading_indicator)
        realm = Realm.getDefaultInstance()

        // Assumes at least one User exists; the !! operator throws if the query finds none.
        user = realm.where(User::class.java).findFirst()!!
        gender = user.gender
        val date: Date = user.birth.date
        birth = DateTime(date)

        loadProfileImage()

        nome_edittext.setText(user.name)
        nome_edittext.setSelection(nome_edittext.text.length)

        // Uses the same 1/2 mapping as showGenderPicker.
        gender_edittext.text = when (user.gender) {
            1 -> resources.getString(R.string.male)
            2 -> resources.getString(R.string.female)
            else -> resources.getString(R.string.not_specified)
        }

        val dateFormat = android.text.format.DateFormat.getLongDateFormat(this)
        nascimento_edittext.text = dateFormat.format(user.birth.date)

        val timeFormat = android.text.format.DateFormat.getTimeFormat(this)
        hora_edittext.text = timeFormat.format(user.birth.date)

        val timezoneNum = user.timezone
        if (timezoneNum != null){
            // A positive offset shows its original text with a leading "+". Zero or negative shows
            // the Double's text, so -3 becomes "-3.0" and 0 becomes "0.0".
            var str = "+$timezoneNum"
            val num = timezoneNum.toDouble()
            if (num > 0) timezone_edittext.text = str
            else timezone_edittext.text = num.toString()
        }

        val dstOff = user.dst
        if (dstOff != null){
            val numdst = dstOff.toDouble()
            // Any nonzero DST value ticks the box; the box is left unchanged when dst is null.
            dst_checkbox.setChecked(numdst !=0.0)
        }

        // Each picker clears the name field's focus and hides the keyboard before opening.
        gender_edittext.setOnClickListener {
            nome_edittext.clearFocus()
            AndroidUtils.hideKeyboard(this)
            showGenderPicker()
        }

        nascimento_edittext.setOnClickListener {
            nome_edittext.clearFocus()
            AndroidUtils.hideKeyboard(this)
            showBirthDatePicker()
        }

        hora_edittext.setOnClickListener {
            nome_edittext.clearFocus()
            AndroidUtils.hideKeyboard(this)
            showBirthTimePicker()
        }

        close_button.setOnClickListener {
            saveProfile()
        }
    }

    override fun onDestroy() {
        // The Realm is closed before super.onDestroy, once per onCreate.
        realm.close()
        super.onDestroy()
    }
}
