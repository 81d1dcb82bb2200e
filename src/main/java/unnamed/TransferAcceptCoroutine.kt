/*
 * When invoked, accepts a transfer of the conversation for the current portal and the logged-in
 * user, then reports the outcome as a local broadcast. On success the intent carries the
 * conversation id under "cuid" with the operation "transaccept". On a failure whose cause is an
 * ErrorResponseException, it carries the id under "conversation_id", the parsed error code and the
 * operation "transfer_error". A failure with any other cause sends no broadcast, so receivers must
 * read different keys for the two operations.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper

class TransferAcceptCoroutine(private val helper: ConversationsJavaHelper,
                              private val conversationId: Long) {

    suspend operator fun invoke(){
        val _result = helper.acceptTransfer.invoke(
            AppUtils.getCurrentPortal(),
            conversationId,
            AppUtils.getLoggedInUserId()
        )
        if (_result.isSuccess) {
            val intent = UiUtilHelpers.buildIntent(1, "SALESIQRECEIVER", "module", "113", "type")
            intent.putExtra("cuid", conversationId)
            intent.putExtra("operation", "transaccept")
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
        }
        if (_result.isFailure) {
            val e = _result.errorOrNull()!!.cause
            if (e is ErrorResponseException) {
                val intent = UiUtilHelpers.buildIntent(1, "SALESIQRECEIVER", "module", "113", "type")
                intent.putExtra("conversation_id", conversationId)
                // The error body is parsed with the helper's gson, and the code is null when no
                // error response or error can be read.
                intent.putExtra("error_code", e.getErrorResponse(helper.gson)?.error?.code)
                intent.putExtra("operation", "transfer_error")
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
            }
        }
    }
}
