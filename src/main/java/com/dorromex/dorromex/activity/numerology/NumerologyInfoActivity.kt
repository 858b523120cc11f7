/*
 * Shows a numerology number's title, subtitle and long description, either for the user or for a
 * friend, and lets destiny readings edit the full name. createInstance packs the number, type,
 * data and optional friend id into an Intent. onCreate unpacks them, loads a detached copy of the
 * friend from Realm when an id is given, and then calls setInformation and addDescription.
 * setInformation fills the header views, and numberDescription maps the type and number to a
 * title/body pair that addDescription renders. After a name edit, the dialog writes the new name
 * to Realm, recalculates the destiny number and runs the same two rendering calls again.
 */
package com.dorromex.dorromex.activity.numerology

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.dorromex.dorromex.R
import com.dorromex.dorromex.fragments.NumerologyData
import com.dorromex.dorromex.realm.FriendV2
import com.dorromex.dorromex.realm.UserV2
import com.dorromex.dorromex.service.astrology.Numerology
import com.dorromex.dorromex.utils.getRemoveAdsPurchased
import com.dorromex.dorromex.utils.normalized
import io.realm.Realm

class NumerologyInfoActivity : AppCompatActivity() {

    /**
     * Detached copy of the friend being viewed; when it is null, name edits go to the default
     * UserV2 instead.
     */
    var friend: FriendV2? = null

    companion object {
        const val KEY_NUMBER = "number"
        const val KEY_DATA = "data"
        const val KEY_TYPE = "type"
        const val KEY_FRIEND_ID = "friendId"

        /**
         * Builds the launching Intent. type and data are stored as Serializable extras that
         * onCreate casts back, so both must be Serializable.
         */
        fun createInstance(
            context: Context,
            number: Int,
            type: NumerologyType,
            data: NumerologyData,
            friendId: String?
        ): Intent {
            val intent = Intent(context, NumerologyInfoActivity::class.java)
                .putExtra(KEY_NUMBER, number)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_DATA, data)

            // The id is added only when present, so getStringExtra in onCreate returns null for
            // the user's own reading.
            if (friendId != null)
                intent.putExtra(KEY_FRIEND_ID, friendId)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)

        // A missing number defaults to 0, which matches no branch below, leaving both the subtitle
        // and the description empty.
        val number = intent.getIntExtra(KEY_NUMBER, 0)
        // These casts throw when an extra is absent, so the activity has to be started with an
        // Intent from createInstance.
        val type = intent.getSerializableExtra(KEY_TYPE) as NumerologyType
        var data = intent.getSerializableExtra(KEY_DATA) as NumerologyData
        val friendId = intent.getStringExtra(KEY_FRIEND_ID)

        if (friendId != null) {
            // The Realm instance is opened only long enough to copy the friend and is closed right
            // away.
            val realm = Realm.getDefaultInstance()
            // copyFromRealm detaches the object so its fields stay readable after realm.close(); a
            // managed result would be invalid once the instance closes.
            friend = realm.where(FriendV2::class.java).equalTo("id", friendId).findFirst()
                ?.let { realm.copyFromRealm(it) }
            realm.close()
        }

        findViewById<ImageButton>(R.id.close_button).setOnClickListener {
            finish()
        }

        // Header and body are filled from the launch extras here and refilled from the dialog
        // after each successful name edit.
        setInformation(
            number,
            type,
            data
        )
        addDescription(type, number)

        //Ads
        if (getRemoveAdsPurchased()) {
            findViewById<AdView>(R.id.banner_adView).visibility = View.GONE
        } else {
            findViewById<AdView>(R.id.banner_adView).loadAd(AdRequest.Builder().build())
        }
    }

    private fun setInformation(
        number: Int,
        type: NumerologyType,
        data: NumerologyData
    ) {
        findViewById<TextView>(R.id.title_textview).text = type.title(this)

        // The subtitle is the number followed by a string chosen for that number. The numbers 11,
        // 22 and 33 share one string, and any other value, e.g. 0 or 10, gives an empty subtitle.
        findViewById<TextView>(R.id.subtitle_textview).text = when (number) {
            1 -> "$number - " + getString(R.string.numerology_destiny_description_number_6)
            2 -> "$number - " + getString(R.string.numerology_destiny_description_number_7)
            3 -> "$number - " + getString(R.string.numerology_destiny_description_number_8)
            4 -> "$number - " + getString(R.string.numerology_destiny_description_number_9)
            5 -> "$number - " + getString(R.string.numerology_destiny_title_number_1)
            6 -> "$number - " + getString(R.string.numerology_destiny_title_number_11)
            7 -> "$number - " + getString(R.string.numerology_destiny_title_number_2)
            8 -> "$number - " + getString(R.string.numerology_destiny_title_number_22)
            9 -> "$number - " + getString(R.string.numerology_destiny_title_number_3)
            11, 22, 33 -> "$number - " + getString(R.string.numerology_destiny_description_number_5)
            else -> ""
        }

        when (type) {
            NumerologyType.LIFEPATH -> {
                // The long date format follows the device locale and settings, so the same birth
                // date reads differently across devices.
                val format = DateFormat.getLongDateFormat(this)
                findViewById<TextView>(R.id.description_textview).text = format.format(
                    data.dob.date
                )
            }
            NumerologyType.DESTINY -> {
                // Destiny is derived from the name, so the normalized name is shown and made
                // tappable for editing.
                val s = data.name.normalized() + " - " + getString(R.string.nascimento)
                findViewById<TextView>(R.id.description_textview).text = s
                // The listener is replaced on each call, so after an edit it holds the data built
                // from the new name.
                findViewById<TextView>(R.id.description_textview).setOnClickListener {
                    showAlertToChangeFullName(type, data)
                }
            }
        }
    }

    /**
     * Opens a dialog prefilled with the normalized name. On confirm it saves a non-blank name to
     * the friend, or to the user when friend is null, then redraws the screen with the recomputed
     * destiny number.
     */
    private fun showAlertToChangeFullName(type: NumerologyType, data: NumerologyData) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.forum_list_image_accessibility)

        // Set up the input
        val input = EditText(this)
        // Single-line person-name input that capitalizes the first letter of each word.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME

        input.setText(data.name.normalized())
        input.setHint(R.string.forum_list_favorite_button_accessibility)
        // Puts the cursor after the prefilled name so typing appends instead of overwriting.
        input.setSelection(input.text.length)

        val container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL
        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // These margin values are raw pixels, not dp, so the visible gap shrinks on denser
        // screens.
        param.setMargins(24, 34, 24, 24)

        container.addView(input, param)
        builder.setView(container)

        // Set up the buttons
        builder.setCancelable(true)
        // Cancel and the back button both dismiss the dialog without writing anything.
        builder.setNegativeButton(android.R.string.cancel) { dialog, which -> dialog.cancel() }

        builder.setPositiveButton(R.string.purchased) { dialog, which ->
            val name = input.text.toString().normalized()
            // An empty or whitespace-only name is ignored: nothing is written and the screen keeps
            // its current reading.
            if (name.isNotEmpty() && !name.isBlank()) {
                val realm = Realm.getDefaultInstance()

                if (friend != null) {
                    // friend is an unmanaged copy, so the record is fetched again here before it
                    // is written.
                    val realmFriend = realm.where(FriendV2::class.java)
                        .equalTo("id", friend!!.id!!).findFirst()
                    realm.executeTransaction {
                        // The !! throws when no friend with this id remains in Realm at save time.
                        realmFriend!!.fullName = name
                    }
                } else {
                    // The !! throws when no default user exists. The name is written inside the
                    // transaction below.
                    val userV2 = UserV2.default()!!
                    realm.executeTransaction {
                        userV2.fullName = name
                    }
                }

                // Realm is closed before the redraw because the code after this point uses only
                // plain values.
                realm.close()

                // Only the name changes, so the number is recomputed from it and the original
                // birth date is carried into the new NumerologyData.
                val number = Numerology.getDestinyNumber(name)
                setInformation(number, type, NumerologyData(name, data.dob))
                findViewById<TextView>(R.id.content_textView).text = ""
                addDescription(type, number)
            }
        }

        val dialog = builder.create()

        dialog.show()
    }

    /**
     * Maps a type and a number to a (title, body) pair of string resources. For numbers outside
     * 1–9, 11, 22 and 33 it returns early with two empty strings, and addDescription then renders
     * only blank lines.
     */
    private fun numberDescription(
        type: NumerologyType,
        number: Int
    ): Pair<String, String> {

        // This default is what the early returns hand back for unmatched numbers.
        var description = Pair("", "")

        when (type) {
            NumerologyType.LIFEPATH -> {
                // The life path branch covers the same set of numbers as the destiny branch, with
                // its own strings.
                description = when (number) {
                    1 -> Pair(
                        getString(R.string.notification_thread_comment_mention),
                        getString(R.string.nodes_sagitario_description)
                    )
                    2 -> Pair(
                        getString(R.string.notification_thread_mention),
                        getString(R.string.nodes_virgem_description)
                    )
                    3 -> Pair(getString(R.string.numerology), getString(R.string.nonbinary))
                    4 -> Pair(
                        getString(R.string.numerology_destiny_description_number_11),
                        getString(R.string.not_connected)
                    )
                    5 -> Pair(
                        getString(R.string.numerology_destiny_description_number_2),
                        getString(R.string.not_full_name)
                    )
                    6 -> Pair(
                        getString(R.string.numerology_destiny_description_number_22),
                        getString(R.string.not_set)
                    )
                    7 -> Pair(
                        getString(R.string.numerology_destiny_description_number_3),
                        getString(R.string.not_specified)
                    )
                    8 -> Pair(
                        getString(R.string.numerology_destiny_description_number_33),
                        getString(R.string.notification_none)
                    )
                    9 -> Pair(
                        getString(R.string.numerology_destiny_description_number_4),
                        getString(R.string.notification_thread_comment)
                    )
                    11 -> Pair(
                        getString(R.string.notification_thread_comment_reply),
                        getString(R.string.nodes_touro_description)
                    )
                    22 -> Pair(getString(R.string.notifications), getString(R.string.nome))
                    33 -> Pair(
                        getString(R.string.numerology_destiny_description_number_1),
                        getString(R.string.none)
                    )
                    else -> return description
                }
            }
            NumerologyType.DESTINY -> {
                // The destiny branch is reached both from the launch extras and after a name edit,
                // because getDestinyNumber can produce any of these values.
                description = when (number) {
                    1 -> Pair(
                        getString(R.string.no_more_comments),
                        getString(R.string.neptune_virgem_description)
                    )
                    2 -> Pair(
                        getString(R.string.nodes_aquario_description),
                        getString(R.string.new_account_info)
                    )
                    3 -> Pair(
                        getString(R.string.nodes_cancer_description),
                        getString(R.string.new_password)
                    )
                    4 -> Pair(
                        getString(R.string.nodes_description),
                        getString(R.string.next_return)
                    )
                    5 -> Pair(
                        getString(R.string.nodes_escorpiao_description),
                        getString(R.string.no)
                    )
                    6 -> Pair(
                        getString(R.string.nodes_gemeos_description),
                        getString(R.string.no_account_sign_up_here)
                    )
                    7 -> Pair(
                        getString(R.string.nodes_leao_description),
                        getString(R.string.no_astrologers_for_region)
                    )
                    8 -> Pair(
                        getString(R.string.nodes_libra_description),
                        getString(R.string.no_forum_favorites)
                    )
                    9 -> Pair(
                        getString(R.string.nodes_peixes_description),
                        getString(R.string.no_forum_posts)
                    )
                    11 -> Pair(getString(R.string.node), getString(R.string.netuno))
                    22 -> Pair(
                        getString(R.string.nodes_aries_description),
                        getString(R.string.new_moon)
                    )
                    33 -> Pair(
                        getString(R.string.nodes_capricornio_description),
                        getString(R.string.new_post)
                    )
                    else -> return description
                }
            }
        }
        return description
    }

    /**
     * Replaces the content view's text with the title in accent color and bold, followed by the
     * body. A blank line follows each part, so an unmatched number leaves only four newlines.
     */
    private fun addDescription(type: NumerologyType, number: Int) {
        val (title, description) = this.numberDescription(type, number)

        // The spans cover the whole title, from 0 to title.length, so none of the styling reaches
        // the body text appended after it.
        val titleText = SpannableString(title)
        titleText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)),
            0,
            title.length,
            0
        )

        titleText.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, 0)

        // The view is cleared first so that a redraw after a name edit replaces the earlier
        // description instead of adding to it.
        findViewById<TextView>(R.id.content_textView).text = ""
        findViewById<TextView>(R.id.content_textView).append(titleText)
        findViewById<TextView>(R.id.content_textView).append("\n\n")
        findViewById<TextView>(R.id.content_textView).append(description)
        findViewById<TextView>(R.id.content_textView).append("\n\n")
    }
}
