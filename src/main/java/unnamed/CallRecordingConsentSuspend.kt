package unnamed

import android.content.Context
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until a button callback runs. The channel's own consent message is used only when it
 * has content; otherwise the default string is shown.
 */
suspend fun askCallRecordingConsent(context: Context, channel: Channel): Boolean =
    suspendCoroutine { cont ->
        // Shows the call recording consent dialog; resumes with true when accepted and false when declined.
        DialogUtils.showDialog(
            context,
            // Title of the dialog
            context.getString(R.string.siq_call_recording_consent_title),
            channel.recording?.callConsentMessage.takeIf { TextChecks.hasContent(it) } ?: context.getString(
                R.string.siq_call_recording_consent_message
            ),
            // Text for positive button
            context.getString(R.string.siq_call_recording_consent_accept),
            { cont.resume(true) },
            null,
            // Text for negative button
            context.getString(R.string.siq_call_recording_consent_decline), {
                // A continuation may be resumed only once, so a second resume throws. Only one of
                // the two callbacks may ever run.
                cont.resume(false)
            },
            ThemeUtils3.resolveColor(
                context,
                com.zoho.salesiq.R.attr.siq_chillie_red,
                -1.0f
            ),
            null,
            null,
            false
        )
    }
