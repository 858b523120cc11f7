// Stand-in for the Google Maps SDK (com.google.android.gms.maps), which needs Google Play services: no map is
// rendered here; the camera is a point that animateCamera and drags across the view move.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new DragView(requireContext(), map);
    }

    /** The map is ready on the main thread's next turn, its camera at rest at its start. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onMapReady(map);
            map.cameraIdle();
        });
    }

    /** A blank view whose drags pan the map; the map comes to rest when the finger lifts. */
    private static class DragView extends View {
        private final GoogleMap map;
        private float lastX;
        private float lastY;

        DragView(Context context, GoogleMap map) {
            super(context);
            this.map = map;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                map.drag(event.getX() - lastX, event.getY() - lastY);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                map.cameraIdle();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }
}
