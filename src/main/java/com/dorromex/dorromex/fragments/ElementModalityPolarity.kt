/*
 * Serializable entry whose percentage alone is mutable; whiteImage defaults to true when omitted.
 */
package com.dorromex.dorromex.fragments

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ElementModalityPolarity(
    var percentage: Float,
    val title: String,
    val color: Int,
    val image: Int,
    val position: Int,
    val whiteImage: Boolean = true,
) : Serializable
