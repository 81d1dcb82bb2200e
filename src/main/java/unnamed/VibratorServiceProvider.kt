/*
 * Fetches a vibration service from the application on each call: kind 0 returns VibratorManager,
 * and any other kind returns Vibrator.
 */
package unnamed

import android.os.Vibrator
import android.os.VibratorManager

import com.zoho.salesiq.SalesIQApplication

/**
 * Поставщик VibratorManager и Vibrator.
 */
class VibratorServiceProvider(
    val application: SalesIQApplication,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // A null lookup fails the non-null cast and throws.
        0 -> application.getSystemService("vibrator_manager") as VibratorManager
        else -> application.getSystemService("vibrator") as Vibrator
    }
}
