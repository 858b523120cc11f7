/*
 * Declares the Retrofit service for the forum backend, which Retrofit implements and
 * ForumApiRepository calls through RetrofitInstance.forumApi. The endpoints cover listing and
 * searching threads, reading a thread and its paged comments, creating threads in three forms,
 * editing, and toggling likes, favorites, pins and poll votes. They also cover reports, deletes,
 * raw metadata, bot text and blacklisting. Every method is a suspend function returning
 * Response<T>, so an HTTP error status comes back as a Response whose isSuccessful is false, while
 * network failures still throw.
 */
package com.dorromex.dorromex.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ForumApi {
    /**
     * All three parameters are nullable, and Retrofit leaves a query parameter out of the URL when
     * its value is null, so passing null for favorite drops that filter. Paths start with a slash,
     * so they resolve against the host root of the base URL.
     */
    @GET("/forum/threads")
    suspend fun getThreads(
        @Query("lang") language: String?,
        @Query("page") page: Int?,
        @Query("favorite") favorite: Boolean?
    ): Response<List<ForumThread>>

    @GET("/forum/threads/search")
    suspend fun searchThreads(
        @Query("q") search: String,
        @Query("lang") language: String?,
        @Query("page") page: Int?
    ): Response<List<ForumThread>>

    @GET("/forum/threads/by-user/{creatorId}")
    suspend fun getUserThreads(
        @Path("creatorId") creatorId: String,
        @Query("page") page: Int?
    ): Response<List<ForumThread>>

    /**
     * userId is required here and in getComments, so these requests always carry a userId query
     * value.
     */
    @GET("/forum/threads/{id}")
    suspend fun getThread(
        @Path("id") id: Int,
        @Query("userId") userId: String,
    ): Response<ForumThread>

    /**
     * Unlike the other list calls, page is a non-null Int and is always sent.
     */
    @GET("/forum/threads/{id}/comments")
    suspend fun getComments(
        @Path("id") id: Int,
        @Query("userId") userId: String,
        @Query("page") page: Int
    ): Response<List<ForumComment>>

    @POST("/forum/threads")
    suspend fun createThread(
        @Body input: CreateForumThreadInput
    ): Response<Int>

    @Multipart
    @POST("/forum/threads/media")
    suspend fun createThreadWithMedia(
        @Part("input") input: RequestBody,
        @Part file: MultipartBody.Part
    ) : Response<Int>

    @POST("/forum/threads/poll")
    suspend fun createThreadPoll(
        @Body input: CreateForumThreadPollInput
    ) : Response<Int>

    @PATCH("/forum/threads/{id}")
    suspend fun editForumThread(
        @Path("id") id: Int,
        @Body input: EditForumThreadInput,
    ) : Response<ForumThread>

    @POST("/forum/threads/{id}/comments")
    suspend fun createComment(
        @Path("id") id: Int,
        @Body input: CreateForumCommentInput
    ): Response<ForumComment>

    @PATCH("/forum/threads/{id}/favorite")
    suspend fun favoriteThread(
        @Path("id") id: Int,
        @Body value: ForumFavoriteInput
    ): Response<ForumFavoriteResponse>

    @PATCH("/forum/threads/{id}/like")
    suspend fun likeThread(
        @Path("id") id: Int,
        @Body input: ForumLikeInput
    ): Response<ForumLikeResponse>

    @GET("/forum/threads/{id}/like")
    suspend fun getThreadLikeList(
        @Path("id") id: Int,
    ): Response<List<ForumLikeListItem>>

    @GET("/forum/threads/{threadId}/comments/{commentId}/like")
    suspend fun getCommentLikeList(
        @Path("threadId") threadId: Int,
        @Path("commentId") commentId: Int,
    ): Response<List<ForumLikeListItem>>

    @GET("/forum/threads/{id}/view")
    suspend fun getThreadViewList(
        @Path("id") id: Int,
    ): Response<List<ForumLikeListItem>>

    @PATCH("/forum/threads/poll/{id}")
    suspend fun voteThreadPoll(
        @Path("id") id: Int,
        @Body input: ForumPollVoteInput
    ): Response<List<ForumPollSign>>

    @PATCH("/forum/threads/{threadId}/comments/{commentId}/like")
    suspend fun likeComment(
        @Path("threadId") threadId: Int,
        @Path("commentId") commentId: Int,
        @Body input: ForumLikeInput
    ): Response<ForumLikeResponse>

    @PATCH("/forum/threads/{threadId}/comments/{commentId}/pin")
    suspend fun pinComment(
        @Path("threadId") threadId: Int,
        @Path("commentId") commentId: Int,
        @Body input: ForumPinInput
    ): Response<ForumLikeResponse>

    /**
     * Response<Void> carries only the status and headers, and its body is always null. The report
     * type travels as a query parameter, not in a body.
     */
    @POST("/forum/threads/{id}/report")
    suspend fun reportThread(
        @Path("id") id: Int,
        @Query("type") type: Int
    ): Response<Void>

    @POST("/forum/threads/{threadId}/comments/{commentId}/report")
    suspend fun reportComment(
        @Path("threadId") threadId: Int,
        @Path("commentId") commentId: Int,
        @Query("type") type: Int
    ): Response<Void>

    @DELETE("/forum/threads/{id}")
    suspend fun deleteThread(
        @Path("id") id: Int,
    ): Response<Void>

    @DELETE("/forum/threads/{threadId}/comments/{commentId}")
    suspend fun deleteComment(
        @Path("threadId") threadId: Int,
        @Path("commentId") commentId: Int,
    ): Response<Void>

    /**
     * ResponseBody is returned raw, without conversion, so the caller must read it and close it.
     */
    @GET("/forum/threads/{threadId}/metadata")
    suspend fun getThreadMetadata(
        @Path("threadId") threadId: Int,
    ): Response<ResponseBody>

    @GET("/forum/threads/{threadId}/metadata/{commentId}")
    suspend fun getCommentMetadata(
        @Path("threadId") threadId: Int,
        @Path("commentId") commentId: Int,
    ): Response<ResponseBody>

    /**
     * This POST takes only the wordCount query value as input, and the reply is parsed into
     * ThreadBotText.
     */
    @POST("/forum/threads/{threadId}/bot/text")
    suspend fun getThreadBotText(
        @Path("threadId") threadId: Int,
        @Query("wordCount") wordCount: Int
    ): Response<ThreadBotText>

    @POST("/forum/threads/{threadId}/bot/create")
    suspend fun createThreadBotComment(
        @Path("threadId") threadId: Int,
        @Body input: CreateForumCommentInput
    ): Response<Void>

    /**
     * banUserThread and banUserComment differ only in whether a commentId path segment is present.
     */
    @POST("/forum/threads/{threadId}/blacklist-user")
    suspend fun banUserThread(
        @Path("threadId") threadId: Int,
    ): Response<BlacklistResponse>

    @POST("/forum/threads/{threadId}/blacklist-user/{commentId}")
    suspend fun banUserComment(
        @Path("threadId") threadId: Int,
        @Path("commentId") commentId: Int,
    ): Response<BlacklistResponse>
}
