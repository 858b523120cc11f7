/*
 * The positive and negative vote counts for one numeric sign code.
 */
package com.dorromex.dorromex.api

data class TriviaQuestionnaireSign(
    val sign: Int,
    val countPos: Int,
    val countNeg: Int,
)
