// Stand-in for the Google Maps SDK (com.google.android.gms.maps), which needs Google Play services: no map is
// rendered here; the camera is a point that animateCamera and drags across the view move.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/** A snapshot of the camera when it was taken. */
public final class Projection {
    private final LatLng target;

    Projection(LatLng target) {
        this.target = target;
    }

    // With nothing drawn, the visible region is the camera's target alone: its bounds are that point.
    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(target));
    }
}
