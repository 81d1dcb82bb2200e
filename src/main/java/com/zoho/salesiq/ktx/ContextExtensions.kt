/*
 * Device helpers: a one-shot vibration pattern whose API is chosen by SDK level, and a text size
 * derived from the user's font scale.
 */
package com.zoho.salesiq.ktx

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import com.zoho.salesiq.util.SalesIQUtil

fun Context.vibrate(timings: LongArray) {
    // API 31 and later reach the vibrator through VibratorManager; older releases use
    // VIBRATOR_SERVICE, and VibrationEffect only from API 26.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManger by lazy {
            getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        }
        if (vibratorManger.defaultVibrator.hasVibrator()) {
            // A repeat index of -1 plays the timings pattern once without looping.
            vibratorManger.defaultVibrator.vibrate(VibrationEffect.createWaveform(timings, -1))
        }
    } else {
        val vibrator: Vibrator by lazy {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(timings, -1))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(timings, -1)
            }
        }
    }
}
// Scales the text size between 18dp and 24dp with the user's font scale
fun Context.calculateTextSize(): Float {
    // Example: scale 1.0 gives (0.2 / 1.2) * 6 + 18 = 19dp and scale 2.0 gives 24dp; scales
    // outside 0.8 to 2.0 are not clamped, so 0.5 gives 16.5dp.
    return SalesIQUtil.dpToPxFloat((((resources.configuration.fontScale - 0.8F) / (1.2F)) * 6F) + 18F)
}
