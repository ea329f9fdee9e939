package unnamed;

import android.hardware.SensorEvent;

/**
 * One compass reading that OrientationSensorListener hands its listener: the azimuth in degrees
 * (on the accelerometer and magnetometer path it is negated and smoothed, so it is the angle to
 * turn a north-up dial by), the azimuth plus the listener's offset, the previous azimuth and pitch,
 * and the pitch in degrees (0 when the phone lies flat).
 */
public class OrientationEvent {

    /**
     * The raw sensor event, for listeners that need its values, accuracy or timestamp.
     */
    public final SensorEvent event;
    public final double azimuth;
    public final double offsetAzimuth;
    /**
     * The previous reading, so a listener can animate from it to this one without keeping its own
     * state.
     */
    public final double lastAzimuth;
    public final double lastPitch;
    public final double pitch;

    public OrientationEvent(SensorEvent event, double azimuth, double offsetAzimuth,
                            double lastAzimuth, double lastPitch, double pitch) {
        this.event = event;
        this.azimuth = azimuth;
        this.offsetAzimuth = offsetAzimuth;
        this.lastAzimuth = lastAzimuth;
        this.lastPitch = lastPitch;
        this.pitch = pitch;
    }

    public double getAzimuth() {
        return azimuth;
    }

    public double getPitch() {
        return pitch;
    }
}
