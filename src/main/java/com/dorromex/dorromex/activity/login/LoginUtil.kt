/*
 * Validates sign-in input against the email address pattern and a minimum password length,
 * returning the failing rule as an enum value, or null when both rules pass.
 */
package com.dorromex.dorromex.activity.login

import androidx.core.util.PatternsCompat

object LoginUtil {

    enum class ValidationError {
        INVALID_EMAIL, SHORT_PASSWORD
    }

    fun validateLoginInput(
        email: String,
        password : String
    ): ValidationError? {
        return if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            ValidationError.INVALID_EMAIL
        } else if (password.length < 6) {
            ValidationError.SHORT_PASSWORD
        } else {
            null
        }
    }

    fun validateEmail(
        email: String
    ): ValidationError? {
        return if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            ValidationError.INVALID_EMAIL
        } else {
            null
        }
    }


}
