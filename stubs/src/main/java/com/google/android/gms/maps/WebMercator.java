// Stand-in for Google Maps (not served here): the map's projection of the earth onto pixels.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Web Mercator with square tiles of 256 dp: at zoom z the world is 256 * 2^z dp wide. x and y are
 * world fractions in [0, 1], y growing southwards. Bearing and tilt are not projected.
 */
final class WebMercator {
    private static final double MAX_LATITUDE = 85.05112878;

    final int widthPx;
    final int heightPx;
    private final float density;

    WebMercator(int widthPx, int heightPx, float density) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.density = density;
    }

    /** Width of the whole world in pixels at this zoom. */
    double worldSizePx(double zoom) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double y(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0;
    }

    static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y))));
    }

    static LatLng point(double x, double y) {
        return new LatLng(latitude(Math.max(0.0, Math.min(1.0, y))), longitude(x));
    }
}
