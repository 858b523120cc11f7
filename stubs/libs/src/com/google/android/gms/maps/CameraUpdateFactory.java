// Stand-in for the Google Maps SDK (com.google.android.gms.maps), which needs Google Play services: no map is
// rendered here; the camera is a point that animateCamera and drags across the view move.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
