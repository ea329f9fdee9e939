// Stand-in for Google Maps (not served here): a marker placed on a map.
package com.google.android.gms.maps.model;

/**
 * A marker holding the values it was added with; nothing is drawn.
 */
public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final boolean flat;
    private float anchorU;
    private float anchorV;
    private boolean draggable;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
        this.flat = options.flat;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
