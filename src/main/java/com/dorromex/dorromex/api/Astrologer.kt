/*
 * Astrologer profile returned by AstrologerApi; the image, phone and social links are nullable and
 * may be absent.
 */
package com.dorromex.dorromex.api

data class Astrologer(
	val id: String,
	val name: String,
	val gender: String,
	val language: String,
	val profileImageUrl: String?,
	val title: String,
	val email: String,
	val phone: String?,
	val facebookUrl: String?,
	val instagramUrl: String?,
	val twitterUrl: String?
)
