/*
 * Result of a purchase validation, holding only whether the purchase is valid.
 */
package com.dorromex.dorromex.api

data class ValidateAndroidPurchaseResponse(
        val valid: Boolean,
    )
