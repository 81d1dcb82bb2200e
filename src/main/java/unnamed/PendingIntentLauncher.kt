/*
 * Starts a pending intent's sender for a result on the hidden activity with the stored request
 * code; if sending fails, it passes host.a and a CREATE_UNKNOWN error with the exception message
 * to host.a.
 */
package unnamed

import android.app.PendingIntent
import android.content.IntentSender
import androidx.credentials.playservices.HiddenActivity

class PendingIntentLauncher(private val host: HiddenActivity, private val requestCode: Int) : (PendingIntent) -> Unit {

    override fun invoke(p0: PendingIntent) {
        try {
            host.b = true
            host.startIntentSenderForResult(p0.intentSender, requestCode, null, 0, 0, 0, null)
        } catch (e: IntentSender.SendIntentException) {
            val pendingIntentHandler = host.a!!
            host.a(pendingIntentHandler, "CREATE_UNKNOWN", "During public key credential, found IntentSender failure on public key creation: " + e.message)
        }
    }

}
