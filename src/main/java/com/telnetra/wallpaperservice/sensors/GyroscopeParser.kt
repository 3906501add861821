/*
 * Integrates gyroscope angular speed over the time between consecutive events and returns degrees
 * turned about x, negated, and about y. A lastTimestamp of 0 means no previous event, so the first
 * event after construction or reset() only records its time and returns zeros.
 */
package com.telnetra.wallpaperservice.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent

/**
 * Gyroscope: the angular speed around x and y times the time since the previous event.
 */
class GyroscopeParser(context: Context?) : GenericParser(context) {
    private var lastTimestamp = 0L

    override fun getSensors(): Array<Sensor> {
        return arrayOf(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE))
    }

    override fun parse(event: SensorEvent?): DoubleArray {
        if (event == null || event.sensor.type != Sensor.TYPE_GYROSCOPE) return doubleArrayOf(0.0, 0.0)
        val last = lastTimestamp
        lastTimestamp = event.timestamp
        if (last == 0L) return doubleArrayOf(0.0, 0.0)
        // timestamps are in nanoseconds
        val dt = (event.timestamp - last) / 1_000_000_000.0
        return doubleArrayOf(
            -Math.toDegrees(event.values[0] * dt),
            Math.toDegrees(event.values[1] * dt)
        )
    }

    override fun reset() {
        lastTimestamp = 0L
    }
}
