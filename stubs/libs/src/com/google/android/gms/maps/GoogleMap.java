// Stand-in for the Google Maps SDK (com.google.android.gms.maps), which needs Google Play services: no map is
// rendered here; the camera is a point that animateCamera and drags across the view move.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {
    private LatLng target = new LatLng(0, 0);
    private float zoom;
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap() {
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void animateCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        cameraIdle();
    }

    public Projection getProjection() {
        return new Projection(target);
    }

    /** Pans by a drag of (dx, dy) pixels: the map follows the finger, so its centre moves the other way. */
    void drag(float dx, float dy) {
        // At zoom 0 the world's 360 degrees are 256 pixels wide; each zoom level doubles that.
        double degreesPerPixel = 360 / (256 * Math.pow(2, zoom));
        double latitude = Math.max(-85, Math.min(85, target.latitude + dy * degreesPerPixel));
        double longitude = target.longitude - dx * degreesPerPixel;
        target = new LatLng(latitude, longitude - 360 * Math.floor((longitude + 180) / 360));
    }

    /** The camera comes to rest: its idle listener hears of it later on the main thread. */
    void cameraIdle() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }
}
