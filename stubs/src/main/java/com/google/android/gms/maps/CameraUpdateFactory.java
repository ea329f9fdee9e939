// Stand-in for Google Maps (not served here): makes camera changes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, WebMercator projection) {
                return position;
            }
        };
    }

    /**
     * Centres on the point at the zoom given, keeping tilt and bearing.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, WebMercator projection) {
                // Zoom is not clamped here; Google Maps keeps it within the map's zoom range.
                return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
            }
        };
    }

    /**
     * The highest zoom that shows the whole box inside the map less the padding (pixels) on each
     * side, looking straight down with north up.
     *
     * @throws IllegalStateException when the map has no size yet
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, WebMercator projection) {
                if (projection.widthPx == 0 || projection.heightPx == 0) {
                    throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occurred for the map view.");
                }
                double west = WebMercator.x(bounds.southwest.longitude);
                double east = WebMercator.x(bounds.northeast.longitude);
                double north = WebMercator.y(bounds.northeast.latitude);
                double south = WebMercator.y(bounds.southwest.latitude);
                double zoom = MAX_ZOOM;
                double tile = projection.worldSizePx(0);
                // A box crossing the 180° meridian sets no width limit here; Google Maps fits it.
                if (east > west) {
                    zoom = Math.min(zoom, log2((projection.widthPx - 2.0 * padding) / (tile * (east - west))));
                }
                if (south > north) {
                    zoom = Math.min(zoom, log2((projection.heightPx - 2.0 * padding) / (tile * (south - north))));
                }
                zoom = Math.max(MIN_ZOOM, zoom);
                LatLng center = WebMercator.point((west + east) / 2.0, (north + south) / 2.0);
                return new CameraPosition(center, (float) zoom, 0f, 0f);
            }
        };
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
