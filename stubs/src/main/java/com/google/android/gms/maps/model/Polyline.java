// Stand-in for Google Maps (not served here): a line placed on a map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A line holding the values it was added with; nothing is drawn.
 */
public final class Polyline {
    private final List<LatLng> points;
    private final int color;
    private final boolean geodesic;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.geodesic = options.geodesic;
    }
}
