/*
 * Pairs a title with the list of ElementModalityPolarity entries shown under it.
 */
package com.dorromex.dorromex.fragments

data class EMPCellData(
    val title: String,
    val data: List<ElementModalityPolarity>,
)
