/*
 * A process-wide store for the answers gathered across the onboarding pages. Each fragment writes
 * its own field and later pages read it, and reset() clears every field before a new run.
 */
package com.dorromex.dorromex.activity.onboarding

import com.dorromex.dorromex.api.DateComponents
import com.dorromex.dorromex.api.Place

object OnboardingData {
    var fullName: String? = null
    var preferredName: String? = null
    var gender: Int? = null
    var dob: DateComponents? = null
    var place: Place? = null
    var tzRawOffset: Double? = null
    var tzDstOffset: Double? = null
    var tzId: String? = null

    /**
     * Preferred name and the time zone fields are optional for this check.
     */
    fun isValid(): Boolean {
        return fullName != null && gender != null && dob != null && place != null
    }

    fun reset() {
        fullName = null
        preferredName = null
        gender = null
        dob = null
        place = null
        tzRawOffset = null
        tzDstOffset = null
        tzId = null
    }
}
