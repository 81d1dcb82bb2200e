/*
 * Attaches the shake detector to the device accelerometer through SensorManager at normal delay,
 * and detaches it again. registerListener does nothing while shake-for-feedback is disabled, so
 * unregisterListener only has a sensor manager to act on after an enabled registration.
 */
package com.zoho.apptics.feedback

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

import com.zoho.apptics.DebugLogger

internal class IZAShakeFeedbackManager(
    val context: Context,
    private val shakeDetector: IZAShakeDetector
) {

    private var sensorManager: SensorManager? = null

    fun registerListener() {
        if (AppticsFeedback.isShakeForFeedbackEnabled.not()) {
            return
        }
        // The SensorManager is fetched on the first enabled registration and reused, so later
        // register and unregister calls work on the same instance.
        if (sensorManager == null) {
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }
        sensorManager!!.registerListener(
            shakeDetector, sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
        DebugLogger.debug("AppticsFeedback - Registered SensorManager.")
    }

    fun unregisterListener() {
        // If registerListener never got past its enabled check, sensorManager is still null and
        // this call does nothing, though the debug message is logged anyway.
        sensorManager?.unregisterListener(shakeDetector)
        DebugLogger.debug("AppticsFeedback - Unregistered SensorManager.")
    }
}
