/*
 * Retrofit interface declaring the account and authentication endpoints. Each suspend method is
 * one HTTP call whose JSON body is the given input object. All of them except updateFacebookToken
 * return the raw Response, so callers check the status code and body themselves.
 */
package com.dorromex.dorromex.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PATCH
import retrofit2.http.POST

interface AccountApi {

    @POST("/auth/register-email")
    suspend fun createAccount(
        @Body info: CreateAccountInput
    ): Response<AuthResponse>

    @POST("/auth/login-email")
    suspend fun loginByEmail(
        @Body body: LoginInput
    ): Response<AuthResponse>

    /**
     * Takes the full CreateAccountInput, so this route receives a whole profile along with the
     * Google token, unlike loginOnlyByGoogle below which sends only the token.
     */
    @POST("/auth/login-google")
    suspend fun authByGoogle(@Body info: CreateAccountInput): Response<AuthResponse>

    @POST("/auth/login/google")
    suspend fun loginOnlyByGoogle(@Body info: GoogleLoginDto): Response<AuthResponse>

    /**
     * Declared without a Response wrapper, so the caller gets no status code back, and Retrofit
     * reports a failed call by throwing instead.
     */
    @PATCH("/auth/fb-token")
    suspend fun updateFacebookToken(@Body token: FacebookTokenInput)

    @PATCH("/auth/update-password")
    suspend fun updatePassword(@Body password: UpdatePasswordInput): Response<Void>

    @POST("/auth/forgot-password")
    suspend fun forgotPassword(@Body input: ForgotPasswordInput): Response<Void>

    @POST("/auth/logout")
    suspend fun logout(
        @Body info: LogoutInput
    ): Response<Void>

    @DELETE("/auth/remove-account")
    suspend fun deleteAccount(): Response<Void>

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path,
     * while the other paths resolve from the host root.
     */
    @POST("auth/refresh")
    suspend fun refreshToken(): Response<AuthResponse>
}
