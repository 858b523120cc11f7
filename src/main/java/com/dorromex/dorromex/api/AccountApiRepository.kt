/*
 * Thin companion-object wrappers over AccountApi that build request bodies from plain arguments
 * plus device state: the OneSignal id from OneSignalHelper, the default locale and the locally
 * stored user. Registration and Google sign-in both build their body in getCreateAccountInput,
 * which copies the stored name, birth date and time, coordinates and timezone into the request.
 * Every call goes through RetrofitInstance.accountApi, and results are returned unchanged to the
 * caller.
 */
package com.dorromex.dorromex.api

import android.content.Context
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.OneSignalHelper
import java.util.Locale
import java.util.UUID
import retrofit2.Response

class AccountApiRepository {

	companion object {

		suspend fun refreshToken(): Response<AuthResponse> =
			RetrofitInstance.accountApi.refreshToken()

		/**
		 * The notification token is read from OneSignalHelper at call time, so it is whatever id
		 * that helper holds at the moment of login.
		 */
		suspend fun loginByEmail(email: String, password: String): Response<AuthResponse> =
			RetrofitInstance.accountApi.loginByEmail(LoginInput(
				email = email,
				password = password,
				notificationToken = OneSignalHelper.userId
			))

		suspend fun registerByEmail(
			context: Context,
			email: String,
			password: String
		): Response<AuthResponse> =
			RetrofitInstance.accountApi.createAccount(
				info = getCreateAccountInput(context, email, password, null)
			)

		suspend fun authByGoogle(
			context: Context,
			email: String,
			googleAuthToken: String
		): Response<AuthResponse> {
			// CreateAccountInput needs a password even for Google sign-in, so a random UUID is
			// generated fresh on each call; it is neither returned nor stored here.
			val password = UUID.randomUUID().toString()

			return RetrofitInstance.accountApi.authByGoogle(
				info = getCreateAccountInput(context, email, password, googleAuthToken)
			)
		}

		suspend fun loginOnlyByGoogle(googleAuthToken: String): Response<AuthResponse> =
			RetrofitInstance.accountApi.loginOnlyByGoogle(GoogleLoginDto(
				googleAuthToken = googleAuthToken
			))

		suspend fun updatePassword(newPassword: String): Response<Void> =
			RetrofitInstance.accountApi.updatePassword(UpdatePasswordInput(
				newPassword = newPassword
			))

		/**
		 * lang is the default locale's language code, for example "en" for an en_US device.
		 */
		suspend fun forgotPassword(email: String): Response<Void> =
			RetrofitInstance.accountApi.forgotPassword(ForgotPasswordInput(
				email = email,
				lang = Locale.getDefault().language
			))

		/**
		 * The return type is inferred from AccountApi.updateFacebookToken, which has no Response
		 * wrapper.
		 */
		suspend fun updateFacebookToken(token: String) =
			RetrofitInstance.accountApi.updateFacebookToken(FacebookTokenInput(
				fbToken = token
			))

		suspend fun deleteAccount(): Response<Void> =
			RetrofitInstance.accountApi.deleteAccount()

		/**
		 * Email registration passes null for googleAuthToken, and only authByGoogle passes a real
		 * token.
		 */
		private fun getCreateAccountInput(
			context: Context,
			email: String,
			password: String,
			googleAuthToken: String?
		): CreateAccountInput {
			// The name comes from the returned object itself, while birth, location and timezone
			// fields come from its nested user property.
			val user = UserRepository.getUser(context)

			return CreateAccountInput(
				email = email,
				password = password,
				name = user.name,
				gender = user.user.gender,
				year = user.user.year,
				month = user.user.month,
				day = user.user.day,
				hour = user.user.hour,
				minute = user.user.minute,
				latitude = user.user.latitude,
				longitude = user.user.longitude,
				tzRawOffset = user.user.tzRawOffset,
				tzDstOffset = user.user.tzDstOffset,
				tzId = user.user.tzId,
				oneSignalId = OneSignalHelper.userId,
				googleAuthToken = googleAuthToken
			)
		}
	}
}
