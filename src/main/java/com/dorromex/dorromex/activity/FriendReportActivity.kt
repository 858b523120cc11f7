/*
 * Shows one friend's compatibility report (friendship, karma or love) and lets the user share it
 * as plain text. onCreate reads the report type and friend id from the launching intent, then
 * loads the friend from Realm as an unmanaged copy so the database can be closed at once. setData
 * fills the header and three sign sections from that copy, and shareInfo reuses the same copy and
 * report choice. Both fields must be set before setData or the share button runs.
 */
package com.dorromex.dorromex.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dorromex.dorromex.R
import com.dorromex.dorromex.fragments.CompatibilityReportEnum
import com.dorromex.dorromex.realm.FriendV2
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.HouseEnum
import io.realm.Realm

class FriendReportActivity : AppCompatActivity() {

    private lateinit var friend: FriendV2
    private lateinit var report: CompatibilityReportEnum


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friend_report)
        // Both extras must be present with the right types, or the casts throw and the activity
        // fails to open.
        report = intent.getSerializableExtra("report") as CompatibilityReportEnum
        val id = intent.getSerializableExtra("friendId") as String
        val db = Realm.getDefaultInstance()
        // findFirst()!! throws when no friend has this id; copyFromRealm detaches the object so
        // its fields stay readable after db.close() below.
        friend = db.copyFromRealm(db.where(FriendV2::class.java).equalTo("id", id).findFirst()!!)
        db.close()


        findViewById<Button>(R.id.report_share_button).setOnClickListener { shareInfo() }
        findViewById<ImageButton>(R.id.closeButton).setOnClickListener { finish() }

        // Runs last because it reads the lateinit fields assigned above.
        setData()
    }

    private fun setData() {
        findViewById<TextView>(R.id.report_friend_name).text = friend.name
        findViewById<TextView>(R.id.report_type_textview).text = report.title(this)
        findViewById<ImageView>(R.id.report_imageview).setImageResource(report.getImageResource())

        addTextViewSection(
            friend.sunSign.getNameString(this),
            "${Astro.SOL.unicode} " + getString(Astro.SOL.nameResource),
            findViewById(R.id.signo1_textview)
        )

        addTextViewSection(
            friend.moonSign.getNameString(this),
            "${Astro.LUA.unicode} " + getString(Astro.LUA.nameResource),
            findViewById(R.id.signo2_textview)
        )

        // The third section depends on the report: the sign of house 11 for friendship, the rising
        // sign for karma, the Venus sign for love.
        when (report) {
            // Picks the first house entry whose number is 11; get(0) throws if the friend's houses
            // contain none.
            CompatibilityReportEnum.FRIENDSHIP -> addTextViewSection(
                getString(friend.houses.filter { it.house == 11 }.get(0)._sign.nameResource),
                getString(HouseEnum.CASA11.nameResource),
                findViewById(R.id.signo3_textview)
            )
            CompatibilityReportEnum.KARMA -> addTextViewSection(
                friend.risingSign.getNameString(this),
                getString(Astro.ASCENDENTE.nameResource),
                findViewById(R.id.signo3_textview)
            )
            CompatibilityReportEnum.LOVE -> addTextViewSection(
                friend.venusSign.getNameString(this),
                "${Astro.VENUS.unicode} " + getString(Astro.VENUS.nameResource),
                findViewById(R.id.signo3_textview)
            )
        }
        // The same enum picks the body text; as an expression this when must cover every
        // CompatibilityReportEnum value.
        findViewById<TextView>(R.id.report_content_textView).text = when(report) {
            CompatibilityReportEnum.FRIENDSHIP -> friend.friendshipReport
            CompatibilityReportEnum.KARMA -> friend.karmaReport
            CompatibilityReportEnum.LOVE -> friend.loveReport
        }
    }

    /**
     * Writes the sign in bold dark gray, then a newline and the plain title. It appends rather
     * than replaces, so calling it twice on one view stacks both sections.
     */
    private fun addTextViewSection(sign: String, title:String, textView: TextView) {
        val spannable = SpannableString(sign)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.darkGray)), 0, sign.length, 0)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, sign.length, 0)
        textView.append(spannable)
        textView.append("\n")
        textView.append(title)
    }

    /**
     * Sends the report title, friend name, report body and a closing signature as a text/plain
     * ACTION_SEND intent, in that order, each block separated by a blank line.
     */
    private fun shareInfo() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            "${report.title(this)} - ${friend.name}\n\n" + when(report) {
                CompatibilityReportEnum.FRIENDSHIP -> friend.friendshipReport
                CompatibilityReportEnum.LOVE -> friend.loveReport
                CompatibilityReportEnum.KARMA -> friend.karmaReport
            } + "\n\nBy Dorromex"
        )
        sendIntent.type = "text/plain"
        startActivity(sendIntent)
    }
}
