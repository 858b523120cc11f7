/*
 * Turns failed Retrofit responses and exceptions into error toasts; messageFromErrorBody reads the
 * body as JSON and picks a message field, falling back to the app's generic error string from the
 * application context.
 */
package com.dorromex.dorromex.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.dorromex.dorromex.R
import com.dorromex.dorromex.application.DorromexApplication
import es.dmoral.toasty.Toasty
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class ErrorHandler
{
    companion object {
        fun messageFromErrorBody(body: ResponseBody, field: String = "message" ) : String
        {
                try {
                    // Reads the whole body stream, so it can be consumed only once per response.
                    val json = JSONObject(body.charStream().readText())
                    Log.e("DEFAULT ERROR", json.toString())
                    // An array field yields its first element if it is a string, e.g.
                    // {"message":["Invalid email"]} gives "Invalid email"; a missing field makes
                    // getString throw, landing in the catch.
                    return if (json.optJSONArray(field) != null)
                        json.getJSONArray(field).get(0) as? String ?: DorromexApplication.getAppContext().getString(R.string.error)
                    else if (json.getString(field) != null) {
                        json.getString(field)
                    }
                    else {
                        return DorromexApplication.getAppContext().getString(R.string.error)
                    }
                } catch (e: Exception) {
                    return DorromexApplication.getAppContext().getString(R.string.error)
                }
        }
        fun showError(context: Context, response: Response<*>, field: String = "message") {
            if (response.errorBody() != null) {

                val errorMessage = messageFromErrorBody(response.errorBody()!!,field)
                Toasty.error(context, errorMessage, Toast.LENGTH_LONG).show()
            }
        }
        fun showError(context: Context, error: Exception) {

                // Exceptions without a localized message show nothing.
                error.getLocalizedMessage()?.let { Toasty.error(context, it, Toast.LENGTH_LONG).show() }
            }
        }
    }
