/*
 * Plain value holder for a friend: name, gender, dob, coordinates, time zone data, optional media
 * and reports.
 */
package com.dorromex.dorromex.api

data class Friend(val id: String?, val name: String, val gender: Int, val dob: DateComponents, val latitude: Double, val longitude: Double, val tzRawOffset: Double, val tzDstOffset: Double, val tzId: String, val media: List<FriendMedia>?, val friendshipReport: String?, val loveReport: String?, val karmaReport: String?)
