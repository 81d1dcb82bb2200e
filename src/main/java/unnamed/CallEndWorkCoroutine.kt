package unnamed

import com.zoho.salesiq.call.util.CallEndTimer
import com.zoho.salesiq.call.util.CallEndWorker

internal class CallEndWorkCoroutine(private val worker: CallEndWorker) {

    suspend fun TaskScope.invoke(): TaskJob {
        // Null when the input has no CONVERSATION_ID.
        val conversationId = worker.inputData.getString("CONVERSATION_ID")
        // A missing or non-Boolean flag counts as not a transfer call.
        val isTransferCall = worker.inputData.keyValueMap["IS_TRANSFER_CALL"] as? Boolean ?: false
        // Falls back to 60000 when WAITING_TIMER is absent.
        val remainingTime = worker.inputData.getLong("WAITING_TIMER", 60000L)
        return launchTask(MainDispatcherHolder.dispatcher) {
            CallEndTimer(remainingTime, conversationId, worker, this, isTransferCall).start()
        }
    }
}
