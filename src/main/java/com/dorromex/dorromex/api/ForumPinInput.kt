/*
 * Carries one boolean that Gson writes under the JSON key value.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class ForumPinInput(

	@SerializedName("value")
	val value: Boolean
)
