/*
 * Lets the user pick a point by panning a map, where the pick is whatever sits at the centre of
 * the visible region once the camera stops. onCreate requests the map asynchronously and wires up
 * the select button. onMapReady installs the idle listener that updates center and the coordinate
 * labels, and it moves to the last known device location when permission is already granted. The
 * nested Contract launches this screen and reads the result back from the Gson JSON stored under
 * SELECTED_POB.
 */
package com.dorromex.dorromex.activity.places

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.databinding.ActivityLocationPickerBinding
import com.dorromex.dorromex.utils.getLatitudeInDegrees
import com.dorromex.dorromex.utils.getLongitudeInDegrees

class LocationPickerActivity : AppCompatActivity(), OnMapReadyCallback {

  private lateinit var binding: ActivityLocationPickerBinding
  /**
   * This stays null until the camera first goes idle, and it is set only by the idle listener in
   * onMapReady.
   */
  private var center: LatLng? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityLocationPickerBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val mapFragment = supportFragmentManager
        .findFragmentById(R.id.fragment_map) as SupportMapFragment

    mapFragment.getMapAsync(this)

    binding.selectLocationButton.setOnClickListener {
      val intent = Intent()
      // If center is still null, the activity finishes with RESULT_CANCELED and no extra, which
      // Contract.parseResult turns into null.
      center?.let {
        val result = LocationPickerResult(it.latitude, it.longitude)
        intent.putExtra(SELECTED_POB, Gson().toJson(result))
        setResult(Activity.RESULT_OK, intent)
      } ?: setResult(Activity.RESULT_CANCELED, intent)
      finish()
    }
  }

  override fun onMapReady(map: GoogleMap) {
    binding.targetImageview.visibility = View.VISIBLE

    map.setOnCameraIdleListener {
      val latLng = map.projection.visibleRegion.latLngBounds.center
      center = latLng

      binding.latitudeTextview.text = "Lat: ${latLng.latitude.getLatitudeInDegrees()}"
      binding.longitudeTextview.text = "Lon: ${latLng.longitude.getLongitudeInDegrees()}"
    }

    // Without fine location permission, or when there is no last known location, the map keeps its
    // initial camera.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
      locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)?.let { lastLocation ->
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lastLocation.latitude, lastLocation.longitude), 6f))
      }
    }
  }

  class Contract: ActivityResultContract<String?, LocationPickerResult?>() {
    override fun createIntent(context: Context, input: String?): Intent {
      return Intent(context, LocationPickerActivity::class.java)
    }

    /**
     * resultCode is not checked, so the result is null only because a cancelled result carries no
     * SELECTED_POB extra.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): LocationPickerResult? {
      return intent?.getStringExtra(SELECTED_POB)?.let {
        return Gson().fromJson(it, LocationPickerResult::class.java)
      }
    }
  }

  companion object {
    const val SELECTED_POB = "SELECTED_POB_FROM_PICKER"
  }
}
