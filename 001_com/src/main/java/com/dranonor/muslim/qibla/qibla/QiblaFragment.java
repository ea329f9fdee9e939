/*
 * Computes the bearing and distance from the stored location to the Kaaba coordinates with the
 * static great-circle formulas and shows them as text. Sensors are registered on resume and
 * unregistered on pause. Each OrientationEvent rotates the dial and needle and turns the map
 * camera, while onAccuracyChanged sets the calibration flag that the next event turns into a tip.
 * Location events recompute everything, and the map's lifecycle calls are forwarded to
 * QiblaMapController.
 */
package com.dranonor.muslim.qibla.qibla;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.OneShotPreDrawListener;

import com.almelia.base.fragment.BusinessFragment;
import com.google.android.gms.maps.MapView;
import com.muslim.prayertimes.qibla.app.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

import unnamed.AppSettings;
import unnamed.LocaleManager;
import unnamed.LocationAddedEvent;
import unnamed.LocationChangedEvent;
import unnamed.OrientationEvent;
import unnamed.OrientationListener;
import unnamed.OrientationSensorListener;

/**
 * Qibla compass: the dial turns with the phone's heading (accelerometer and magnetometer through
 * OrientationSensorListener) and the needle points to the Kaaba, from the great-circle direction
 * between the stored location and Mecca. It shows that direction in degrees and the distance, a tip
 * when the phone is not held flat or the compass needs calibrating, and a map with the line to the
 * Kaaba (QiblaMapController) that the switch shows or hides.
 */
public class QiblaFragment extends BusinessFragment implements OrientationListener {

    /**
     * The destination point for both getBearing and getDistanceKm.
     */
    public static final double KAABA_LAT = 21.4224698;
    public static final double KAABA_LNG = 39.8262066;
    /**
     * The mean Earth radius used as the scale of the haversine distance.
     */
    public static final double EARTH_RADIUS_KM = 6371.0;
    /**
     * Kilometres divided by this give miles, e.g. 4000 km / 1.609344 ≈ 2485.5 miles.
     */
    public static final double KM_PER_MILE = 1.609344;
    /** Beyond this pitch the phone is not flat enough for the magnetometer. */
    public static final double MAX_FLAT_PITCH = 45;

    public ImageView ivCompass;
    public ImageView ivNeedle;
    public TextView tvDegree;
    public TextView tvDistance;
    public TextView tvTip;
    public ImageView ivSwitchMap;
    public MapView mapView;

    public SensorManager sensorManager;
    public OrientationSensorListener sensorListener;
    public QiblaMapController mapController;
    /**
     * When false, onOrientationChanged leaves the needle and map camera alone.
     */
    public boolean hasLocation;
    /** Direction of the Kaaba, degrees clockwise from north. */
    public double qiblaBearing;
    /**
     * Set by onAccuracyChanged and read on the next orientation event. It takes precedence over
     * the not-flat tip.
     */
    public boolean calibrationNeeded;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qibla;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The hosting screen has the title bar.
        getTitleBar().setVisible(false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ivCompass = view.findViewById(R.id.ivCompass);
        ivNeedle = view.findViewById(R.id.ivNeedle);
        tvDegree = view.findViewById(R.id.tvDegree);
        tvDistance = view.findViewById(R.id.tvDistance);
        tvTip = view.findViewById(R.id.tvTip);
        ivSwitchMap = view.findViewById(R.id.ivSwitchMap);
        mapView = view.findViewById(R.id.qiblaMap);
        ivSwitchMap.setOnClickListener(v -> {
            // Each tap flips the map between visible and gone.
            boolean show = mapView.getVisibility() != View.VISIBLE;
            mapView.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                // The overview fits the user and the Kaaba into the map's size, which the map has
                // once laid out.
                OneShotPreDrawListener.add(mapView, mapController::refresh);
            }
        });

        sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        // The listener reports back to this fragment through onOrientationChanged and
        // onAccuracyChanged.
        sensorListener = new OrientationSensorListener(requireActivity(), this);
        // The controller is built here, but its create call waits for onActivityCreated so that it
        // can receive the saved state.
        mapController = new QiblaMapController(requireContext(), mapView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mapController.create(requireActivity(), savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        showLocation();
    }

    public void showLocation() {
        // Without a location the needle is hidden and a message replaces the degree text.
        // qiblaBearing keeps its earlier value, but hasLocation stops its use.
        hasLocation = LocaleManager.getInstance().getLocation() != null;
        if (!hasLocation) {
            tvDegree.setText(R.string.qibla_need_location_message);
            tvDistance.setText("");
            ivNeedle.setVisibility(View.INVISIBLE);
            return;
        }
        double lat = LocaleManager.getInstance().getLatitude();
        double lng = LocaleManager.getInstance().getLongitude();
        // The bearing is kept in a field because every orientation event adds it to the dial
        // angle.
        qiblaBearing = getBearing(lat, lng, KAABA_LAT, KAABA_LNG);
        double km = getDistanceKm(lat, lng, KAABA_LAT, KAABA_LNG);
        boolean mile = AppSettings.getInstance().isDistanceUnitMile();
        ivNeedle.setVisibility(View.VISIBLE);
        // One decimal in the default locale, e.g. 58.5°.
        tvDegree.setText(getString(R.string.qibla_degree_direction) + " "
                + String.format(Locale.getDefault(), "%.1f°", qiblaBearing));
        // "%,.0f" groups thousands and drops decimals, e.g. 4932.6 km prints as "4,933 " in an
        // English locale, followed by the unit.
        tvDistance.setText(getString(R.string.qibla_distance_to_qibla) + " "
                + String.format(Locale.getDefault(), "%,.0f ", mile ? km / KM_PER_MILE : km)
                + getString(mile ? R.string.comm_unit_mile : R.string.comm_unit_kilometer));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationAdded(LocationAddedEvent event) {
        showLocation();
        // The map's line to the Kaaba starts from the stored location, so it is redrawn too.
        mapController.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(LocationChangedEvent event) {
        showLocation();
        mapController.refresh();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Both sensors feed the same listener at game rate, since the heading needs both
        // accelerometer and magnetometer readings.
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
        sensorListener.start2(false);
        mapController.resume();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Unregistering stops sensor delivery while paused. Registering again in onFragmentResume
        // resumes it.
        sensorManager.unregisterListener(sensorListener);
        sensorListener.stop();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        // The map is stopped at stop rather than at pause, so it keeps running while the fragment
        // is only paused.
        mapController.stop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapController.lowMemory();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before super.onDestroyView, while its view still exists.
        mapController.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener's thread is quit only here, on destroy, after pause has already
        // unregistered the sensors.
        sensorListener.sensorThread.quit();
    }

    /**
     * The event's azimuth is the negated heading, the angle to turn a north-up dial by.
     */
    @Override
    public void onOrientationChanged(OrientationEvent event) {
        // The needle is the dial angle plus the bearing. Heading 30° gives dial -30°, and with
        // bearing 58.5° the needle turns 28.5° from screen up. The map camera gets -dial, the
        // heading itself.
        float dial = (float) event.getAzimuth();
        ivCompass.setRotation(dial);
        if (hasLocation) {
            ivNeedle.setRotation((float) (dial + qiblaBearing));
            mapController.updateCameraBearing(-dial);
        }
        // Phones tilted beyond MAX_FLAT_PITCH in either direction count as not flat.
        boolean flat = Math.abs(event.getPitch()) <= MAX_FLAT_PITCH;
        // Calibration is checked first, so when both apply only its tip shows.
        if (calibrationNeeded) {
            tvTip.setText(R.string.qibla_compass_recalibrate_tip);
            tvTip.setVisibility(View.VISIBLE);
        } else if (!flat) {
            tvTip.setText(R.string.qibla_phone_not_flat_tip);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Only magnetometer accuracy is considered. LOW, UNRELIABLE and any lower status set the
        // flag, and MEDIUM or HIGH clear it.
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            calibrationNeeded = accuracy <= SensorManager.SENSOR_STATUS_ACCURACY_LOW;
        }
    }

    /** Initial great-circle bearing from the first point to the second, 0 to 360 degrees. */
    public static double getBearing(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dLng = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dLng) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLng);
        // atan2 returns -180 to 180, and adding 360 then taking modulo 360 moves that to 0 to 360,
        // e.g. -90 becomes 270. From (0, 0) to the Kaaba: y ≈ 0.596 and x ≈ 0.365, giving about
        // 58.5°.
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** Great-circle (haversine) distance in kilometres. */
    public static double getDistanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The atan2 form of 2·asin(√a). From (0, 0) it gives a ≈ 0.1425 and about 4,930 km.
        return 2 * EARTH_RADIUS_KM * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
