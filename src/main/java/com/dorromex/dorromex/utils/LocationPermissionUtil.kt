/*
 * Checks that the device can serve map and location requests and prompts the user when it cannot.
 * checkMapsService runs the Google Play services check first, and runs the GPS check only if that
 * passes. Each check shows its own dialog or toast on failure. getLocationPermission either
 * records that fine location is already held or starts the system request, whose answer arrives
 * through the activity's result callback.
 */
package com.dorromex.dorromex.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.dorromex.dorromex.R
import es.dmoral.toasty.Toasty

class LocationPermissionUtil(val activity: Activity, val fragment: Fragment? = null) {

    /**
     * Set to true only when the permission is already held as getLocationPermission runs; nothing
     * here resets it or records a grant made in the request dialog.
     */
    var locationPermissionGranted = false

    /**
     * Request code sent with the location settings screen, for matching in the activity's result
     * callback.
     */
    val permissionRequestEnableGps = 1001
    /**
     * Request code for the permission prompt, for matching in the permissions result callback.
     */
    val permissionRequestAccessFineLocation = 1002

    fun checkMapsService(): Boolean {
        return isServiceOK() && isMapsEnabled()
    }

    fun getLocationPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true
        } else {
            ActivityCompat.requestPermissions(
                activity,
                listOf(Manifest.permission.ACCESS_FINE_LOCATION).toTypedArray(),
                permissionRequestAccessFineLocation
            )
        }
    }

    private fun isServiceOK(): Boolean {
        val googleApi = GoogleApiAvailability.getInstance()
        val available = googleApi.isGooglePlayServicesAvailable(activity)
        // There are three outcomes: success, an error the user can fix through the Play services
        // dialog (request code 9001), or an unfixable error reported with a toast. Both failures
        // return false.
        return if (available == ConnectionResult.SUCCESS) {
            true
        } else if (googleApi.isUserResolvableError(available)) {
            val dialog = googleApi.getErrorDialog(activity, available, 9001)
            dialog?.show()
            false
        } else {
            Toasty.error(activity, activity.getString(R.string.device_cant_make_map_requests), Toast.LENGTH_LONG)
                .show()
            false
        }
    }

    private fun isMapsEnabled(): Boolean {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider counts, so a device with just network location enabled still gets
        // the prompt and false.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps()
            return false
        }
        return true
    }

    private fun buildAlertMessageNoGps() {
        val builder = AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.enable_gps_question))
            .setCancelable(true)
            .setPositiveButton(activity.getString(R.string.yes)) { _: DialogInterface, _: Int ->
                val enableGpsIntent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                activity.startActivityForResult(enableGpsIntent, permissionRequestEnableGps)
            }.create()
        builder.show()
    }
}
