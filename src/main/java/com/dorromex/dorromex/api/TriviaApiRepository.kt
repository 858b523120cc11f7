/*
 * Wraps TriviaApi calls and builds their parameters from the device state and the app's types. It
 * derives the language and the UTC hour offset, turns a Signo into its numeric value for a vote,
 * and wraps the suggestion text. No state is shared between calls.
 */
package com.dorromex.dorromex.api

import com.dorromex.dorromex.service.astrology.Signo

import java.util.GregorianCalendar
import java.util.Locale

import retrofit2.Response

class TriviaApiRepository {
    companion object {
        suspend fun getTrivia(): Response<Trivia?> {
            val lang = Locale.getDefault().language
            // A new calendar is set to the current instant, so the offset fits this moment.
            val timezone = GregorianCalendar()
            // Offset from UTC in whole hours, with daylight saving only while it is in effect
            val offsetMillis = timezone.timeZone.getOffset(timezone.timeInMillis)
            val offset = offsetMillis / 3600000.0
            // toInt truncates toward zero, so +5.5 hours sends 5 and -3.5 hours sends -3.
            return RetrofitInstance.triviaApi.getTrivia(lang, offset.toInt())
        }

        suspend fun voteQuestionnaire(
            trivia: Trivia,
            sign: Signo,
            isPositive: Boolean,
        ): Response<List<TriviaQuestionnaireSign>> {
            return RetrofitInstance.triviaApi.voteQuestionnaire(
                id = trivia.id,
                vote = TriviaQuestionnaireVote(sign.value, isPositive),
            )
        }

        /**
         * Returns nothing, so the caller learns no result from the server.
         */
        suspend fun sendSuggestion(suggestion: String) {
            RetrofitInstance.triviaApi.sendSuggestion(TriviaSuggestion(suggestion))
        }
    }
}
