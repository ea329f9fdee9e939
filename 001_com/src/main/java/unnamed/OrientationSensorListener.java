/*
 * Turns Android sensor events into azimuth and pitch readings in degrees and delivers them to an
 * OrientationListener at a fixed rate. onSensorChanged queues each event on a handler with its own
 * thread, which computes the angles and stores the newest OrientationEvent in lastEvent. A poll
 * runnable on the constructing thread's handler reads lastEvent every 50 ms. The running flag
 * picks rotation-vector input or fused accelerometer and magnetometer input.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Surface;
import android.view.WindowManager;

public class OrientationSensorListener implements SensorEventListener {
    /**
     * Null until the first usable event, so the listener gets no call before then; written on the
     * sensor thread and read by pollRunnable.
     */
    public OrientationEvent lastEvent;
    public OrientationListener listener;
    public float[] rotationMatrix = new float[16];
    public float[] remappedMatrix = new float[16];
    public float[] orientationAngles = new float[3];
    public Handler sensorHandler;
    public HandlerThread sensorThread;
    public WindowManager windowManager;
    /**
     * Latest accelerometer and magnetic readings; angles are fused only once both are present, and
     * start2 clears them.
     */
    public float[] gravity;
    public float[] geomagnetic;
    /**
     * Previous filtered azimuth and pitch; they are updated after each event is built, so an event
     * carries both the old and the new values.
     */
    public double azimuth = 0;
    public double pitch = 0;

    public long lastTimestamp;
    public int delayCounter;
    public boolean running;

    public Handler mainHandler = new Handler();

    // Delivers the latest event to the listener and reschedules itself
    public Runnable pollRunnable = new Runnable() {
        public void run() {
            if (lastEvent != null)
                listener.onOrientationChanged(lastEvent);
            // Re-posts itself every 50 ms until stop() removes it.
            mainHandler.postDelayed(pollRunnable, 50);
        }
    };

    public OrientationSensorListener(Context context, OrientationListener listener) {
        // The context must be an Activity, because any other Context fails this cast.
        windowManager = ((Activity) context).getWindowManager();
        this.listener = listener;
        sensorThread = new HandlerThread("Sensor");
        sensorThread.start();
        sensorHandler = new Handler(sensorThread.getLooper()) {
            public void handleMessage(Message msg) {
                long time = System.currentTimeMillis();
                SensorEvent event = (SensorEvent) msg.obj;
                // When running is true, only rotation-vector sensors are used; when it is false,
                // only accelerometer and magnetic-field events are fused.
                if (running) {
                    if (event.sensor.getType() == Sensor.TYPE_GAME_ROTATION_VECTOR
                            || event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR
                            || event.sensor.getType() == Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR) {
                        try {
                            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
                            SensorManager.getOrientation(rotationMatrix, orientationAngles);
                        } catch (Exception e) {
                        }

                        float azim = Double.valueOf(Math.toDegrees(orientationAngles[0])).floatValue();
                        float pitch = (float) Math.toDegrees(orientationAngles[1]);
                        lastEvent = new OrientationEvent(event, azim, 0, 0, 0, pitch);
                    }
                } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER
                        || event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    switch (event.sensor.getType()) {
                        case Sensor.TYPE_ACCELEROMETER:
                            gravity = event.values.clone();
                            break;
                        case Sensor.TYPE_MAGNETIC_FIELD:
                            geomagnetic = event.values.clone();
                            break;
                    }
                    if (gravity != null && geomagnetic != null) {
                        SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic);
                        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Y, remappedMatrix);
                        SensorManager.getOrientation(remappedMatrix, orientationAngles);

                        double azim = (float) Math.toDegrees(orientationAngles[0]);
                        double pitch = (float) Math.toDegrees(orientationAngles[1]);

                        // Compensate the azimuth for the display rotation
                        int rotation = windowManager.getDefaultDisplay().getRotation();
                        if (rotation == Surface.ROTATION_90)
                            azim += 90;
                        else if (rotation == Surface.ROTATION_270)
                            azim -= 90;

                        // After the ±90 adjustment the value lies in [-270, 270]; adding 360
                        // before the remainder keeps it non-negative, so -100 becomes 260.
                        // Negation then gives a value in (-360, 0].
                        azim = (azim + 360) % 360;

                        azim = -azim;

                        // Across the wrap point, for example a previous -359 and a new -1, the gap
                        // exceeds 300, so the history is reset to the new value instead of
                        // filtering through the whole circle.
                        if (Math.abs(azim - azimuth) > 300)
                            azimuth = azim;
                        azim = lowPassFilter(azim, azimuth, time);
                        double offsetAzimuth = azim + delayCounter;

                        lastEvent = new OrientationEvent(event, azim, offsetAzimuth, azimuth, OrientationSensorListener.this.pitch, pitch);
                        azimuth = azim;
                        OrientationSensorListener.this.pitch = pitch;
                    }
                }
            }
        };
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        listener.onAccuracyChanged(sensor, i);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Queueing the event on the sensor handler moves the processing off the calling thread.
        Message msg = new Message();
        msg.obj = event;
        sensorHandler.sendMessage(msg);
    }

    public boolean isEnabled() {
        return running;
    }

    /**
     * alpha is dt/(dt+1) with dt in seconds: 50 ms gives about 0.048, so the result is about 5%
     * input and 95% previous output. The first call measures from a timestamp of 0 and so returns
     * nearly the raw input.
     */
    public double lowPassFilter(double input, double output, double timestamp) {
        double dt = timestamp - lastTimestamp;
        lastTimestamp = (long) timestamp;
        double seconds = dt / 1000.0;
        final double alpha = seconds / (seconds + 1.0);
        return input * alpha + (1.0 - alpha) * output;
    }

    /**
     * Clearing the readings makes fusion wait for fresh accelerometer and magnetic values; each
     * call posts another poll chain.
     */
    public void start2(boolean running) {
        setRunning(running);
        gravity = null;
        geomagnetic = null;
        mainHandler.postDelayed(pollRunnable, 50);
    }

    /**
     * Only the poll callback is removed; the sensor thread and the running flag are left as they
     * are.
     */
    public void stop() {
        mainHandler.removeCallbacks(pollRunnable);
    }

    public void setDelayCounter(int delayY) {
        this.delayCounter = delayY;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
