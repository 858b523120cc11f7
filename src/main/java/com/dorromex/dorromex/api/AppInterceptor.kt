/*
 * OkHttp interceptor that adds the default headers from RetrofitInstance to every request. Any
 * exception thrown while building or sending the call is turned into a synthetic response with
 * code 999 instead of being propagated. Because 999 lies outside 2xx, Retrofit hands callers an
 * unsuccessful Response whose message holds a human-readable reason. The body runs inside
 * runBlocking, which blocks the OkHttp calling thread for the duration.
 */
package com.dorromex.dorromex.api

import com.dorromex.dorromex.application.DorromexApplication
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http2.ConnectionShutdownException

class AppInterceptor : Interceptor
{
	@Throws(InterruptedException::class)
	override fun intercept(chain: Interceptor.Chain): Response =
		runBlocking {
			val builder = chain.request().newBuilder()
			return@runBlocking try
			{
				val defaultHeaders = RetrofitInstance.defaultHeaders(DorromexApplication.getAppContext())

				for ((key, value) in defaultHeaders)
				{
					builder.addHeader(key, value)
				}

				val request = builder.build()

				chain.proceed(request)
			}
			catch (e: Exception)
			{
				// Order matters: SocketTimeoutException, UnknownHostException and
				// ConnectionShutdownException are all IOExceptions, so they must precede the
				// generic IOException branch or they would get its message.
				val message =
					when (e)
					{
						is SocketTimeoutException      -> "Timeout - Please check your internet connection"
						is UnknownHostException        -> "Unable to make a connection. Please check your internet connection."
						is ConnectionShutdownException -> "Connection shutdown. Please check your internet connection."
						is IOException                 -> "Server is unreachable, please try again later."
						is IllegalStateException       -> e.message ?: "Unknown error."
						else                           -> "Something went wrong, please check your internet connection."
					}

				// The request is rebuilt from the same builder, so it carries whatever headers
				// were added before the failure. The body is the exception text in braces, for
				// example "{java.net.SocketTimeoutException: timeout}".
				Response.Builder()
					.request(builder.build())
					.protocol(Protocol.HTTP_1_1)
					.code(999)
					.message(message)
					.body(ResponseBody.create(null, "{${e}}")).build()
			}
		}
}
