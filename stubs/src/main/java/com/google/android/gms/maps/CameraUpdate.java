// Stand-in for Google Maps (not served here): a change of the camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Works out the new camera position from the current one and the map size in pixels. Made by
 * {@link CameraUpdateFactory}.
 */
public abstract class CameraUpdate {

    CameraUpdate() {
    }

    abstract CameraPosition apply(CameraPosition current, WebMercator projection);
}
