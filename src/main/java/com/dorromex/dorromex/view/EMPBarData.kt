/*
 * Holds one bar segment's share, title, colour and icon resources.
 */
package com.dorromex.dorromex.view

data class EMPBarData(
    var percentage: Float,
    val title: Int,
    val color: Int,
    val image: Int,
    val whiteImage: Boolean = true
)
