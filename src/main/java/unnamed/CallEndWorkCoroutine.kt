/*
 * Reads a conversation id, transfer flag and waiting time from the worker's input data, then
 * launches a CallEndTimer with them on the main dispatcher and returns that job.
 */
package unnamed

import com.zoho.salesiq.call.util.CallEndTimer
import com.zoho.salesiq.call.util.CallEndWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class CallEndWorkCoroutine(private val worker: CallEndWorker) {

    suspend fun CoroutineScope.invoke(): Job {
        val conversationId = worker.inputData.getString("CONVERSATION_ID")
        // A missing or non-Boolean IS_TRANSFER_CALL entry counts as false.
        val isTransferCall = worker.inputData.keyValueMap["IS_TRANSFER_CALL"] as? Boolean ?: false
        val remainingTime = worker.inputData.getLong("WAITING_TIMER", 60000L)
        return launch(Dispatchers.Main) {
            CallEndTimer(remainingTime, conversationId.orEmpty(), worker, this, isTransferCall).start()
        }
    }
}
