/*
 * Retrofit declares the trivia endpoints here. The leading slash on each path makes it resolve
 * from the host root rather than under the base URL's path. TriviaApiRepository supplies the lang,
 * offset and body values.
 */
package com.dorromex.dorromex.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TriviaApi {

    /**
     * offset is the UTC offset in hours that the repository computes, and a successful reply may
     * have a null body.
     */
    @GET("/trivia")
    suspend fun getTrivia(
        @Query("lang") lang: String,
        @Query("offset") offset: Int,
    ): Response<Trivia?>

    /**
     * The reply is the list of per-sign counts for the questionnaire.
     */
    @PATCH("/trivia/{id}/questionnaire")
    suspend fun voteQuestionnaire(
        @Path("id") id: Int,
        @Body vote: TriviaQuestionnaireVote,
    ): Response<List<TriviaQuestionnaireSign>>

    @POST("/trivia/suggestion")
    suspend fun sendSuggestion(
        @Body suggestion: TriviaSuggestion
    )
}
