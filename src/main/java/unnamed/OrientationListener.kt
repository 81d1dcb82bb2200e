package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * The proximity sensor's listener while a call plays through the earpiece: the router's proximity
 * wake lock turns the screen off near the ear and on again away from it.
 */
class OrientationListener : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        val lock = BluetoothAudioRouter.wakeLock ?: return
        val near = event.values[0] < event.sensor.maximumRange
        if (near && !lock.isHeld) lock.acquire()
        else if (!near && lock.isHeld) lock.release()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
