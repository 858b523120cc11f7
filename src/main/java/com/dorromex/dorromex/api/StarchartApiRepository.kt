/*
 * Exposes every starchart endpoint as a suspend function on the companion object, each forwarding
 * to RetrofitInstance.starchartApi and returning the raw Retrofit Response, so callers check the
 * status and body themselves. Most calls pass their arguments through unchanged. purchaseStarchart
 * wraps the email in a PurchaseStarchartInput body, and resendStarchart adds the device language.
 * The class holds no state, so calls can be made in any order.
 */
package com.dorromex.dorromex.api

import java.util.Locale

import retrofit2.Response

class StarchartApiRepository {
    companion object {
        suspend fun getStarcharts(): Response<List<Starchart>> {
            return RetrofitInstance.starchartApi.getStarcharts()
        }

        /**
         * The body type is nullable, so a successful response may still carry no starchart.
         */
        suspend fun getLatestStarchart(input: CreateStarchartInput): Response<Starchart?> {
            return RetrofitInstance.starchartApi.getLatestStarchart(input)
        }

        suspend fun getStarchart(id: Int): Response<Starchart> {
            return RetrofitInstance.starchartApi.getStarchart(id)
        }

        suspend fun createStarchart(input: CreateStarchartInput): Response<Starchart> {
            return RetrofitInstance.starchartApi.createStarchart(input)
        }

        suspend fun updateStarchart(id: Int, input: CreateStarchartInput): Response<Starchart> {
            return RetrofitInstance.starchartApi.updateStarchart(id, input)
        }

        suspend fun purchaseStarchart(id: Int, email: String): Response<Void> {
            return RetrofitInstance.starchartApi.purchaseStarchart(id, PurchaseStarchartInput(email = email))
        }

        suspend fun resendStarchart(id: Int): Response<Void> {
            // Reads the default locale on each call, giving a code such as "en", so a locale
            // change applies to the next resend.
            val lang = Locale.getDefault().language
            return RetrofitInstance.starchartApi.resendStarchart(id, lang)
        }

        suspend fun deleteStarchart(id: Int): Response<Void> {
            return RetrofitInstance.starchartApi.deleteStarchart(id)
        }
    }
}
