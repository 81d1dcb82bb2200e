/*
 * Sets up and tears down the audio routing state held in BluetoothAudioRouter's shared fields, and
 * is merged into the CommonUtils class for Java callers. initAudioManager fills the audio manager,
 * Bluetooth adapter, callback, headset receiver, proximity sensor and wake lock.
 * releaseSensorAndWakeLock undoes the sensor listener and the wake lock. ContextHolder.context
 * must be set before set-up runs.
 */
@file:JvmMultifileClass
@file:JvmName("CommonUtils")

package unnamed

import android.bluetooth.BluetoothManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.PowerManager

// The RTC platform's audio manager set-up: the meetings client calls it when it creates the audio input.

fun initAudioManager(onConnectedCallback: AudioCallback?): RTCPResult<Unit> {
    return runCatching {
        // Three cases. With no router, set-up runs with a new router. With a router and
        // keepAudioSession set, set-up runs again but reuses the router. With a router and the
        // flag clear, nothing runs and the result is still a success.
        if (BluetoothAudioRouter.instance == null || BluetoothAudioRouter.keepAudioSession) {
            if (!BluetoothAudioRouter.keepAudioSession) {
                BluetoothAudioRouter.instance = BluetoothAudioRouter()
            }
            // The flag is used up once, so the next call with a router present skips set-up.
            BluetoothAudioRouter.keepAudioSession = false
            // A missing application context throws RTCPMeetingsException, which runCatching turns into a
            // failed result.
            BluetoothAudioRouter.audioManager =
                (ContextHolder.context ?: throw RTCPMeetingsException("Context not found! Please set the application context by invoking " +
                    "AppEnvironmentManager.setApplicationContext before initializing RTCPMeetingsClient."))
                    .getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The adapter is null on a device without Bluetooth.
            BluetoothAudioRouter.bluetoothAdapter =
                ((ContextHolder.context ?: throw RTCPMeetingsException("Context not found! Please set the application context by invoking " +
                    "AppEnvironmentManager.setApplicationContext before initializing RTCPMeetingsClient."))
                    .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            BluetoothAudioRouter.onConnectedCallback = onConnectedCallback
            // Registers the receiver on whichever router is current, whether new or reused.
            BluetoothAudioRouter.instance?.let { BluetoothAudioRouter.registerHeadsetReceiver(it) }
            val sensorManager =
                (ContextHolder.context ?: throw RTCPMeetingsException("Context not found! Please set the application context by invoking " +
                            "AppEnvironmentManager.setApplicationContext before initializing RTCPMeetingsClient."))
                    .getSystemService(Context.SENSOR_SERVICE) as SensorManager
            BluetoothAudioRouter.sensorManager = sensorManager
            // Null when the device has no proximity sensor.
            BluetoothAudioRouter.proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
            // The lock is only created here, not acquired.
            BluetoothAudioRouter.wakeLock =
                ((ContextHolder.context ?: throw RTCPMeetingsException("Context not found! Please set the application context by invoking " +
                        "AppEnvironmentManager.setApplicationContext before initializing RTCPMeetingsClient."))
                    .getSystemService(Context.POWER_SERVICE) as PowerManager)
                    .newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, ":RTCP_AUDIO_MANAGER")
        }
    }.toRTCPResult()
}

fun releaseSensorAndWakeLock() {
    // Does nothing if set-up never stored a sensor manager.
    BluetoothAudioRouter.sensorManager?.unregisterListener(BluetoothAudioRouter.sensorListener, BluetoothAudioRouter.proximitySensor)
    // The isHeld check is needed because releasing a lock that is not held throws.
    BluetoothAudioRouter.wakeLock?.let { if (it.isHeld) BluetoothAudioRouter.wakeLock?.release() }
}

