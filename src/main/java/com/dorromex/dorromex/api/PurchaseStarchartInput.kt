/*
 * Request body holding the e-mail address for a star chart purchase.
 */
package com.dorromex.dorromex.api

data class PurchaseStarchartInput(
    val email: String
)
