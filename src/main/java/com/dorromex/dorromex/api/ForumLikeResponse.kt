/*
 * Holds a single like flag as a plain, non-null boolean.
 */
package com.dorromex.dorromex.api

data class ForumLikeResponse(

	val like: Boolean
)
