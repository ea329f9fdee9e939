/*
 * Drives a Google Maps MapView that shows the user's position and the Kaaba, either as a locked
 * overview of both points or as a zoomable qibla view centred on the user. The host forwards
 * lifecycle calls (create, resume, stop, lowMemory, destroy). getMapAsync eventually calls
 * onMapReady, which stores the map, copies the coordinates from LocaleManager and calls refresh to
 * draw whichever view qiblaMode selects. Map taps and toggleQiblaMode switch between the two
 * views. zoomToKaaba and animateToUserLocation step through camera animations using the zoomStage
 * and overviewStage flags, which their callbacks flip. updateCameraBearing rotates the camera only
 * while no such sequence is in progress.
 */
package com.dranonor.muslim.qibla.qibla;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.muslim.prayertimes.qibla.app.R;

import unnamed.DebugLog;
import unnamed.LocaleManager;
import unnamed.ResourceUtils2;

/**
 * showOverview, showQiblaView, zoomToKaaba and animateToUserLocation use map without a null check,
 * so they must not run before onMapReady has set it or after release has cleared it.
 */
public class QiblaMapController implements OnMapReadyCallback {

    public Context context;

    public MapView mapView;

    public GoogleMap map;

    /**
     * Rebuilt by updateLocation from latitude and longitude, and null until that first runs.
     */
    public LatLng userLocation;

    /**
     * Filled with a fixed default only while null, so a value assigned from outside survives every
     * updateLocation.
     */
    public LatLng kaabaLocation;

    /**
     * This field, kaabaMarker and arrowMarker are assigned only in showQiblaView; map.clear() in
     * either view removes the map objects but leaves these references.
     */
    public Polyline qiblaLine;

    public Marker kaabaMarker;

    public Marker arrowMarker;

    // 地图缩放等级
    public float zoom = 15.0f;

    /**
     * latitude and longitude are copied from LocaleManager only in onMapReady, so refresh and
     * toggleQiblaMode draw the position read at the last map callback.
     */
    public double latitude;

    public double longitude;

    // 朝向模式
    public boolean qiblaMode = false;

    /**
     * Receives animation start and finish events and mode changes; release sets it to null.
     */
    public MapExpandListener expandListener;

    public QiblaMapController(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
    }

    /**
     * Each flag is 0 or 1. recenterCallback flips zoomStage and overviewCallback flips
     * overviewStage. resume and toggleQiblaMode reset both to 0, and bearing updates apply only
     * while both are 0.
     */
    public int zoomStage;
    public int overviewStage;

    /**
     * 将同一个图标绘制两次（第二次偏移40,20）生成标记图标
     *
     * @return 返回值BitmapDescriptor类型
     */
    public BitmapDescriptor createMarkerIcon(Context context, int markerRes) {

        // Each layer uses its own instance because a Drawable holds a single set of bounds.
        Drawable contactDefaultDrawable = ContextCompat.getDrawable(context, markerRes);
        contactDefaultDrawable.setBounds(0, 0, contactDefaultDrawable.getIntrinsicWidth(), contactDefaultDrawable.getIntrinsicHeight());

        Drawable markerDefaultDrawable = ContextCompat.getDrawable(context, markerRes);
        // For a 48x48 icon this copy spans x 40–88 and y 20–68, which is why the bitmap is 88 by
        // 68.
        markerDefaultDrawable.setBounds(40, 20, markerDefaultDrawable.getIntrinsicWidth()+40, markerDefaultDrawable.getIntrinsicHeight()+20);

        // Sized for both layers, so the offset copy is not clipped.
        Bitmap bitmap = Bitmap.createBitmap(contactDefaultDrawable.getIntrinsicWidth() + 40, contactDefaultDrawable.getIntrinsicHeight() + 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //将两个图层画在canvas上
        contactDefaultDrawable.draw(canvas);
        markerDefaultDrawable.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Both locations must be non-null; refresh and toggleQiblaMode call updateLocation first to
     * ensure this.
     */
    public final void showOverview() {
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(userLocation)
                .include(kaabaLocation)
                .build();

        // All gestures are locked, so the overview reacts only to taps, which the listener below
        // handles.
        try {
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setCompassEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setMapToolbarEnabled(false);
        } catch (Exception e) {
            DebugLog.e(e);
        }

        // Removes the markers and lines of whichever view was drawn before.
        map.clear();

        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        try {
            // Fits both points with 60 px padding. Any exception from here on is logged and skips
            // the rest of the drawing.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));

            // make a new kaaba
            Bitmap b = ResourceUtils2.drawableToBitmap(context, R.drawable.chaoxiang_ditu_02);
            MarkerOptions kaabaMarkerOptions = new MarkerOptions()
                    .anchor(0.5F, 0.5F)
                    .position(kaabaLocation)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(b));
            map.addMarker(kaabaMarkerOptions);

            // Without a known location, only the Kaaba marker is drawn and the camera is centred
            // on it.
            if (LocaleManager.getInstance().getLocation() != null) {
                // make a new userLocationMarker
                MarkerOptions locationMarkerOptions = new MarkerOptions()
                        .position(userLocation)
                        .anchor(0.5f, 0.5f)
                        .icon(createMarkerIcon(getContext(), R.drawable.qibla_current_location))
                        .draggable(false)
                        .flat(true);
                map.addMarker(locationMarkerOptions);

                // A two-point geodesic polygon whose outline traces the path between the user and
                // the Kaaba.
                map.addPolygon(new PolygonOptions()
                        .add(userLocation, kaabaLocation)
                        .geodesic(true)
                        .strokeWidth(5)
                        .clickable(true)
                );

                // If the user is still off screen after the fit, the camera moves to the user's
                // latitude at the longitude halfway to the current centre. With the user at
                // longitude 10 and the centre at 40, the new target longitude is 25.
                LatLngBounds visibleBounds = map.getProjection().getVisibleRegion().latLngBounds;
                if (!visibleBounds.contains(userLocation)) {
                    LatLng aCenter = visibleBounds.getCenter();

                    LatLng newCenter = new LatLng(userLocation.latitude, userLocation.longitude + (aCenter.longitude - userLocation.longitude) / 2);
                    CameraPosition currPos = CameraPosition.builder().target(newCenter).build();
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(currPos));
                }

                // Returning true consumes the tap, so the default marker behaviour (info window,
                // recentering) does not happen.
                map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        return true;
                    }
                });

                // Any tap on the overview switches to the qibla view; showQiblaView removes this
                // listener again.
                map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        toggleQiblaMode();
                    }
                });

            } else {
                CameraPosition currPos = CameraPosition.builder().target(kaabaLocation).build();
                map.moveCamera(CameraUpdateFactory.newCameraPosition(currPos));
            }
        } catch (Exception e) {
            DebugLog.e(e);
        }
    }

    /**
     * Unlike the overview, scrolling and zooming are allowed here; rotation stays off because
     * updateCameraBearing controls it.
     */
    public final void showQiblaView() {
        try {
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setCompassEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setMapToolbarEnabled(false);
        } catch (Exception e) {
            DebugLog.e(e);
        }

        map.clear();
        // Removes the overview's tap listener so taps in this view do not toggle back.
        map.setOnMapClickListener(null);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        try {
            // make a new kaaba
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.chaoxiang_ditu_02))
                    .position(kaabaLocation);
            // Uses the default marker anchor, while the overview centres this icon on the point.
            kaabaMarker = map.addMarker(markerOptions);

            if (LocaleManager.getInstance().getLocation() != null) {
                // The arrow is centred on the user so that camera rotation pivots on it.
                arrowMarker = map.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_qibla_arrow))
                        .position(userLocation)
                        .draggable(true));
                arrowMarker.setAnchor(0.5F, 0.5F);
                arrowMarker.setDraggable(false);

                qiblaLine = map.addPolyline(new PolylineOptions()
                        .geodesic(true)
                        .add(userLocation)
                        .add(kaabaLocation)
                        .color(context.getResources().getColor(R.color.colorPrimary)));
            }
        } catch (Exception e) {
            DebugLog.e(e);
        }

        // Disable the my location layer
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(false);
        }

        // Outside the try, so the camera still centres on the user at the zoom field (15 by
        // default) if marker creation failed.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(userLocation, zoom));
    }

    /**
     * Does nothing until onMapReady has supplied the map; the current mode decides which view is
     * drawn.
     */
    public final void refresh() {
        if (map != null) {
            updateLocation();
            if (qiblaMode) {
                showQiblaView();
            } else {
                showOverview();
            }
        }
    }

    /**
     * Requests the map only once; loadMap requests it again even when one is already held.
     */
    public final void requestMap() {
        if (map == null) {
            if (mapView != null) {
                mapView.getMapAsync(this);
            }
        }
    }

    public boolean qiblaMode() {
        return qiblaMode;
    }

    /**
     * At (zoomStage 1, overviewStage 0) it zooms out to level 3 over the user, and
     * overviewCallback sets overviewStage to 1. At (1, 1) it clears zoomStage and zooms back to
     * the zoom field, and the callback clears overviewStage. At zoomStage 0 it only recentres over
     * 1000 ms and notifies, with no change of stage.
     */
    public void animateToUserLocation() {
        if (zoomStage == 1) {
            if (overviewStage == 0) {
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(userLocation, 3.0f);
                map.animateCamera(cu, 1500, overviewCallback);
            } else {
                // switch stage
                zoomStage = 0;
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocation, zoom), 1500, overviewCallback);
            }
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocation, zoom), 1000, new GoogleMap.CancelableCallback() {

                @Override
                public void onCancel() {
                    if (expandListener != null) {
                        expandListener.onCameraAnimationFinished();
                    }
                }

                @Override
                public void onFinish() {
                    if (expandListener != null) {
                        expandListener.onCameraAnimationFinished();
                    }
                }
            });
        }
    }

    /**
     * MapsInitializer runs before the view is used, and onCreate must reach the MapView before
     * getMapAsync is requested.
     */
    public void create(Activity activity, Bundle savedInstanceState) {
        //Start Maps and pass to it a callback listener
        if (activity != null) {
            MapsInitializer.initialize(activity);
        }

        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
            requestMap();
        }
    }

    /**
     * After release, map and mapView are null, so refresh and toggleQiblaMode do nothing.
     */
    public void destroy() {
        // The view is destroyed before release() drops it.
        if (mapView != null) {
            mapView.onDestroy();
        }
        release();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.map = googleMap;

        // Initial settings; refresh then applies the gesture settings of the current mode.
        UiSettings uiSettings = googleMap.getUiSettings();
        if (uiSettings != null) {
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setCompassEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
            uiSettings.setScrollGesturesEnabled(false);
        }

        // Enable the my location layer
        if (getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }

        // Coordinates are read only here, so each new map callback picks up the latest location.
        latitude = LocaleManager.getInstance().getLatitude();
        longitude = LocaleManager.getInstance().getLongitude();

        refresh();
    }

    public void lowMemory() {
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * Stages reset so bearing updates resume. loadMap triggers onMapReady again, which redraws,
     * and refresh redraws immediately if a map is already held.
     */
    public void resume() {
        if (mapView != null) {
            mapView.onResume();
        }
        zoomStage = 0;
        overviewStage = 0;
        loadMap();
        refresh();
    }

    /**
     * Applies only in qibla mode with both stages 0, so a kaaba or overview animation is not
     * overridden.
     */
    public void updateCameraBearing(float bearing) {

        if (qiblaMode && zoomStage == 0 && overviewStage == 0) {

            if (map == null) return;

            CameraPosition currCamPos = map.getCameraPosition();

            // Whole degrees are compared to skip tiny changes. With a current bearing of 44.6
            // (rounds to 45), 45.3 causes no move and 45.6 (rounds to 46) does. The move keeps
            // zoom and tilt but recentres on the user.
            if (Math.round(Float.valueOf(currCamPos.bearing)) != Math.round(bearing)) {
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(userLocation, currCamPos.zoom, currCamPos.tilt, bearing));
                map.moveCamera(cu);
            }
        }
    }

    public void stop() {
        if (mapView != null) {
            mapView.onStop();
        }
    }

    public int mapState = 1;

    public void setOnMapExpandStateChangeListener(MapExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * onCameraAnimationStarted comes only from zoomToKaaba, and onExpandStateChanged from
     * toggleQiblaMode with the new mode.
     */
    public interface MapExpandListener {
        void onCameraAnimationFinished();

        void onExpandStateChanged(boolean qiblaMode);

        void onCameraAnimationStarted();
    }

    /**
     * From (0,0) it flies to the Kaaba at zoom 3 and the stages become (1,0). From (1,1) it clears
     * overviewStage and flies to the Kaaba again. From (1,0) it returns to the user at the zoom
     * field and zoomStage goes back to 0. Example: zoomToKaaba, then animateToUserLocation, then
     * zoomToKaaba twice, goes (0,0)→(1,0)→(1,1)→(1,0)→(0,0).
     */
    public void zoomToKaaba() {

        if (expandListener != null) {
            expandListener.onCameraAnimationStarted();
        }

        if (zoomStage == 0) {
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(kaabaLocation, 3.0f);
            map.animateCamera(cu, 1500, recenterCallback);
        } else {
            if (overviewStage == 1) {
                // switch stage
                overviewStage = 0;
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(kaabaLocation, 3.0f);
                map.animateCamera(cu, 1500, new GoogleMap.CancelableCallback() {

                    @Override
                    public void onCancel() {
                        if (expandListener != null) {
                            expandListener.onCameraAnimationFinished();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (expandListener != null) {
                            expandListener.onCameraAnimationFinished();
                        }
                    }
                });
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocation, zoom), 1500, recenterCallback);
            }
        }
    }

    private int setZoomStage(int stage) {
        zoomStage = stage;
        return zoomStage;
    }

    private int setOverviewStage(int stage) {
        overviewStage = stage;
        return overviewStage;
    }

    private int setMapState(int state) {
        mapState = state;
        return state;
    }

    /**
     * Drops the view, map and listener references; later calls to requestMap or loadMap request
     * nothing because mapView is null.
     */
    public void release() {
        if (mapView != null) mapView = null;
        if (map != null) map = null;
        if (expandListener != null) expandListener = null;
    }

    /**
     * onCancel does the same as onFinish, so an interrupted animation still flips zoomStage as if
     * it had completed.
     */
    public GoogleMap.CancelableCallback recenterCallback = new GoogleMap.CancelableCallback() {
        @Override
        public void onCancel() {
            if (getZoomStage() == 0) {
                setZoomStage(1);
            } else {
                setZoomStage(0);
            }
            setMapState(1);
            if (getExpandListener() != null) {
                getExpandListener().onCameraAnimationFinished();
            }
        }

        @Override
        public void onFinish() {
            if (getZoomStage() == 0) {
                setZoomStage(1);
            } else {
                setZoomStage(0);
            }
            setMapState(1);
            if (getExpandListener() != null) {
                getExpandListener().onCameraAnimationFinished();
            }
        }
    };

    /**
     * As with recenterCallback, cancelling still flips overviewStage and reports the animation as
     * finished.
     */
    public GoogleMap.CancelableCallback overviewCallback = new GoogleMap.CancelableCallback() {
        @Override
        public void onCancel() {
            if (getOverviewStage() == 0) {
                setOverviewStage(1);
            } else {
                setOverviewStage(0);
            }
            setMapState(1);
            if (getExpandListener() != null) {
                getExpandListener().onCameraAnimationFinished();
            }
        }

        @Override
        public void onFinish() {
            if (getOverviewStage() == 0) {
                setOverviewStage(1);
            } else {
                setOverviewStage(0);
            }
            setMapState(1);
            if (getExpandListener() != null) {
                getExpandListener().onCameraAnimationFinished();
            }
        }
    };

    public int getZoomStage() {
        return zoomStage;
    }

    private int getOverviewStage() {
        return overviewStage;
    }

    private MapExpandListener getExpandListener() {
        return expandListener;
    }

    /**
     * Must run before either view is drawn, since both dereference these two points.
     */
    public final void updateLocation() {
        userLocation = new LatLng(latitude, longitude);
        if (kaabaLocation == null) {
            kaabaLocation = new LatLng(21.4224698, 39.8262066);
        }
    }

    /**
     * Unlike requestMap, this asks even when a map is held, so onMapReady runs again and redraws.
     */
    public final void loadMap() {
        if (mapView != null) {
            mapView.getMapAsync(this);
        }
    }

    /**
     * Does nothing before the map is ready. It redraws the new view, then resets both stages and
     * reports the new mode.
     */
    public void toggleQiblaMode() {
        if (map != null) {
            updateLocation();
            if (qiblaMode) {
                qiblaMode = false;
                showOverview();
            } else {
                qiblaMode = true;
                showQiblaView();
            }
            setZoomStage(0);
            setOverviewStage(0);
            if (expandListener != null) {
                expandListener.onExpandStateChanged(qiblaMode);
            }
        }
    }
}
