/*
 * Turns accelerometer and magnetometer events into a rotation matrix and returns the change in
 * tilt since the previous matrix, in degrees. The latest reading of each sensor is kept, so an
 * event from either one recomputes with the other's last value. Until both have arrived, and for
 * the first valid matrix, the result is zeros. reset() clears the readings and the baseline
 * together.
 */
package com.telnetra.wallpaperservice.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager

/**
 * Accelerometer with magnetometer: the change of the device orientation between two events.
 */
class AccelerationParser(context: Context?) : GenericParser(context) {
    private var gravity: FloatArray? = null
    private var geomagnetic: FloatArray? = null
    private var oldRotationMatrix: FloatArray? = null

    override fun getSensors(): Array<Sensor> {
        return arrayOf(
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        )
    }

    override fun parse(event: SensorEvent?): DoubleArray {
        when (event?.sensor?.type) {
            // The values are cloned because the platform may reuse a SensorEvent's array for later
            // events.
            Sensor.TYPE_ACCELEROMETER -> gravity = event.values.clone()
            Sensor.TYPE_MAGNETIC_FIELD -> geomagnetic = event.values.clone()
            else -> return doubleArrayOf(0.0, 0.0)
        }
        val g = gravity ?: return doubleArrayOf(0.0, 0.0)
        val m = geomagnetic ?: return doubleArrayOf(0.0, 0.0)
        val rotationMatrix = FloatArray(9)
        // A failed matrix returns before the baseline is replaced, so the next good matrix is
        // compared with the last good one.
        if (!SensorManager.getRotationMatrix(rotationMatrix, null, g, m)) return doubleArrayOf(0.0, 0.0)
        val old = oldRotationMatrix
        oldRotationMatrix = rotationMatrix
        if (old == null) return doubleArrayOf(0.0, 0.0)
        val change = FloatArray(3)
        SensorManager.getAngleChange(change, rotationMatrix, old)
        // getAngleChange fills the z, x and y angle changes in radians. Index 1 (about x) is
        // negated and index 2 (about y) is kept as is.
        return doubleArrayOf(-Math.toDegrees(change[1].toDouble()), Math.toDegrees(change[2].toDouble()))
    }

    override fun reset() {
        gravity = null
        geomagnetic = null
        oldRotationMatrix = null
    }
}
