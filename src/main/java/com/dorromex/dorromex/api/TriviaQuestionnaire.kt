/*
 * The two answer titles and the per-sign tallies, with signs the only reassignable field.
 */
package com.dorromex.dorromex.api

data class TriviaQuestionnaire(
    val id: Int,
    val positiveTitle: String,
    val negativeTitle: String,
    var signs: List<TriviaQuestionnaireSign>,
)
