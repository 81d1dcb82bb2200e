/*
 * Looks up a system service from the worker's context on every call: kind 0 yields AudioManager,
 * and any other kind yields Vibrator.
 */
package unnamed

import android.media.AudioManager
import android.os.Vibrator

import com.zoho.salesiq.notification.workers.ChatNotificationWorker

/**
 * Поставщик системных сервисов: AudioManager, Vibrator.
 */
class AudioVibratorServiceProvider(
    val worker: ChatNotificationWorker,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Nothing is cached, and a null lookup fails the non-null cast and throws.
        0 -> worker.context.getSystemService("audio") as AudioManager
        else -> worker.context.getSystemService("vibrator") as Vibrator
    }
}
