/*
 * A Serializable record of one chart file: its URL, format and color.
 */
package com.dorromex.dorromex.api

import java.io.Serializable

data class StarchartFile(
    val fileUrl: String,
    val format: String,
    val color: String,
): Serializable
