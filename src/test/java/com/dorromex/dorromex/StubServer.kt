package com.dorromex.dorromex

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

/**
 * Starts the stand-in backend (stubs/server) once per test JVM on a free port of this machine and points the
 * app at it through the `dorromex.server.url` setting. Call [start] before the app's first network call.
 */
object StubServer {
    val url: String by lazy {
        val dir = File(System.getProperty("dorromex.stub.dir") ?: "stubs/server")
        val process = ProcessBuilder("node", "server.js").directory(dir)
            .redirectError(ProcessBuilder.Redirect.INHERIT).apply { environment()["PORT"] = "0" }.start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val output = BufferedReader(InputStreamReader(process.inputStream))
        val line = output.readLine() ?: error("the stand-in server did not start")
        Thread { output.forEachLine { } }.apply { isDaemon = true }.start()
        val port = line.removePrefix("listening on ").trim()
        "http://127.0.0.1:$port/".also { System.setProperty("dorromex.server.url", it) }
    }

    fun start(): String = url

    /** Posts [json] to one of the stand-in's test-only paths (test/purchases, test/roles). */
    fun post(path: String, json: String) =
        OkHttpClient().newCall(Request.Builder().url(url + path).post(json.toRequestBody("application/json".toMediaType())).build()).execute().close()
}
