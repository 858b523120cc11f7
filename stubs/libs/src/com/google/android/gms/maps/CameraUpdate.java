// Stand-in for the Google Maps SDK (com.google.android.gms.maps), which needs Google Play services: no map is
// rendered here; the camera is a point that animateCamera and drags across the view move.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
