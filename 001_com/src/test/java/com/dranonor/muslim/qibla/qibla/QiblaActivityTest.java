package com.dranonor.muslim.qibla.qibla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import com.dranonor.muslim.qibla.main.MainActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.dranonor.muslim.qibla.pray.PrayerTestSupport;
import com.muslim.prayertimes.qibla.app.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The Qibla screen from the home grid: the great-circle direction and distance from the stored
 * place to the Kaaba (21.4225 N, 39.8262 E), and a needle that keeps pointing there as the phone
 * turns. Worked out apart from the app (initial bearing and haversine, R = 6371 km): London
 * (51.5074 N, 0.1278 W) 119.0 degrees, 4,794 km; Jakarta (6.2088 S, 106.8456 E) 295.2 degrees.
 */
@RunWith(RobolectricTestRunner.class)
public class QiblaActivityTest {

    /**
     * Registered on the shadow of the app's own sensor manager, so the screen's listener receives
     * the readings sent below.
     */
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private Sensor magnetometer;

    @Before
    public void setUp() {
        PrayerTestSupport.freshApp();
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        // One sensor of each type is added, since every event below names either the accelerometer
        // or the magnetometer as its source.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
    }

    @After
    public void tearDown() {
        PrayerTestSupport.closeAll();
    }

    @Test
    public void showsTheBearingToTheKaabaAndTheNeedleFollowsTheCompass() {
        PrayerTestSupport.setLocation("London", 51.5074, -0.1278, "Europe/London", "MWL");
        MainActivity main = PrayerTestSupport.launch();
        PrayerTestSupport.tapText(main.getWindow().getDecorView(), main.getString(R.string.tab_qibla));
        QiblaFragment qibla = fragmentOf(PrayerTestSupport.open(PrayerTestSupport.nextStarted(), QiblaActivity.class));

        // 119.0 is London's bearing to one decimal. The distance, 4,794, is whole kilometres with
        // a thousands separator.
        assertEquals(main.getString(R.string.qibla_degree_direction) + " 119.0°", qibla.tvDegree.getText().toString());
        assertEquals(main.getString(R.string.qibla_distance_to_qibla) + " 4,794 " + main.getString(R.string.comm_unit_kilometer),
                qibla.tvDistance.getText().toString());

        // The phone lies flat, its top to the east: north is to its left.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.81f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{-20, 0, -40}).build());
        // The listener handles readings on its own thread, so that looper runs first. The main
        // looper then gets 100 ms to apply the rotations handed to it.
        shadowOf(qibla.sensorListener.sensorThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The dial turns a quarter back; the needle points 119 - 90 degrees right of the top.
        assertEquals(-90, qibla.ivCompass.getRotation(), 1);
        assertEquals(29, qibla.ivNeedle.getRotation(), 1);
    }

    @Test
    public void bearingWestOfNorthIsGivenFrom0To360() {
        PrayerTestSupport.setLocation("Jakarta", -6.2088, 106.8456, "Asia/Jakarta", "KEMENAG");
        QiblaFragment qibla = fragmentOf(PrayerTestSupport.open(QiblaActivity.class, null));

        // Jakarta's bearing is 64.8 degrees west of north. It shows as 360 - 64.8 = 295.2, not as
        // a negative angle.
        assertEquals(qibla.getString(R.string.qibla_degree_direction) + " 295.2°", qibla.tvDegree.getText().toString());
    }

    /** The map switch shows the map with the Kaaba and the user marked and the line between them; a tap turns to the Qibla view. */
    @Test
    public void mapSwitchShowsBothMarkersAndTheLine() throws Exception {
        PrayerTestSupport.setLocation("London", 51.5074, -0.1278, "Europe/London", "MWL");
        QiblaFragment qibla = fragmentOf(PrayerTestSupport.open(QiblaActivity.class, null));
        qibla.ivSwitchMap.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(View.VISIBLE, qibla.mapView.getVisibility());
        GoogleMap map = qibla.mapController.map;
        // Two markers, the Kaaba and the user. The line between them is the one entry kept under
        // polygons.
        assertEquals(2, this.<List<?>>field(map, "markers").size());
        assertEquals(1, this.<List<?>>field(map, "polygons").size());
        // The map's click listener is called directly, with any point, since no map is drawn that
        // could be tapped.
        this.<GoogleMap.OnMapClickListener>field(map, "mapClickListener").onMapClick(new LatLng(0, 0));
        assertTrue(qibla.mapController.qiblaMode());
        assertNotNull(qibla.mapController.qiblaLine);
    }

    /** A member of the stand-in map, which keeps what is drawn without drawing it. */
    @SuppressWarnings("unchecked")
    private <T> T field(GoogleMap map, String name) throws Exception {
        // Looked up on GoogleMap itself, so each member must be declared there rather than
        // inherited.
        Field field = GoogleMap.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(map);
    }

    private static QiblaFragment fragmentOf(QiblaActivity activity) {
        // Null if no fragment sits in qiblaContainer. A test then fails at its first use of the
        // result.
        return (QiblaFragment) activity.getSupportFragmentManager().findFragmentById(R.id.qiblaContainer);
    }
}
