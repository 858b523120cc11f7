/*
 * Stores the returned current user through saveNewDataOnRealm when the response has a body;
 * otherwise passes the response to the error handler.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.api.CurrentUserResponse
import com.dorromex.dorromex.utils.ErrorHandler
import retrofit2.Response

fun SettingsActivity.saveUserDataOnSuccess(updatedUser: Response<CurrentUserResponse>) {
    val updatedUserResponse = updatedUser.body()
    if (updatedUserResponse != null) saveNewDataOnRealm(updatedUserResponse)
    else ErrorHandler.showError(this, updatedUser)
}
