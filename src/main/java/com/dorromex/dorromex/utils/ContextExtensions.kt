/*
 * Exposes values stored in UserDefaults, such as the token, roles and purchase flag, as Context
 * helpers, alongside keyboard, night mode, language and Google Play services checks.
 */
package com.dorromex.dorromex.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.dorromex.dorromex.service.UserDefaults

val Context.accessToken : String?
    get() = UserDefaults(this).getString(UserDefaults.Keys.TOKEN)

fun Context.isLoggedIn() : Boolean = accessToken != null

val Context.removeAdsPurchased : Boolean
    get() = UserDefaults(this).getBoolean(UserDefaults.Keys.REMOVE_ADS)

val Context.roles : List<String>?
    get() {
        // Roles are stored as one comma-separated string, so "dev,mod" yields ["dev", "mod"]; the
        // result is null when nothing is stored.
        return UserDefaults(this).getString(UserDefaults.Keys.ROLES)?.split(",")
    }

fun Context.hasRole(role: String) : Boolean
{
    // Matches whole list entries only, and returns false when no roles are stored.
    return roles?.contains(role) ?: false
}

val Context.isDev: Boolean
    get() = hasRole("dev")

val Context.isAppMod: Boolean
    get() = hasRole("moderator")

fun Context.isUserMod(): Boolean = hasRole("mod")

fun getLanguage(context: Context): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales[0].language else context.resources.configuration.locale.language

/**
 * Ads show only when removal was not bought and the user has neither the "moderator" nor the "mod"
 * role.
 */
val Context.showAds get() = !removeAdsPurchased && !isAppMod && !isUserMod()

fun Context.setNightModeEnabled(value: Boolean)
{
    UserDefaults(this).save(UserDefaults.Keys.NIGHT_MODE, value)
}

fun Context.isNightMode() : Boolean
{
    // Reflects the current resource configuration, not the flag saved by setNightModeEnabled.
    return resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager =
            getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.checkGooglePlayServicesAvailable(): Boolean {
    val googleAPI = GoogleApiAvailability.getInstance()
    val result = googleAPI.isGooglePlayServicesAvailable(this)
    // Returns false for any failure; a dialog appears only when the user can resolve the error,
    // with 2404 as its request code.
    if (result != ConnectionResult.SUCCESS) {
        if (googleAPI.isUserResolvableError(result)) {
            googleAPI.getErrorDialog(this, result,
                    2404)?.show()
        }
        return false
    }
    return true
}

fun Activity.hideKeyboard() {
    // Falls back to a new, unattached View when nothing has focus.
    hideKeyboard(currentFocus ?: View(this))
}
