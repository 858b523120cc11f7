/*
 * Holds a user's profile as received: birth date and place, time zone offsets, and chart planets,
 * houses and aspects, with media possibly null.
 */
package com.dorromex.dorromex.api

data class CurrentUserResponse(
    val id: String,
    val name: String,
    val fullname: String?,
    val dob: DateComponents,
    val gender: Int,
    val latitude: Double,
    val longitude: Double,
    val tzRawOffset: Double,
    val tzDstOffset: Double,
    val tzId: String,
    val planets: List<Planet>,
    val houses: List<House>,
    val aspects: List<Aspect>,
    val media: List<UserMedia>?
)
