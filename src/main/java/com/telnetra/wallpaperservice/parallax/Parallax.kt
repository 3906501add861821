package com.telnetra.wallpaperservice.parallax

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.telnetra.wallpaperservice.DSP.LowPassFilter
import com.telnetra.wallpaperservice.sensors.AccelerationParser
import com.telnetra.wallpaperservice.sensors.GenericParser
import com.telnetra.wallpaperservice.sensors.GravityParser
import com.telnetra.wallpaperservice.sensors.GyroscopeParser
import com.telnetra.wallpaperservice.sensors.V2RotationParser
import com.belneno.common.log.debugLog

/**
 * Class responsible for handling of the parallax effect.
 *
 *
 * Parallax instance can be created as a standalone code part - for example in standard Renderer.
 * You just have to create instance by passing Context to constructor. Then call start() method
 * to start listening for sensor's updates. Now you can get the parallax data by calling getDegX()
 * and getDegY() methods. Don't forget to cleanup by calling stop() when you are done.
 */
class Parallax(private val context: Context) : SensorEventListener {
    private val TAG = "Parallax"
    private val sensitivityFilter: LowPassFilter
    private val sensorManager: SensorManager
    private val parser: GenericParser?
    private var filtersInit = false

    /**
     * Start sensor parsing. This will enable parallax effect on supported devices and disable
     * it on non-supported ones.
     */
    fun start() {
        // Registration happens only when a parser exists, and the log line below is written either
        // way.
        if (parser != null) {
            // The parser is reset so that a restart does not carry state over from before the last
            // stop.
            parser.reset()
            val sensors = parser.sensors
            for (s in sensors) {
                sensorManager.registerListener(this, s, SensorManager.SENSOR_DELAY_GAME)
            }
        }
        debugLog("Sensor listener started!", TAG)
    }

    /**
     * Stop sensor parser. After this method is called the parallax effect is disabled until
     * {@link #start()} method is called again.
     */
    fun stop() {
        // This unregisters the listener from every sensor it was registered for, including when
        // none were.
        sensorManager.unregisterListener(this)
        debugLog("Sensor listener stopped!", TAG)
    }

    /**
     * Method should be invoked when sensor update is detected.
     *
     * @param event sensor event instance used to compute parallax.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (parser == null) {
            return
        }
        val data = parser.parse(event)
        // The filter is seeded with the first reading so the output starts there instead of easing
        // in from zero.
        if (!filtersInit) {
            sensitivityFilter.setLast(data)
            filtersInit = true
        }
        val filtered = sensitivityFilter.filter(data)
        // The parser's first output goes to degY and its second to degX.
        degY = filtered[0]
        degX = filtered[1]
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // event not used
    }

    /**
     * Set parallax sensitivity.
     *
     * @param sensitivity low-pass filter factor.
     */
    fun setSensitivity(sensitivity: Double) {
        // The factor is passed straight to the low-pass filter, so its effect depends on
        // LowPassFilter.
        sensitivityFilter.setFactor(sensitivity)
    }

    /**
     * Get x-axis rotation of the device in degrees.
     *
     * @return x-axis rotation in degrees.
     */
    var degX: Double = 0.0
        private set
    /**
     * Get y-axis rotation of the device in degrees.
     *
     * @return y-axis rotation in degrees.
     */
    var degY: Double = 0.0
        private set

    private fun getParser(): GenericParser? {
        // Sensors are tried in a fixed order, rotation vector first, then gyroscope, then gravity,
        // then accelerometer with magnetometer.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null) {
            debugLog("Using rotation vector", TAG)
            return V2RotationParser(context)
        }
        if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
            debugLog("Using gyroscope")
            return GyroscopeParser(context)
        }
        if (sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null) {
            debugLog("Using gravity", TAG)
            return GravityParser(context)
        }
        // The accelerometer is used only when a magnetic field sensor is also present.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null && sensorManager.getDefaultSensor(
                Sensor.TYPE_MAGNETIC_FIELD
            ) != null
        ) {
            debugLog("Using accelerometer+magnetometer", TAG)
            return AccelerationParser(context)
        }
        return null
    }

    /**
     * The filter and sensor manager are set up before getParser runs, because getParser queries
     * sensorManager.
     */
    init {
        // The filter works on two channels, one per axis read below.
        sensitivityFilter = LowPassFilter(2)
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // A null parser means no supported sensor, so start registers nothing and degX and degY
        // stay at 0.0.
        parser = getParser()

        if (parser == null) {
            debugLog("No valid sensor available!", TAG)
        }
    }

    override fun toString(): String {
        return "Parallax{" +
                "degX=" + degX +
                ", degY=" + degY +
                '}'
    }
}
