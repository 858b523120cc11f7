/*
 * Response body of the synastry description call, holding its text.
 */
package com.dorromex.dorromex.api

data class SynastryDescription(val description: String)
