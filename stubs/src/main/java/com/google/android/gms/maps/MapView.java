// Stand-in for Google Maps (not served here): a view that holds a map.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Empty view that owns one {@link GoogleMap}; the owner forwards its lifecycle. The map is handed
 * to getMapAsync callbacks on the main thread.
 */
public class MapView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mainHandler.post(() -> {
            if (map == null) {
                map = new GoogleMap(this);
            }
            callback.onMapReady(map);
        });
    }

    /**
     * Lifecycle calls do nothing here; the real view depends on them being forwarded.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    /**
     * Drops the map and any map callbacks not yet delivered.
     */
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        map = null;
    }
}
