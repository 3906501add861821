/*
 * Computes two tilt angles from each gravity vector and returns how they changed since the
 * previous event. The first angle, atan2(y, z), is negated. Both differences are wrapped into the
 * range from -180 to 180 so a crossing at ±180° does not jump. The first event after construction
 * or reset() only stores its angles and returns zeros.
 */
package com.telnetra.wallpaperservice.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import kotlin.math.atan2

/**
 * Gravity: the change of the pitch and roll angles that the gravity vector gives.
 */
class GravityParser(context: Context?) : GenericParser(context) {
    private var last: DoubleArray? = null

    override fun getSensors(): Array<Sensor> {
        return arrayOf(sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY))
    }

    override fun parse(event: SensorEvent?): DoubleArray {
        // Events from any other sensor are ignored and leave the stored angles untouched.
        if (event == null || event.sensor.type != Sensor.TYPE_GRAVITY) return doubleArrayOf(0.0, 0.0)
        val x = event.values[0].toDouble()
        val y = event.values[1].toDouble()
        val z = event.values[2].toDouble()
        val angles = doubleArrayOf(Math.toDegrees(atan2(y, z)), Math.toDegrees(atan2(-x, z)))
        val previous = last
        last = angles
        if (previous == null) return doubleArrayOf(0.0, 0.0)
        return doubleArrayOf(-wrap(angles[0] - previous[0]), wrap(angles[1] - previous[1]))
    }

    /**
     * Folds a difference into [-180, 180). For example, 350 gives (890 % 360) - 180 = -10, and
     * -350 gives 190 - 180 = 10.
     */
    private fun wrap(d: Double): Double = ((d + 540.0) % 360.0) - 180.0

    override fun reset() {
        last = null
    }
}
