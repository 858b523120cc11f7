/*
 * Declares one callback through which an implementer receives an email string.
 */
package com.dorromex.dorromex.Interface

interface StarChartPurchaseInterface {
    fun didSetEmail(email: String)
}
