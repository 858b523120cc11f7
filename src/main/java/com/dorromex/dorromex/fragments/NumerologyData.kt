/*
 * Pairs a full name with a birth date for numerology calculations.
 */
package com.dorromex.dorromex.fragments

import com.dorromex.dorromex.utils.DateBuilder
import java.io.Serializable

data class NumerologyData(
    val name: String,
    val dob: DateBuilder
    ): Serializable
