/*
 * Edits the current user's name and gender before saving. onCreate loads the default UserV2,
 * copies its gender into a working field and fills the views. The gender dialog then replaces that
 * field and its label, and the single Save action is disabled while isLoading is true.
 */
package com.dorromex.dorromex.activity.social

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorromex.dorromex.R
import com.dorromex.dorromex.realm.UserV2
import com.dorromex.dorromex.service.GenderDialog
import com.dorromex.dorromex.utils.hideKeyboard
import com.dorromex.dorromex.utils.toGender

class CreateProfileActivity : AppCompatActivity() {

  /**
   * Read by onPrepareOptionsMenu, which disables Save while this is true.
   */
  private var isLoading = false

  private lateinit var user: UserV2
  /**
   * Working gender code, set from the user in onCreate and replaced by each dialog choice.
   */
  private var gender = 0
  private var longitude = 0.0
  private var latitude = 0.0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_create_profile)

    supportActionBar?.title = "Your Profile"
    supportActionBar?.subtitle = ""

    // The !! throws if there is no default user, so one must exist before this screen opens.
    user = UserV2.default()!!
    gender = user.getGenderInt()

    getLocation()
    fillFields()

    findViewById<TextView>(R.id.gender_edittext).setOnClickListener {
      setGender()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    // onOptionsItemSelected matches on item id 0, and onPrepareOptionsMenu finds this only item at
    // index 0.
    menu?.add(0, 0, 0, "Save")?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      0 -> {
        createOrEditProfile()
      }
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    menu?.getItem(0)?.isEnabled = !isLoading
    return super.onPrepareOptionsMenu(menu)
  }

  private fun fillFields() {
    // user name
    val nameTextView = findViewById<EditText>(R.id.name_edittext)
    nameTextView.setText(user.getName())

    // user gender
    val genderTextView = findViewById<TextView>(R.id.gender_edittext)
    genderTextView.setText(user.getGenderInt().toGender(this))
  }

  private fun clearFocus() {
    hideKeyboard()

    val nameTextView = findViewById<EditText>(R.id.name_edittext)
    nameTextView.clearFocus()

    val aboutTextView = findViewById<MultiAutoCompleteTextView>(R.id.about_edittext)
    aboutTextView.clearFocus()
  }

  private fun setGender() {
    // Hides the keyboard and takes focus from the name and about fields before the dialog opens.
    clearFocus()

    // The dialog gets the current code, and its callback gets the chosen one. For example,
    // choosing 2 sets gender to 2 and shows the female string.
    GenderDialog.displayDialog(this, gender) {
      gender = it

      // 1 = male, 2 = female, anything else is unspecified
      val genderTextView = findViewById<TextView>(R.id.gender_edittext)
      genderTextView.text = when (gender) {
        1 -> resources.getString(R.string.male)
        2 -> resources.getString(R.string.female)
        else -> resources.getString(R.string.not_specified)
      }
    }
  }

  private fun getLocation() {
  }

  private fun createOrEditProfile() {
  }

  companion object {
    const val profileSavedResult = 123
  }
}
