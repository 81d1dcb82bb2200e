/*
 * Shows the operators-unavailable alert and suspends until the user answers. It resumes with true
 * for the positive button, and with false for the negative button or a dismissal.
 */
package unnamed

import com.zoho.livechat.android.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CallOperatorsUnavailableDialog(private val context: HostContext) {
    suspend operator fun invoke(): Boolean {
        return suspendCoroutine { continuation ->
            // Cleared after the first answer, so later callbacks are ignored
            var pending: Continuation<Boolean>? = continuation
            // Resumes at most once. For example, a negative click followed by onDismiss resumes
            // with false and the dismissal then does nothing, which avoids the
            // IllegalStateException a second resume would throw.
            fun resume(value: Boolean) {
                pending?.resume(value)
                pending = null
            }
            DialogHelper.showAlertDialog(
                context,
                context.getString(R.string.siq_pre_chat_call_operators_unavailable_title),
                context.getString(R.string.siq_pre_chat_call_operators_unavailable_description),
                context.getString(R.string.siq_call_operators_unavailable_positive_button),
                { dialog, which ->
                    resume(true)
                },
                null,
                context.getString(R.string.siq_call_operators_unavailable_negative_button),
                { dialog, which ->
                    resume(false)
                },
                onDismiss = { dialog ->
                    resume(false)
                }
            )
        }
    }
}
