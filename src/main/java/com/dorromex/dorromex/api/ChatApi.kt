package com.dorromex.dorromex.api

import retrofit2.Response
import retrofit2.http.GET

/**
 * Messages run over the /ws-chat-room socket; the list of the user's rooms comes from here.
 */
interface ChatApi {
    @GET("/chat/rooms")
    suspend fun getChatRooms(): Response<List<ChatRoom>>
}
