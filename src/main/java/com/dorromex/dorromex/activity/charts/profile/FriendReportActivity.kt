/*
 * Shows one compatibility report for a friend's chart. The report kind and the friend id arrive as
 * intent extras, and the chart is fetched through ChartRepository. Its callback stores the chart
 * and then fills the views. Each view line shows a styled sign over a caption: Sun, Moon, then a
 * third placement chosen by report kind. Below them goes the report text taken from the chart.
 */
package com.dorromex.dorromex.activity.charts.profile

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dorromex.dorromex.databinding.ActivityFriendReportBinding
import com.dorromex.dorromex.fragments.CompatibilityReportEnum
import com.dorromex.dorromex.room.chart.ChartRepository
import com.dorromex.dorromex.room.chart.ChartWrapper
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.HouseEnum

class FriendReportActivity : AppCompatActivity() {



    /**
     * Comes from the "report" extra and picks both the third placement and the report text.
     */
    private lateinit var report : CompatibilityReportEnum
    private lateinit var binding : ActivityFriendReportBinding
    /**
     * Stays null until the repository callback runs, and every read uses !!, so setData may only
     * be called after it is assigned.
     */
    private var friend : ChartWrapper? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFriendReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra must hold a CompatibilityReportEnum; if it is missing, the cast of null
        // throws.
        report = intent.getSerializableExtra("report") as CompatibilityReportEnum
        // The chart arrives later in a callback, so setData runs only after friend is assigned.
        ChartRepository.getById(intent.getSerializableExtra("friendId") as String, this, lifecycleScope) {
            friend = it
            setData()
        }
        binding.closeButton.setOnClickListener { finish() }
    }


    private fun setData() {
        binding.reportFriendName.text = friend!!.name
        binding.reportTypeTextview.text = report.title(this)
        binding.reportImageview.setImageResource(report.imageResource)
        val firstSign = friend!!.signFor(Astro.SOL)
        addTextViewSection(firstSign.getNameString(this),  Astro.SOL.unicode+ " " + getString(Astro.SOL.nameResource), binding.signo1Textview)
        val secondSign = friend!!.signFor(Astro.LUA)
        addTextViewSection(secondSign.getNameString(this), Astro.LUA.unicode+ " " + getString(Astro.LUA.nameResource), binding.signo2Textview)

        when(report) {
            CompatibilityReportEnum.FRIENDSHIP -> {
                // Takes the first house entry numbered 11 and throws if the chart has none, so the
                // houses list must include house 11.
                val thirdSign = friend!!.houses.filter { it.house == 11 }[0].mSign
                addTextViewSection(getString(thirdSign.nameResource), getString(HouseEnum.CASA11.nameResource), binding.signo3Textview)
            }
            CompatibilityReportEnum.LOVE -> {
                val thirdSign = friend!!.signFor(Astro.VENUS)
                addTextViewSection(thirdSign.getNameString(this), Astro.VENUS.unicode+ " " + getString(Astro.VENUS.nameResource), binding.signo3Textview)
            }
            CompatibilityReportEnum.KARMA -> {
                val thirdSign = friend!!.signFor(Astro.ASCENDENTE)
                addTextViewSection(thirdSign.getNameString(this), getString(Astro.ASCENDENTE.nameResource), binding.signo3Textview)
            }
        }
        // This when expression has no else branch, so it must cover every report kind; adding a
        // kind means adding a branch here and in the block above.
        binding.reportContentTextView.text =
            when(report) {
                CompatibilityReportEnum.FRIENDSHIP -> friend!!.chart.friendshipReport
                CompatibilityReportEnum.LOVE -> friend!!.chart.loveReport
                CompatibilityReportEnum.KARMA -> friend!!.chart.karmaReport
            }

    }




    /**
     * Appends rather than replaces text, so calling it again on the same view stacks sections. For
     * sign "Aries" and title "Sol", the view gets "Aries", a newline, then "Sol", and only
     * characters 0 to 5 are bold white.
     */
    private fun addTextViewSection(sign: String, title: String, textView: TextView) {
        val spannable = SpannableString(sign)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.white)),
            0,
            sign.length,
            0
        )
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, sign.length, 0)
        textView.append(spannable)
        textView.append("\n")
        textView.append(title)
    }

    /**
     * Shares plain text: "title - name", a blank line, the report, then the "By Dorromex" line.
     */
    private fun shareInfo() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT,
                report.title(this@FriendReportActivity) + " - " + friend!!.name + "\n\n" +
                        when(report) {
                            CompatibilityReportEnum.FRIENDSHIP -> friend!!.chart.friendshipReport
                            CompatibilityReportEnum.LOVE -> friend!!.chart.loveReport
                            CompatibilityReportEnum.KARMA -> friend!!.chart.karmaReport
                        } + "\n\nBy Dorromex"
            )
            type = "text/plain"
        }
        startActivity(sendIntent)
    }
}
