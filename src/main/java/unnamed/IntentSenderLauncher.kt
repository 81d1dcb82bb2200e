/*
 * Launches the intent sender of a pending-intent result from the hidden activity under the given
 * request code. If sending fails, it reports a CREATE_UNKNOWN error through the activity.
 */
package unnamed

import android.content.IntentSender
import androidx.credentials.playservices.HiddenActivity

class IntentSenderLauncher(
    private val activity: HiddenActivity,
    private val requestCode: Int) : Function1<PendingIntentResult, Unit> {
    override fun invoke(req: PendingIntentResult) {
        try {
            // This is set before the launch, so it stays true even when the launch throws.
            activity.b = true
            activity.startIntentSenderForResult(
                req.pendingIntent.intentSender, requestCode,
                null, 0, 0, 0, null
            )
        } catch (e: IntentSender.SendIntentException) {
            // The double-bang requires a to be non-null at this point; a null here throws instead
            // of reporting.
            val receiver = activity.a!!
            activity.a(
                receiver,
                "CREATE_UNKNOWN",
                "During save password, found UI intent sender failure: " + e.message
            )
        }
    }
}
