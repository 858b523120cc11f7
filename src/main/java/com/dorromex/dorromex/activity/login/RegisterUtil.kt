/*
 * Checks registration form input and returns the first problem found as a ValidationError, or null
 * when every check passes.
 */
package com.dorromex.dorromex.activity.login

import androidx.core.util.PatternsCompat

object RegisterUtil {

    enum class ValidationError {
        INVALID_EMAIL,
        LONG_EMAIL,
        PASSWORDS_DONT_MATCH,
        SHORT_PASSWORD,
    }

    /**
     * The checks run in a fixed order and stop at the first failure. An address failing the email
     * pattern gets INVALID_EMAIL even if it is also over 50 characters, and a password mismatch
     * wins over a short password.
     */
    fun validateRegisterInput(email: String, password: String, confirmedPassword: String): ValidationError? {
        val isValidEmail = PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()

        if (!isValidEmail) {
            return ValidationError.INVALID_EMAIL
        }

        if (email.length > 50) {
            return ValidationError.LONG_EMAIL
        }

        if (password != confirmedPassword) {
            return ValidationError.PASSWORDS_DONT_MATCH
        }

        if (password.length < 6) {
            return ValidationError.SHORT_PASSWORD
        }

        return null
    }
}
