/*
 * Builds one shared Retrofit setup that points at SERVER_URL, converts bodies with Gson and sends
 * every call through an OkHttp client with a disk cache, an AppInterceptor and 60-second timeouts.
 * Each API property creates its service from that shared instance on first use. So the first
 * access of any of them also builds the client and reads the app context. defaultHeaders does not
 * depend on the client: it builds a header map describing the app, device, locale and timezone.
 */
package com.dorromex.dorromex.api

import android.os.Build
import com.dorromex.dorromex.application.DorromexApplication
import com.dorromex.dorromex.utils.accessToken
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import android.content.Context

// Set the Java system property dorromex.server.url to point the app at another server.
val SERVER_URL: String get() = System.getProperty("dorromex.server.url", "https://api.app-backend.example/")

object RetrofitInstance {

    // Kotlin's default lazy is synchronized, so the service is created once even if several
    // threads touch it first at the same time; the other API properties below follow the same
    // pattern.
    val astrologyApi: AstrologyApi by lazy {
        retrofit.create(AstrologyApi::class.java)
    }

    val accountApi: AccountApi by lazy {
        retrofit.create(AccountApi::class.java)
    }

    val userApi: UserApi by lazy {
        retrofit.create(UserApi::class.java)
    }

    val chartApi: ChartApi by lazy {
        retrofit.create(ChartApi::class.java)
    }

    val moonApi: MoonApi by lazy {
        retrofit.create(MoonApi::class.java)
    }

    val launchApi: LaunchApi by lazy {
        retrofit.create(LaunchApi::class.java)
    }

    val placesApi: PlacesApi by lazy {
        retrofit.create(PlacesApi::class.java)
    }

    val forumApi: ForumApi by lazy {
        retrofit.create(ForumApi::class.java)
    }

    val purchaseApi: PurchaseApi by lazy {
        retrofit.create(PurchaseApi::class.java)
    }

    val astrologerApi: AstrologerApi by lazy {
        retrofit.create(AstrologerApi::class.java)
    }

    val notificationApi: NotificationApi by lazy {
        retrofit.create(NotificationApi::class.java)
    }

    val synastryApi: SynastryApi by lazy {
        retrofit.create(SynastryApi::class.java)
    }

    val chatApi: ChatApi by lazy {
        retrofit.create(ChatApi::class.java)
    }

    val starchartApi: StarChartApi by lazy {
        retrofit.create(StarChartApi::class.java)
    }

    val triviaApi: TriviaApi by lazy {
        retrofit.create(TriviaApi::class.java)
    }

    /**
     * Built on first access of any API property below, so every API shares one client, cache and
     * interceptor. DorromexApplication.appContext must be set before that first access.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(SERVER_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okhttpClient())
            .build()
    }

    private fun okhttpClient(): OkHttpClient {
        val cacheDir = DorromexApplication.appContext.cacheDir
        // 10 * 1024 * 1024 = 10,485,760 bytes, which still fits in an Int; it is widened to Long
        // because Cache takes the size as a Long.
        val cacheSize = (10 * 1024 * 1024) // 10 MO
        val cache = Cache(cacheDir, cacheSize.toLong())
        return OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(AppInterceptor())
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    // Starts from the fixed fields, all read at call time from the default Locale, TimeZone and
    // Build values, so a locale change is picked up on the next call. The locale-identifier field
    // uses the locale's variant, not its language.
    fun defaultHeaders(context: Context): Map<String, String> = with(mutableMapOf(
        "accept-language" to Locale.getDefault().language,
        "app-version-code" to "237",
        "app-version-name" to "5.5.5",
        "platform" to "android",
        "platform-sdk" to android.os.Build.VERSION.SDK_INT.toString(),
        "platform-release" to android.os.Build.VERSION.RELEASE,
        "device" to "${Build.MANUFACTURER} ${Build.MODEL}",
        "locale-identifier" to Locale.getDefault().variant,
        "timezone" to TimeZone.getDefault().id,
    )) {
        // When the context has no access token, the map is returned without an authorization
        // entry; with token abc it gains "authorization" = "Bearer abc".
        context.accessToken?.let {
            put("authorization", "Bearer $it")
        }
        // with returns its last expression, so the filled mutable map is returned, typed as a
        // read-only Map.
        this
    }
}
