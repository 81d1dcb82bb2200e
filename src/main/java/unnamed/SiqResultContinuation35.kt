/*
 * Calls syncEditedMessage on the sender with zero and null arguments and returns its result.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

internal class SiqResultContinuation35(private val sender: ChatMessageSender) {
    suspend operator fun invoke(): SiqResult<*> = sender.syncEditedMessage(0L, null, null, null, null, null)
}
