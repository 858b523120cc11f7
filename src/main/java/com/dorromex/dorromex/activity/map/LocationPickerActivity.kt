/*
 * Lets the user pan a map until a target marker sits over a point, then returns that point's
 * coordinates to the caller. onCreate requests the map fragment asynchronously and wires the
 * select button. onMapReady, called once the map is ready, shows the target, starts tracking the
 * camera center and, if fine location permission is already granted, animates toward the last
 * passive fix. The camera-idle listener is the only writer of center and the select button is its
 * only reader, so pressing select before any idle event finishes with RESULT_CANCELED.
 */
package com.dorromex.dorromex.activity.map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.dorromex.dorromex.R
import java.io.Serializable

class LocationPickerActivity : AppCompatActivity(),
    OnMapReadyCallback {

    /**
     * Middle of the visible map bounds, refreshed on each camera-idle event; null until the first
     * event fires.
     */
    private var center: LatLng? = null

    companion object {
        /**
         * Request code a caller can use with startActivityForResult; this class never reads it.
         */
        const val requestCode = 9000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_picker)

        //Load map fragment
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment
        // onMapReady arrives later through this callback, so the select button can be pressed
        // while center is still null.
        mapFragment.getMapAsync(this)

        // Select Button Listener
        findViewById<Button>(R.id.select_location_button).setOnClickListener {
            val intent = Intent()

            if (center != null) {
                // The result goes under the key "latlng" as a Serializable, so the caller must
                // read it back with getSerializableExtra and the same key.
                intent.putExtra(
                    "latlng",
                    LocationPickerResult(
                        center!!.latitude,
                        center!!.longitude
                    ) as Serializable
                )
                setResult(Activity.RESULT_OK, intent)
            } else {
                // Without a settled camera there is no point to return, so the caller gets a
                // cancel with an empty intent.
                setResult(Activity.RESULT_CANCELED, intent)
            }

            finish()
        }

    }

    override fun onMapReady(map: GoogleMap) {
        // The target image appears only once a map exists, marking the point that the idle
        // listener reports.
        findViewById<ImageView>(R.id.target_imageview).visibility = View.VISIBLE
        map.setOnCameraIdleListener {
            // Recomputed only when camera movement stops, not on every frame, so center and the
            // labels lag a drag until it ends.
            center = map.projection.visibleRegion.latLngBounds.center
            // %.4f rounds to four decimals, e.g. 48.858370 becomes "Lat: 48.8584"; the default
            // locale is used, so the decimal separator may be a comma.
            val latString = "Lat: " + String.format("%.4f", center!!.latitude)
            val lngString = "Lon: " + String.format("%.4f", center!!.longitude)
            findViewById<TextView>(R.id.latitude_textview).text = latString
            findViewById<TextView>(R.id.longitude_textview).text = lngString
        }

        //Map Zoom
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Only the passive provider's cached fix is read and no updates are requested, so the
            // camera stays put when nothing is cached.
            val mlocManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location = mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            if (location != null) {
                // Zoom level 6 frames a wide area around the last known fix rather than a
                // street-level view.
                val message = CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        location.latitude,
                        location.longitude
                    ), 6.0f
                )
                map.animateCamera(message)
            }
        }
    }
}
