/*
 * Shows a single-choice dialog of four gender labels and reports the chosen integer code when the
 * user confirms.
 */
package com.dorromex.dorromex.service

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorromex.dorromex.R
import com.dorromex.dorromex.utils.toGender

class GenderDialog {
        companion object {
                fun displayDialog(
                        context: Context,
                        defaultValue: Int = 0,
                        callback: (gender: Int) -> Unit
                ) {
                        // Each code equals its list position, so defaultValue also serves as the
                        // checked index, and a selection maps straight back to a code: tapping the
                        // third row gives 2.
                        val genderValues = listOf(0, 1, 2, 3)
                        val genders = genderValues.map { v -> v.toGender(context) }
                                .toTypedArray()

                        // Starts at the default, so pressing Ok without tapping a row returns
                        // defaultValue. Cancel, back or an outside tap closes the dialog without
                        // calling the callback.
                        var newGender: Int = defaultValue
                        val builder =  MaterialAlertDialogBuilder(context, R.style.Dorromex_MaterialAlertDialog)
                                .setTitle(R.string.gender)
                                .setCancelable(true)
                                .setSingleChoiceItems(genders, defaultValue) { dialog, selection ->
                                        newGender = genderValues[selection]
                                }
                                .setPositiveButton("Ok") { dialog, which ->
                                        callback(newGender)
                                }
                                .setNegativeButton(context.getString(R.string.cancel)) { dialog, which ->
                                        dialog.cancel()
                                }
                val alert = builder.create()
                alert.show()
        }
}
}
