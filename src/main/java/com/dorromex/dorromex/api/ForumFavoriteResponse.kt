/*
 * Holds a single favorite flag as a plain, non-null boolean.
 */
package com.dorromex.dorromex.api

data class ForumFavoriteResponse(
	val favorite: Boolean
)
