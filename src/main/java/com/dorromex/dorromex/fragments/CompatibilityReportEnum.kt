/*
 * Ties each compatibility report kind to its drawable, its localized title, its billing SKU and
 * the type string used for the API, and maps a purchased SKU back to its kind.
 */
package com.dorromex.dorromex.fragments

import android.content.Context
import androidx.annotation.DrawableRes
import com.dorromex.dorromex.R
import com.dorromex.dorromex.service.Billing

/**
 * The numeric type is stored with each constant, but none of the getters below read it.
 */
enum class CompatibilityReportEnum(val type: Int) {
    FRIENDSHIP(0),
    LOVE(1),
    KARMA(2);

    val imageResource: Int
        @DrawableRes
        get() = when (this) {
            FRIENDSHIP -> R.drawable.report_friendship
            LOVE -> R.drawable.prediction_health
            KARMA -> R.drawable.report_karma
        }

    /**
     * Resolves the title through the given context, so the text follows the device language.
     */
    fun title(context: Context): String {
        return when (this) {
            FRIENDSHIP -> context.getString(R.string.report_friendship)
            LOVE -> context.getString(R.string.report_love)
            KARMA -> context.getString(R.string.report_karma)
        }
    }

    val sku: String
        get() = when (this) {
            FRIENDSHIP -> Billing.DorromexSku.FRIENDSHIP_REPORT.value
            LOVE -> Billing.DorromexSku.LOVE_REPORT.value
            KARMA -> Billing.DorromexSku.KARMA_REPORT.value
        }

    val apiType: String
        get() = when (this) {
            FRIENDSHIP -> "friendship"
            LOVE -> "love"
            KARMA -> "karma_destiny"
        }

    companion object {
        /**
         * Reverses sku: an id that matches none of the three report SKUs returns null.
         */
        fun fromSku(id: String): CompatibilityReportEnum? {
            return when (id) {
                Billing.DorromexSku.FRIENDSHIP_REPORT.value -> FRIENDSHIP
                Billing.DorromexSku.LOVE_REPORT.value -> LOVE
                Billing.DorromexSku.KARMA_REPORT.value -> KARMA
                else -> null
            }
        }
    }
}
