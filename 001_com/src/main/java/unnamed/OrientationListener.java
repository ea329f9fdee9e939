package unnamed;

import android.hardware.Sensor;

/**
 * Receives OrientationSensorListener's readings on the main thread, and the sensors' accuracy
 * changes as the SensorManager reports them.
 */
public interface OrientationListener {

    void onOrientationChanged(OrientationEvent event);

    /**
     * accuracy is a SensorManager SENSOR_STATUS value, passed on unchanged.
     */
    void onAccuracyChanged(Sensor sensor, int accuracy);
}
