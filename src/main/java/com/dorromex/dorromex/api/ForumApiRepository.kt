/*
 * Wraps ForumApi in static suspend functions that turn plain arguments into the request objects
 * and query values the interface expects. Most of them return ForumApi's Response unchanged for
 * the caller to inspect. The device language comes from Locale.getDefault(). The media upload
 * first writes the bitmap to a temporary image through LocalStorage. Paired thread and comment
 * endpoints are chosen by whether a nullable commentId is given.
 */
package com.dorromex.dorromex.api

import android.graphics.Bitmap
import com.google.gson.Gson
import com.dorromex.dorromex.application.DorromexApplication
import com.dorromex.dorromex.service.LocalStorage
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.Locale

class ForumApiRepository {
    /**
     * The companion object lets callers invoke these functions on the class name, with no instance
     * and no state of its own.
     */
    companion object {
        /**
         * A favorite value of false becomes null, so the query is omitted and only true is ever
         * sent. For example, favorite=false with page=2 on an English locale requests
         * ?lang=en&page=2. The language default is evaluated on each call, so a later locale
         * change is picked up.
         */
        suspend fun getThreads(
            page: Int?,
            favorite: Boolean,
            language: String? = Locale.getDefault().language
        ) = RetrofitInstance.forumApi.getThreads(language, page, if (favorite) true else null)

        /**
         * language has a default but comes before the required page, so a caller who omits it must
         * pass page by name, as in searchThreads("cats", page = 1). The query is trimmed, so
         * surrounding spaces never reach the server.
         */
        suspend fun searchThreads(
            search: String,
            language: String? = Locale.getDefault().language,
            page: Int?
        ) = RetrofitInstance.forumApi.searchThreads(search.trim(), language, page)

        suspend fun getUserThreads(
            creatorId: String,
            page: Int?
        ) = RetrofitInstance.forumApi.getUserThreads(creatorId, page)

        suspend fun getThread(id: Int, userId: String) = RetrofitInstance.forumApi.getThread(id, userId)

        suspend fun getComments(threadId: Int, userId: String, page: Int) =
            RetrofitInstance.forumApi.getComments(threadId, userId, page)

        suspend fun createThread(title: String, content: String, tags: List<String>): Response<Int> {
            // The user field receives the device language code, not a user id, just as in
            // createThreadWithMedia and createThreadPoll.
            val input = CreateForumThreadInput(
                title = title,
                content = content,
                user = Locale.getDefault().language,
                tags = tags
            )

            return RetrofitInstance.forumApi.createThread(input)
        }

        suspend fun createThreadWithMedia(title: String, content: String, tags: List<String>, bitmap: Bitmap) : Response<Int> {
            val input = CreateForumThreadInput(
                title = title,
                content = content,
                user = Locale.getDefault().language,
                tags = tags
            )

            // Gson serializes the same input object to JSON and wraps it as an application/json
            // body, because the interface takes a pre-built RequestBody for the input part.
            val threadJson = Gson().toJson(input).toRequestBody("application/json".toMediaTypeOrNull())

            val localStorage = LocalStorage(DorromexApplication.getAppContext())
            val imageUri = localStorage.createTempImage(bitmap, "thread_image", 50)
            val requestFile = imageUri.asRequestBody("image/*".toMediaTypeOrNull())
            val multipartBody = MultipartBody.Part.createFormData("file", imageUri.name, requestFile)

            return RetrofitInstance.forumApi.createThreadWithMedia(threadJson, multipartBody)
        }

        suspend fun createThreadPoll(title: String, positiveTitle: String, negativeTitle: String): Response<Int> {
            val input = CreateForumThreadPollInput(
                title = title,
                positivePollName = positiveTitle,
                negativePollName = negativeTitle,
                user = Locale.getDefault().language
            )

            return RetrofitInstance.forumApi.createThreadPoll(input)
        }

        suspend fun editThread(id: Int, title: String, content: String?): Response<ForumThread> {
            val input = EditForumThreadInput(
                title = title,
                content = content
            )
            return RetrofitInstance.forumApi.editForumThread(id, input)
        }

        suspend fun createComment(threadId: Int, content: String): Response<ForumComment> {
            val input = CreateForumCommentInput(content)
            return RetrofitInstance.forumApi.createComment(threadId, input)
        }

        suspend fun favoriteThread(id: Int, value: Boolean): Response<ForumFavoriteResponse> {
            val input = ForumFavoriteInput(value)
            return RetrofitInstance.forumApi.favoriteThread(id, input)
        }

        suspend fun likeThread(id: Int, userId: String, value: Boolean): Response<ForumLikeResponse> {
            val input = ForumLikeInput(userId = userId, value = value)
            return RetrofitInstance.forumApi.likeThread(id, input)
        }

        suspend fun getThreadLikeList(threadId: Int): Response<List<ForumLikeListItem>> =
            RetrofitInstance.forumApi.getThreadLikeList(threadId)

        suspend fun getCommentLikeList(threadId: Int, commentId: Int): Response<List<ForumLikeListItem>> =
            RetrofitInstance.forumApi.getCommentLikeList(threadId, commentId)

        suspend fun getThreadViewList(threadId: Int): Response<List<ForumLikeListItem>> =
            RetrofitInstance.forumApi.getThreadViewList(threadId)

        /**
         * ForumPollVoteInput is built positionally as (sign, value, userId), so this order must
         * match the constructor's parameter order.
         */
        suspend fun voteThreadPoll(id: Int, sign: Int, userId: String, value: Boolean): Response<List<ForumPollSign>> =
            RetrofitInstance.forumApi.voteThreadPoll(id, ForumPollVoteInput(sign, value, userId))

        suspend fun likeComment(threadId: Int, commentId: Int, userId: String, value: Boolean): Response<ForumLikeResponse> {
            val input = ForumLikeInput(userId = userId, value = value)
            return RetrofitInstance.forumApi.likeComment(threadId, commentId, input)
        }

        suspend fun pinComment(threadId: Int, commentId: Int, value: Boolean): Response<ForumLikeResponse> {
            val input = ForumPinInput(value)
            return RetrofitInstance.forumApi.pinComment(threadId, commentId, input)
        }

        suspend fun createReport(
            threadId: Int,
            commentId: Int?,
            type: Int
        ): Response<Void> {
            // A non-null commentId selects the comment report. For example, (5, 12, 2) posts to
            // /forum/threads/5/comments/12/report?type=2, while (5, null, 2) reports thread 5.
            return if (commentId != null) {
                RetrofitInstance.forumApi.reportComment(threadId, commentId, type)
            } else {
                RetrofitInstance.forumApi.reportThread(threadId, type)
            }
        }

        suspend fun deleteThread(id: Int): Response<Void> {
            return RetrofitInstance.forumApi.deleteThread(id)
        }

        suspend fun deleteComment(threadId: Int, commentId: Int): Response<Void> {
            return RetrofitInstance.forumApi.deleteComment(threadId, commentId)
        }

        suspend fun getThreadMetadata(threadId: Int): Response<ResponseBody> {
            return RetrofitInstance.forumApi.getThreadMetadata(threadId)
        }

        suspend fun getCommentMetadata(threadId: Int, commentId: Int): Response<ResponseBody> {
            return RetrofitInstance.forumApi.getCommentMetadata(threadId, commentId)
        }

        suspend fun getThreadBotText(threadId: Int, wordCount: Int): Response<ThreadBotText> {
            return RetrofitInstance.forumApi.getThreadBotText(threadId, wordCount)
        }

        /**
         * The Response is discarded and the function returns Unit, so callers never see the HTTP
         * status. Exceptions thrown by the call still propagate.
         */
        suspend fun createThreadBotComment(threadId: Int, content: String) {
            val input = CreateForumCommentInput(content)
            RetrofitInstance.forumApi.createThreadBotComment(threadId, input)
        }

        suspend fun banUser(threadId: Int, commentId: Int?): Response<BlacklistResponse> {
            // This branches like createReport: a null commentId blacklists through the thread
            // endpoint, and any other value goes through the comment endpoint.
            return if (commentId != null) {
                RetrofitInstance.forumApi.banUserComment(threadId, commentId)
            } else {
                RetrofitInstance.forumApi.banUserThread(threadId)
            }
        }
    }
}
