/*
 * Holds the settings and shared state for call statistics reporting. statsParams seeds every
 * report with the call, connection, mode and user identifiers. pendingStats starts empty. reporter
 * is a replaceable map consumer that defaults to DefaultReporter. All work launched in supervisor
 * shares one dispatcher and one supervisor job.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

public class CallStatsReporter(
    callId: String,
    userId: String,
    val connectionType: ConnectionType,
    val mediaType: MediaType,
    val intervalMillis: Long,
    val sampleCount: Int,
    val mediaStats: ViewModeSelector?,
    val getStreamIdSSRCMap: () -> Any?,
    val transport: StateAccessorLambda?,
    val sender: StateAccessorLambda11?,
    val callListener: MediaStreamConfiguration?,
    val statsSupplier: (suspend () -> Any?)?
) {

    var chatSessionCallback: ChatSessionState? = null

    /**
     * The map is mutable, and these five keys are fixed at construction; connectiontype and
     * datamode take the value field of the enums passed in.
     */
    val statsParams = hashMapOf<String, Any?>(
        "callid" to callId,
        "eventtype" to "clientstats",
        "connectiontype" to connectionType.value,
        "datamode" to mediaType.value,
        "userid" to userId
    )

    val pendingStats = hashMapOf<String, Any>()

    var reporter: (Map<String, Any>) -> Unit = DefaultReporter

    // Single-threaded IO dispatcher so stats work runs sequentially.
    val dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the scope or its siblings.
     */
    val supervisor: CoroutineScope = CoroutineScope(dispatcher.plus(SupervisorJob()))
}
