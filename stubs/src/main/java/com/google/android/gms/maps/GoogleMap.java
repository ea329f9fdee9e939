// Stand-in for Google Maps (not served here): the map shown by a MapView or SupportMapFragment.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * A map that keeps its camera, shapes and settings without drawing anything. The camera moves
 * at once; an animated move reports onFinish after its duration, or onCancel when another move
 * comes first. The visible region follows the camera and the size of the view.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<PolygonOptions> polygons = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2.0f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private CancelableCallback runningAnimation;
    private Runnable animationEnd;

    public interface OnMarkerClickListener {
        /** Returns true when the click was handled and the default behaviour must not run. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    GoogleMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // There is no location permission check; Google Maps throws SecurityException without one.
        this.myLocationEnabled = enabled;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        cameraPosition = update.apply(cameraPosition, projection());
    }

    /**
     * Any duration is accepted; Google Maps throws IllegalArgumentException unless it is positive.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        cancelAnimation();
        cameraPosition = update.apply(cameraPosition, projection());
        runningAnimation = callback;
        animationEnd = () -> {
            runningAnimation = null;
            animationEnd = null;
            if (callback != null) {
                callback.onFinish();
            }
        };
        mainHandler.postDelayed(animationEnd, durationMs);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /**
     * Returns nothing, unlike the SDK, which returns the new Polygon.
     */
    public void addPolygon(PolygonOptions options) {
        polygons.add(options);
    }

    /**
     * Removes every marker and shape; listeners and settings stay.
     */
    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    /**
     * Both click listeners are only stored; nothing taps this map, so neither is ever called.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    /**
     * The visible part of the earth, seen straight down with north up; just the target point while
     * the view has no size.
     */
    public Projection getProjection() {
        WebMercator projection = projection();
        LatLng target = cameraPosition.target;
        if (projection.widthPx == 0 || projection.heightPx == 0) {
            return new Projection(new VisibleRegion(new LatLngBounds(target, target)));
        }
        double world = projection.worldSizePx(cameraPosition.zoom);
        double halfWidth = projection.widthPx / world / 2.0;
        double halfHeight = projection.heightPx / world / 2.0;
        double x = WebMercator.x(target.longitude);
        double y = WebMercator.y(target.latitude);
        LatLng southwest = WebMercator.point(x - halfWidth, y + halfHeight);
        LatLng northeast = WebMercator.point(x + halfWidth, y - halfHeight);
        return new Projection(new VisibleRegion(new LatLngBounds(southwest, northeast)));
    }

    private WebMercator projection() {
        return new WebMercator(view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    private void cancelAnimation() {
        CancelableCallback interrupted = runningAnimation;
        if (animationEnd != null) {
            mainHandler.removeCallbacks(animationEnd);
        }
        runningAnimation = null;
        animationEnd = null;
        if (interrupted != null) {
            interrupted.onCancel();
        }
    }
}
