/*
 * Lets the user view and edit their profile: birth data, place, time zone, picture and, for
 * logged-in users, bio and social handles. loadRoomUser reads the stored user, copies it into the
 * mutable fields birth, astrologyInput and genderInt, fills the views and wires the pickers, and
 * then fetches the about info from the API. Each picker edits those fields in place, and
 * updateInfo later sends them, through the user API when logged in and through AstrologyRepository
 * for guests. While isLoading is true, the update buttons are disabled and back, Up, finish and
 * updateInfo are all ignored.
 */
package com.dorromex.dorromex.activity.settings

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.HomeActivity
import com.dorromex.dorromex.activity.places.PobSelectionActivity
import com.dorromex.dorromex.api.AstrologyInput
import com.dorromex.dorromex.api.AstrologyRepository
import com.dorromex.dorromex.api.AstrologyResult
import com.dorromex.dorromex.api.CurrentUserResponse
import com.dorromex.dorromex.api.DateComponents
import com.dorromex.dorromex.api.UserAboutInfo
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.application.RoomBackupToTxt
import com.dorromex.dorromex.databinding.ActivityProfileSettingsBinding
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.room.user.UserWrapper
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.service.DateHelper
import com.dorromex.dorromex.service.GenderDialog
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.service.TimezoneSelectionDialog
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.utils.hideKeyboard
import com.dorromex.dorromex.utils.isLoggedIn
import com.dorromex.dorromex.utils.toGender
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class ProfileSettingsActivity : AppCompatActivity() {

	/**
	 * Editable copy of the stored date of birth. It is null until loadRoomUser's callback runs,
	 * and setDOB and setTOB dereference it with !!.
	 */
	private var birth: DateTime? = null

	var genderInt = 0

	private lateinit var binding: ActivityProfileSettingsBinding

	/**
	 * user and astrologyInput are both set in loadRoomUser. The pickers and pobContract mutate
	 * astrologyInput in place, and updateInfo reads its date parts back, not birth's.
	 */
	private var user: UserWrapper? = null
	var astrologyInput: AstrologyInput? = null
	private var isLoading = false

	/**
	 * Whoever passes true must later pass false. Until then, finish() does nothing and the user
	 * cannot leave the screen.
	 */
	fun setLoading(value: Boolean) {

		// Disable update buttons while loading
		binding.updateInfoButton.isEnabled = !value
		binding.updateAboutButton.isEnabled = !value
		
		if (value) binding.settingsLoadingIndicator.show()
		else binding.settingsLoadingIndicator.hide()
		
		isLoading = value
		
	}

	/**
	 * Stays null for guests and until the API answers, and updateAboutInfo returns early while it
	 * is null.
	 */
	private var aboutInfo: UserAboutInfo? = null

	/**
	 * Only non-null fields overwrite the views, so a null value changes nothing on screen but is
	 * still stored.
	 */
	fun setAboutInfo(value: UserAboutInfo?) {

		if (value != null) {

			value.bio?.let {
				binding.bioEditText.setText(it)
			}
			
			value.username?.let {
				binding.settingDorromexUsernameEdittext.setContent(it)
			}

			value.instagram?.let {
				binding.settingInstagramUsernameEdittext.setContent(it)
			}

			value.tiktok?.let {
				binding.settingTiktokUsernameEdittext.setContent(it)
			}

			value.twitter?.let {
				binding.settingTwitterUsernameEdittext.setContent(it)
			}
			
			// Changing isChecked here fires the listener set in onCreate whenever the value
			// differs from the current state, which runs updateDisplayChart with the loaded value.
			// The switch is enabled only once data has arrived.
			binding.displayChartSwitch.isChecked = value.displayChart
			binding.displayChartSwitch.isEnabled = true
			
		}

		aboutInfo = value
		
	}

	override fun onCreate(savedInstanceState: Bundle?) {

		super.onCreate(savedInstanceState)

		binding = ActivityProfileSettingsBinding.inflate(layoutInflater)

		setContentView(binding.root)

		setSupportActionBar(binding.profileSettingsToolbar)

		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		
		// Passes the current username, or null before the about info loads.
		binding.settingDorromexUsernameEdittext.setSegue { usernameContract.launch(aboutInfo?.username) }

		binding.updateInfoButton.setOnClickListener { updateInfo() }

		binding.updateAboutButton.setOnClickListener { updateAboutInfo() }

		binding.displayChartSwitch.setOnCheckedChangeListener { _, isChecked -> updateDisplayChart(isChecked) }

		// Routes back presses to the overridden finish(), so the loading guard applies to them
		// too.
		onBackPressedDispatcher.addCallback {
			finish()
		}

		loadRoomUser()

	}

	/**
	 * When not loading, reopens HomeActivity before closing. When loading, the call is dropped
	 * silently.
	 */
	override fun finish() {

		if (!isLoading) {

			startActivity(Intent(this, HomeActivity::class.java))

			super.finish()

		}
		
	}

	/**
	 * The fields are assigned before fillInfo because fillInfo reads user with !!. fillInfo must
	 * also run before any picker can be opened, since it is the one that attaches the click
	 * listeners.
	 */
	private fun loadRoomUser() {

		UserRepository.getUser(this, lifecycleScope) {
			
			user = it
			// Joda copy of the stored dob, used as the starting value for the date and time
			// pickers.
			birth = DateTime(it.dob)
			astrologyInput = it.astrologyInput
			genderInt = it.user.gender
			
			fillInfo()
			hideCardviews()
			getAboutInfo()

		}
		
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {

		// Consumes every menu event while loading, so Up does nothing.
		if (isLoading) return true
		
		if (item.itemId == android.R.id.home) {
			onBackPressedDispatcher.onBackPressed()
		}

		return super.onOptionsItemSelected(item)

	}

	/**
	 * Registered as a property initializer, so it exists before the activity starts. The username
	 * is written into aboutInfo itself, not into a copy.
	 */
	private val usernameContract = registerForActivityResult(
		DorromexUsernameActivity.Contract()
	) { username ->
		
		if (username != null) {
			aboutInfo?.username = username
			binding.settingDorromexUsernameEdittext.setContent(username)
		}
		
	}

	/**
	 * The safe calls make a result a no-op for astrologyInput while the user is still unloaded.
	 * Only the coordinates are stored, and only locationDegrees is shown.
	 */
	private val pobContract = registerForActivityResult(PobSelectionActivity.Contract()) {
		
		if (it != null) {

			astrologyInput?.latitude = it.latitude
			astrologyInput?.longitude = it.longitude

			binding.settingTextviewPob.setContent(it.locationDegrees)
			
		}
		
	}

	/**
	 * Guests never request about info, so their aboutInfo stays null.
	 */
	private fun getAboutInfo() {

		if (!isLoggedIn()) return

		lifecycleScope.launch {

			val response = UserApiRepository.getUserAboutInfo()

			withContext(Dispatchers.Main) {
				GetAboutInfoResponseCoroutine(this@ProfileSettingsActivity, response)()
			}

		}
		
	}

	/**
	 * Failed or cancelled crops are ignored. On API 28 and later the bitmap is decoded with
	 * ImageDecoder; on older versions MediaStore is used instead.
	 */
	private val cropImage = registerForActivityResult(
		CropImageContract(),
	) { result ->
		if (result.isSuccessful) {

			// use the returned uri
			val uriContent = result.uriContent

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

				uriContent?.let {

					val src = ImageDecoder.createSource(this.contentResolver, it)

					val bitmap: Bitmap = ImageDecoder.decodeBitmap(src)

					uploadPicture(bitmap)

				}
				
			} else {
				
				val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, result.uriContent)
				uploadPicture(bitmap)
				
			}
			
		}
	}

	/**
	 * Guests keep the picture only on the device, under the same key setProfileImage reads.
	 * Offline logged-in users get an error toast and nothing is saved. Otherwise the upload runs
	 * with loading set.
	 */
	private fun uploadPicture(bitmap: Bitmap) {

		when {

			!isLoggedIn() -> {
				LocalStorage(this).saveImageToLocal(bitmap, "user-profile-image", 30)
				setProfileImage()
			}

			!ConnectionState.isOnline(this) -> Toasty
				.error(this, getString(R.string.not_connected), Toast.LENGTH_SHORT)
				.show()

			else -> {

				setLoading(true)

				lifecycleScope.launch {

					uploadPictureData(bitmap, this@ProfileSettingsActivity)

				}

			}

		}

	}
	
	/**
	 * The bio, social media and extra sections are visible only to logged-in users.
	 */
	private fun hideCardviews() {

		binding.bioCardview.visibility = if (this.isLoggedIn()) View.VISIBLE else View.GONE
		binding.socialMediaCardview.visibility = if (isLoggedIn()) View.VISIBLE else View.GONE
		
		binding.moreLayout.visibility = if (!isLoggedIn()) View.GONE else View.VISIBLE
		
	}

	private fun fillInfo() {

		setProfileImage()

		binding.settingEdittextName.setContent(user!!.user.name)
		binding.settingEdittextFullname.setContent(user!!.user.fullName)

		binding.settingTextviewGender.setContent(user!!.user.gender.toGender(this))

		val dateFormat = android.text.format.DateFormat.getLongDateFormat(this)
		val timeFormat = android.text.format.DateFormat.getTimeFormat(this)

		binding.settingTextviewDob.setContent(dateFormat.format(user!!.dob))
		binding.settingTextviewTob.setContent(timeFormat.format(user!!.dob))

		// For example, 3 becomes "+3", while a negative offset already carries its minus sign.
		val tzFormatted = if (user!!.user.tzRawOffset >= 0) "+" + user!!.user.tzRawOffset.toString()
		else user!!.user.tzRawOffset.toString()

		binding.settingTextviewTimezone.setContent(tzFormatted)
		
		// Shows yes only when the DST offset is exactly 1.0.
		binding.settingTextviewDst.setContent(
			if (user!!.user.tzDstOffset == 1.0) this
				.getString(R.string.yes) else this.getString(R.string.no)
		)

		binding.settingTextviewPob.setContent(user!!.formattedLocationInDegree)

		binding.changePictureButton.setOnClickListener {
			showCropActivity()
		}

		binding.settingTextviewGender.setOnClickListener {
			hideKeyboard()
			setGender()
		}

		binding.settingTextviewDob.setOnClickListener {
			hideKeyboard()
			setDOB()
		}

		binding.settingTextviewTob.setOnClickListener {
			hideKeyboard()
			setTOB()
		}

		binding.settingTextviewTimezone.setOnClickListener {
			hideKeyboard()
			setTimezone()
		}

		binding.settingTextviewDst.setOnClickListener {
			hideKeyboard()
			setDstOffset()
		}

		binding.settingTextviewPob.setOnClickListener {

			hideKeyboard()
			askIfUserWantsToChangePob()

		}
		
	}

	/**
	 * Asks for confirmation first. On yes, the place picker is launched with no initial input.
	 */
	private fun askIfUserWantsToChangePob() {
		
		val dialogBuilder =
			MaterialAlertDialogBuilder(this, R.style.Dorromex_MaterialAlertDialog).apply {
			
			setTitle(R.string.local_nascimento)
			setMessage(R.string.change_pob_confirmation)
			setCancelable(true)

			setNegativeButton(
				android.R.string.cancel
			) { dialog, _ ->
				
				dialog.cancel()
				
			}

			setPositiveButton(R.string.yes) { _, _ ->

				pobContract.launch(null)
				
			}

			}

		val dialog = dialogBuilder.create()
		
		dialog.show()
		
	}

	/**
	 * A saved image is shown centre-cropped, with a height equal to the screen width in pixels
	 * (1080 px on a 1080 px wide screen). Otherwise the default drawable is shown at 160 dp, which
	 * is 420 px at density 2.625.
	 */
	fun setProfileImage() {

		val localStorage = LocalStorage(this)

		val savedImage = localStorage.loadBitmap("user-profile-image")

		if (savedImage != null) {
			binding.profileImageview.setImageBitmap(savedImage)
			binding.profileImageview.scaleType = ImageView.ScaleType.CENTER_CROP
			binding.profileImageview.layoutParams.height = Resources.getSystem().displayMetrics.widthPixels
		} else {
			binding.profileImageview.setImageResource(R.drawable.ic_default_profile_image)
			binding.profileImageview.scaleType = ImageView.ScaleType.FIT_CENTER
			binding.profileImageview.layoutParams.height = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 160f, resources.displayMetrics
			).toInt()
		}

	}

	/**
	 * Gallery only, cropped to a fixed 1:1 ratio with no flipping.
	 */
	private fun showCropActivity() {

		val cropOptions = options {
			setImageSource(true, false)
			setScaleType(CropImageView.ScaleType.FIT_CENTER)
			setGuidelines(CropImageView.Guidelines.ON_TOUCH)
			setCropShape(CropImageView.CropShape.RECTANGLE)
			setBackgroundColor(ContextCompat.getColor(this@ProfileSettingsActivity, R.color.darkGrayLabel))
			setFlipVertically(false)
			setFlipHorizontally(false)
			setAllowFlipping(false)
			setAspectRatio(1, 1)
			setInitialCropWindowPaddingRatio(0f)
			setTouchRadius(48f)
			setActivityTitle(getString(R.string.profile_image))
		}

		cropImage.launch(cropOptions)

	}

	/**
	 * The dialog preselects the stored gender, not genderInt, so an unsaved earlier choice is not
	 * shown when it reopens.
	 */
	private fun setGender() {

		GenderDialog.displayDialog(this, user!!.user.gender) { gender ->

			genderInt = gender
			
			binding.settingTextviewGender.setContent(gender.toGender(this))
			
		}

	}

	/**
	 * withDate keeps the time of day. The year, month and day are mirrored into astrologyInput
	 * because updateInfo reads them from there.
	 */
	private fun setDOB() {

		DateHelper.displayDatePicker(birth!!, this) { date, dateString ->
			
			birth = birth!!.withDate(
				date.year,
				date.monthOfYear,
				date.dayOfMonth
			)

			astrologyInput!!.year = date.year
			astrologyInput!!.month = date.monthOfYear
			astrologyInput!!.day = date.dayOfMonth

			binding.settingTextviewDob.setContent(dateString)
			
		}

	}

	/**
	 * Seconds and milliseconds are reset to zero. Only the hour and minute reach astrologyInput.
	 */
	private fun setTOB() {

		DateHelper.displayTimePicker(this, supportFragmentManager, birth!!.hourOfDay , birth!!.minuteOfHour) { time, timeString ->

			birth = birth!!.withTime(time.hourOfDay, time.minuteOfHour, 0, 0)

			astrologyInput!!.hour = time.hourOfDay
			astrologyInput!!.minute = time.minuteOfHour

			binding.settingTextviewTob.setContent(timeString)
			
		}

	}

	private fun setTimezone() {

		// Requires astrologyInput and its tzRawOffset to be non-null. For example, a pick of 5.5
		// shows "+5.5" and -3.0 shows "-3.0", and zero gets a plus sign.
		TimezoneSelectionDialog.displayTimezoneDialog(this, astrologyInput!!.tzRawOffset!!) {
			
			astrologyInput!!.tzRawOffset = it

			val dataFormatted = if (it >= 0.0) "+" + it
				else it.toString()

			binding.settingTextviewTimezone.setContent(dataFormatted)
			
		}
		
	}

	private fun setDstOffset()  {

		// The stored Double is converted to Int for the dialog, so 1.0 becomes 1, and the answer
		// is stored back as a Double.
		TimezoneSelectionDialog.displayDstDialog(this, astrologyInput!!.tzDstOffset!!.toInt()) {
			
			astrologyInput!!.tzDstOffset = it.toDouble()

			binding.settingTextviewDst.setContent(
				if (it == 1) this.getString(R.string.yes)
				else this.getString(R.string.no)
			)
			
		}
		
	}

	/**
	 * Offline use shows a toast, and a blank preferred name makes the method return silently
	 * without setting loading.
	 */
	private fun updateInfo() {

		if (isLoading) return

		when {

			!ConnectionState.isOnline(this) -> Toasty
				.error(this, getString(R.string.not_connected), Toast.LENGTH_SHORT)
				.show()

			binding.settingEdittextName.getContent().isBlank() -> {}

			else -> {

				setLoading(true)

				val name = binding.settingEdittextName.getContent()
				val fullName = binding.settingEdittextFullname.getContent()

				val year = astrologyInput!!.year
				val month = astrologyInput!!.month
				val day = astrologyInput!!.day
				val hour = astrologyInput!!.hour
				val minute = astrologyInput!!.minute

				val dateOfBirth =
					DateComponents(year, month, day, hour, minute)

				// Guests get the new result from AstrologyRepository and have it handled here on
				// the main thread, while logged-in users go through updateInfoCoroutine.
				if (!isLoggedIn()) {

					lifecycleScope.launch {
						
						try {
							
							val result = AstrologyRepository.getWesternInfo(
									astrologyInput!!
								)

							withContext(Dispatchers.Main) {
								updateInfoSuccess(
									result, fullName,
									name, dateOfBirth
								)
							}
							
						} catch (error: Exception) {
							
							withContext(Dispatchers.Main) {
								updateInfoError(error)
							}
							
						} finally {
							
							// Runs on success, failure and rethrow alike
							withContext(Dispatchers.Main) {
								updateInfoFinish()
							}
							
						}
						
					}

				} else {

					lifecycleScope.launch {
						updateInfoCoroutine(
							fullName, name, dateOfBirth
						)
					}

				}

			}

		}
		
	}
	
	/**
	 * Edits a copy of aboutInfo so it can be compared with the original. A blank bio is stored as
	 * null.
	 */
	private fun updateAboutInfo() {

		if (!isLoggedIn()) return

		val original = aboutInfo ?: return
		val newValue = original.copy()

		val bioText = binding.bioEditText.text.toString().trim()
		
		newValue.bio = if (bioText.isBlank()) null else bioText

		newValue.instagram = binding.settingInstagramUsernameEdittext.getContent()
		newValue.tiktok = binding.settingTiktokUsernameEdittext.getContent()
		newValue.twitter = binding.settingTwitterUsernameEdittext.getContent()
		
		// When nothing differs, no request is sent and loading stays off.
		if (original != newValue) {
			
			setLoading(true)

			lifecycleScope.launch {

				UpdateAboutInfoCoroutine(newValue, this@ProfileSettingsActivity)()

			}
			
		}
		
	}

	/**
	 * Unlike the other updates, this one has no loading or login guard and does not set loading.
	 */
	private fun updateDisplayChart(value: Boolean) {

		lifecycleScope.launch {
			UpdateDisplayChartCoroutine(value)()
		}
		
	}

	/**
	 * Writes the server response into the local user store, then starts RoomBackupToTxt.
	 */
	fun updateOnRoomForRegisteredUser(data: CurrentUserResponse) {

		UserRepository.updateUserData(this@ProfileSettingsActivity, lifecycleScope, data)
		
		RoomBackupToTxt(this).start()

	}
	
	/**
	 * Guest counterpart that writes the edited values and the astrology result locally, then
	 * starts RoomBackupToTxt.
	 */
	fun updateOnRoomForUnregisteredUser(
		name: String,
		preferredName: String,
		gender: Int,
		dob: DateBuilder,
		latitude: Double,
		longitude: Double,
		data: AstrologyResult
	) {

		UserRepository.updateUserDataForUnregisteredUser(
			this@ProfileSettingsActivity,
			lifecycleScope,
			name,
			preferredName,
			gender,
			dob,
			latitude,
			longitude,
			data
		)
		
		RoomBackupToTxt(this).start()
		
	}
	
}
