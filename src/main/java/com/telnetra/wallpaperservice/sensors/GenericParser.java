/*
 * Base for the sensor parsers. Each subclass lists the sensors it needs, turns each event into a
 * two-element change in degrees, returning zeros for events it cannot use yet, and drops its
 * stored state on reset().
 */
package com.telnetra.wallpaperservice.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * Turns the events of its sensors into the tilt change (y, z) in degrees since the previous event.
 */
public abstract class GenericParser {
    protected final SensorManager sensorManager;

    public GenericParser(Context context) {
        // The SensorManager is fetched once here and used by subclasses in getSensors().
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public abstract Sensor[] getSensors();

    public abstract double[] parse(SensorEvent event);

    /**
     * Forgets the previous event, so the next one starts from no change.
     */
    public void reset() {
    }
}
