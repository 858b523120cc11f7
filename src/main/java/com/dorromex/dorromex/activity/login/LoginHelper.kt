/*
 * Signs a user in by email or Google through account repository calls on a background coroutine,
 * turns each Retrofit response into a LoginResult, and hands it to the caller's callback on the
 * main thread. A successful login saves the email, token and any roles to UserDefaults and sets
 * the OneSignal external user id before the callback runs. Other helpers fetch the current user,
 * replace the locally stored user record, and download a profile picture into local storage.
 * Network outcomes reach callers only through callbacks.
 */
package com.dorromex.dorromex.activity.login

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.target.Target
import com.dorromex.dorromex.api.AccountApiRepository
import com.dorromex.dorromex.api.AuthResponse
import com.dorromex.dorromex.api.CurrentUserResponse
import com.dorromex.dorromex.api.TokenData
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.utils.ErrorHandler
import com.onesignal.OneSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class LoginHelper(val context: Context) {

    companion object {
        /**
         * Stores the email, token and roles from a full AuthResponse, and also updates the stored
         * user id when it differs from the token's id. Roles are saved comma-joined, so
         * ["admin","user"] becomes "admin,user"; a null or empty list leaves any saved roles
         * untouched.
         */
        fun saveToken(context: Context, authResponse: AuthResponse) {
            val userDefaults = UserDefaults(context)
            userDefaults.save(UserDefaults.Keys.EMAIL, authResponse.email)
            userDefaults.save(UserDefaults.Keys.TOKEN, authResponse.tokenData.token)
            authResponse.tokenData.roles?.let {
                if (it.isNotEmpty()) {
                    userDefaults.save(UserDefaults.Keys.ROLES, it.joinToString(","))
                }
            }
            // Comparing first skips the repository update when the stored id already matches.
            if (UserRepository.getUserId(context) != authResponse.tokenData.userId) {
                UserRepository.updateId(
                    context,
                    authResponse.tokenData.userId
                )
            }
        }

        /**
         * Saves the same values as the overload above but never touches the stored user id;
         * resolveLoginResponse uses this overload.
         */
        fun saveToken(context: Context, email: String, tokenData: TokenData) {
            val userDefaults = UserDefaults(context)
            userDefaults.save(UserDefaults.Keys.EMAIL, email)
            userDefaults.save(UserDefaults.Keys.TOKEN, tokenData.token)
            tokenData.roles?.let {
                if (it.isNotEmpty()) {
                    userDefaults.save(UserDefaults.Keys.ROLES, it.joinToString(","))
                }
            }
        }
    }

    /**
     * Outcome of searchCurrentUser; the Error message is null when the response had neither a body
     * nor an error body.
     */
    sealed class CurrentUserResult {
        data class Success(val user: CurrentUserResponse) : CurrentUserResult()
        data class Error(val message: String?) : CurrentUserResult()
    }

    /**
     * Outcome of the login methods; the Error message can be null, either from an exception
     * without a localized message or from an empty response.
     */
    sealed class LoginResult {
        data class Success(val response: AuthResponse) : LoginResult()
        data class Error(val message: String?) : LoginResult()
    }

    /**
     * GlobalScope is not bound to any lifecycle, so the callback can run after the caller is gone.
     * Any exception from the call becomes LoginResult.Error.
     */
    fun loginByEmail(email: String, password: String, callback: (LoginResult) -> Unit) {
        GlobalScope.launch {
            try {
                val loginResponse = AccountApiRepository.loginByEmail(email, password)
                // Inside Main, resolveLoginResponse and its token saving also run on the main
                // thread, and the callback may touch UI.
                withContext(Dispatchers.Main) {
                    callback(resolveLoginResponse(email, loginResponse))
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callback(LoginResult.Error(e.localizedMessage))
                }
            }
        }
    }

    /**
     * The context argument goes to the repository and is separate from the class's own context;
     * email is only passed on for saving.
     */
    fun authByGoogle(context: Context, email: String, googleAuthToken: String, callback: (LoginResult) -> Unit) {
        GlobalScope.launch {
            try {
                val response = AccountApiRepository.authByGoogle(context, email, googleAuthToken)
                withContext(Dispatchers.Main) {
                    callback(resolveLoginResponse(email, response))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback(LoginResult.Error(e.localizedMessage))
                }
            }
        }
    }

    /**
     * Unlike authByGoogle, only the Google token is sent; email is used only when the token is
     * saved on success.
     */
    fun loginOnlyByGoogle(email: String, googleAuthToken: String, callback: (LoginResult) -> Unit) {
        GlobalScope.launch {
            try {
                val response = AccountApiRepository.loginOnlyByGoogle(googleAuthToken)
                withContext(Dispatchers.Main) {
                    callback(resolveLoginResponse(email, response))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback(LoginResult.Error(e.localizedMessage))
                }
            }
        }
    }

    /**
     * The body takes priority, so a response with a body is Success even if an error body exists.
     * The error body becomes a message via ErrorHandler, and a response with neither yields
     * Error(null).
     */
    private fun resolveLoginResponse(email: String, response: Response<AuthResponse>) : LoginResult {
        val body = response.body()
        val errorResponse = response.errorBody()
        return when {
            body != null -> {
                saveToken(context, email, body.tokenData)
                OneSignal.setExternalUserId(body.tokenData.userId)
                LoginResult.Success(body)
            }
            errorResponse != null -> {
                LoginResult.Error(ErrorHandler.messageFromErrorBody(errorResponse))
            }
            else -> LoginResult.Error(null)
        }
    }

    private fun uploadFriends(callback: () -> Unit) {
    }

    /**
     * If the request throws, the error is reported and the coroutine returns, so the response
     * handling below runs only when the call completed.
     */
    fun searchCurrentUser(callback: (CurrentUserResult) -> Unit) {
        GlobalScope.launch {
            val user = try {
                UserApiRepository.getCurrentUser()
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callback(CurrentUserResult.Error(e.localizedMessage))
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                val body = user.body()
                val errorResponse = user.errorBody()
                // Same precedence as resolveLoginResponse, but nothing is saved here.
                when {
                    body != null -> callback(CurrentUserResult.Success(body))
                    errorResponse != null -> callback(CurrentUserResult.Error(ErrorHandler.messageFromErrorBody(errorResponse)))
                    else -> callback(CurrentUserResult.Error(null))
                }
            }
        }
    }

    /**
     * Clearing first means only this user's data remains after the insert; then the local file
     * named by the user's id is deleted.
     */
    fun saveUserOnRealm(currentUser: CurrentUserResponse) {
        UserRepository.clear(context)
        currentUser.let {
            UserRepository.insertUserData(context, it)
        }
        LocalStorage(context).deleteFile(currentUser.id)
    }

    /**
     * A null url completes immediately; otherwise the callback runs once the load either fails or
     * succeeds.
     */
    fun downloadProfilePicture(url: String?, callback: () -> Unit) {
        if (url == null) {
            callback()
            return
        }
        val request = ImageRequest.Builder(context)
            .data(url)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .target(object : Target {
                override fun onStart(placeholder: Drawable?) {}

                override fun onError(error: Drawable?) {
                    callback()
                }

                override fun onSuccess(result: Drawable) {
                    // Saved under the same fixed name on every download.
                    LocalStorage(context).saveImageToLocal(result.toBitmap(), "user-profile-image")
                    callback()
                }
            } )
            .build()

        // A new ImageLoader is built per call; enqueue returns immediately and the target methods
        // run later.
        val imageLoader = ImageLoader.Builder(context).build()
        imageLoader.enqueue(request)
    }
}
