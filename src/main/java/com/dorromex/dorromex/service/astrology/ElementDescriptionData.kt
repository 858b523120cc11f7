/*
 * Immutable holder of the four texts built by ElementDescription.
 */
package com.dorromex.dorromex.service.astrology

data class ElementDescriptionData (
    val characteristics: String,
    val smallDescription: String,
    val description: String,
    val balance: String
)
