/*
 * Turns sensor readings into shake gestures and answers them with a feedback prompt.
 * onSensorChanged measures acceleration in g and counts strong readings, then calls onShake after
 * AppticsFeedback.shakeCount of them. onShake acts on AppticsFeedback's current activity and
 * either hands off to a custom callback or shows a dialog, guarded by the shared
 * isShakeDialogVisible flag.
 */
package com.zoho.apptics.feedback

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.view.WindowManager
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity
import com.zoho.apptics.feedback.ui.IZAFeedbackDiagnosticsActivity
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity
import kotlin.math.sqrt
import androidx.appcompat.app.AlertDialog

class IZAShakeDetector : SensorEventListener {

    /**
     * A gap longer than this since the previous counted shake restarts the count.
     */
    private val SHAKE_COUNT_RESET_TIME_MS = 2000
    /**
     * Strong readings sooner than this after a counted shake are dropped, so one jolt spanning
     * several events counts once.
     */
    private val SHAKE_SLOP_TIME_MS = 500
    private var shakeCount = 0
    private var lastShakeDetectedTime: Long = 0

    /**
     * Screens of the feedback flow itself are skipped so a shake there does not reopen it.
     */
    private fun onShake() {
        AppticsFeedback.run {
            activity?.run {
                if (this is IZAFeedbackActivity || this is IZAFeedbackDiagnosticsActivity || this is IZAImageAnnotationActivity) {
                    return
                }
                // A registered onShakeCallback replaces the built-in dialog entirely.
                if(!isShakeDialogVisible) {
                    if (onShakeCallback != null ) {
                        onShakeCallback?.invoke(this@run)
                    } else {
                        try {
                            // Prefers the callback's screenshot file, falls back to capturing this
                            // activity, and quietly stops if both give null; exceptions are logged
                            // by the catch below.
                            val screenshotUri = shakeDetectionCallBack.invoke() ?: takeScreenshot(this) ?: return@run
                            val localeContextWrapper = LocaleContextWrapper.wrap(this)
                            val alertDialogBuilder = AlertDialog.Builder(this, AppticsModule.popupThemeRes)
                            alertDialogBuilder.setTitle(localeContextWrapper.resources.getString(R.string.apptics_shake_alert_title))
                            alertDialogBuilder.setPositiveButton(localeContextWrapper.resources.getString(R.string.apptics_feedback_navbar_title_feedback)) { _, _ ->
                                AppticsFeedback.openFeedback(this, "1")
                            }
                            alertDialogBuilder.setNeutralButton(localeContextWrapper.resources.getString(R.string.apptics_shake_alert_dont_show_again)) { _, _ ->
                                AppticsFeedback.setShakeForFeedbackEnabled(false)
                                AppticsFeedback.shakeDialogDontShowAgainCallback?.invoke()
                            }

                            // Secure windows get the Report Bug button only when
                            // overrideSecureWindowFlagForReportBug is set; other windows always
                            // get it.
                            if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) == WindowManager.LayoutParams.FLAG_SECURE) {
                                if (overrideSecureWindowFlagForReportBug) {
                                    alertDialogBuilder.setNegativeButton(localeContextWrapper.resources.getString(R.string.apptics_feedback_navbar_title_reportbug)) { _, _ ->
                                        AppticsFeedback.openBugReporter(this, Uri.fromFile(screenshotUri), "ZohoAppticsReportBug.png")
                                    }
                                }
                            } else {
                                alertDialogBuilder.setNegativeButton(localeContextWrapper.resources.getString(R.string.apptics_feedback_navbar_title_reportbug)) { _, _ ->
                                    AppticsFeedback.openBugReporter(this, Uri.fromFile(screenshotUri), "ZohoAppticsReportBug.png")
                                }
                            }

                            val dialog = alertDialogBuilder.create()
                            // Dismiss and cancel both clear the flag so a later shake can show a
                            // dialog again.
                            dialog.setOnDismissListener {
                                AppticsFeedback.isShakeDialogVisible = false
                            }
                            dialog.setOnCancelListener {
                                AppticsFeedback.isShakeDialogVisible = false
                            }
                            dialog.show()
                            isShakeDialogVisible = true
                        } catch (error: Throwable) {
                            DebugLogger.error("AppticsFeedback: \n${error.stackTraceToString()}")
                        }
                    }
                }
            }
        }
    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        if (sensorEvent != null) {
            var gX = sensorEvent.values[0]
            var gY = sensorEvent.values[1]
            var gZ = sensorEvent.values[2]
            gX /= SensorManager.GRAVITY_EARTH
            gY /= SensorManager.GRAVITY_EARTH
            gZ /= SensorManager.GRAVITY_EARTH
            // A device lying still reads about (0, 0, 9.81), giving gZ = 1 and a magnitude of 1.0.
            val accGForce = sqrt((gX * gX + gY * gY + gZ * gZ).toDouble()).toFloat()
            if (accGForce > AppticsFeedback.shakeThreshold) {
                val now = currentTime
                // Example: last shake at 1000 ms, now 1300 ms gives 1500 > 1300, so the reading is
                // ignored and the timestamp kept.
                if (lastShakeDetectedTime + SHAKE_SLOP_TIME_MS > now) {
                    return
                }
                // Example: last shake at 1000 ms, now 3500 ms gives 3000 < 3500, so this reading
                // becomes the first of a new count.
                if (lastShakeDetectedTime + SHAKE_COUNT_RESET_TIME_MS < now) {
                    shakeCount = 0
                }
                lastShakeDetectedTime = now
                // Reaching the configured count resets it; when shake-for-feedback is disabled the
                // gesture is consumed silently.
                if (++shakeCount >= AppticsFeedback.shakeCount) {
                    shakeCount = 0
                    if (AppticsFeedback.isShakeForFeedbackEnabled) {
                        onShake()
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
