/*
 * Accelerometer listener that counts readings of at least 2.7 g and calls the listener when three
 * of them fall within 500 ms of the first. start registers it with a SensorManager and stop
 * unregisters it. firstStrongAt and strongCount carry the current window from one sensor callback
 * to the next.
 */
package co.norrilin.android.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/** Tells its listener when the device is shaken: a burst of strong accelerations. */
class ShakeDetector(private val listener: Listener) : SensorEventListener {

    interface Listener {
        fun onShake()
    }

    private var sensorManager: SensorManager? = null
    private var firstStrongAt = 0L
    private var strongCount = 0

    /** Starts listening; false when the device has no accelerometer. */
    fun start(sensorManager: SensorManager): Boolean {
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return false
        this.sensorManager = sensorManager
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        return true
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        // Magnitude of the acceleration vector in units of g; a device at rest reads about 1, so
        // gravity alone never reaches the 2.7 threshold.
        val force = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        if (force < SHAKE_FORCE) return
        // Sensor timestamps are in nanoseconds; dividing by 1,000,000 gives milliseconds.
        val now = event.timestamp / 1_000_000
        if (now - firstStrongAt > SHAKE_WINDOW_MS) {
            firstStrongAt = now
            strongCount = 0
        }
        // Strong readings at 0, 120 and 300 ms count 1, 2 and 3 and fire once. A reading 600 ms
        // after the first starts a new window at count 1.
        if (++strongCount >= SHAKE_COUNT) {
            strongCount = 0
            listener.onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    companion object {
        private const val SHAKE_FORCE = 2.7f
        private const val SHAKE_WINDOW_MS = 500L
        private const val SHAKE_COUNT = 3
    }
}
