/*
 * One trivia item from the API, holding its questionnaire and per-sign vote counts.
 */
package com.dorromex.dorromex.api

data class Trivia(
    val id: Int,
    val type: String,
    val title: String,
    val description: String,
    val questionnaire: TriviaQuestionnaire,
)
