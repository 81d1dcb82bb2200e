/*
 * Holds what is needed to watch a registry's tables, all set in init. It stores the application
 * context, reuses the owner's coroutine scope, and creates a shared flow with no replay and no
 * buffer, so while collectors are present each emit suspends until they receive it. activeFlag
 * starts true and retryCount starts at zero.
 */
package unnamed

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

class TableInvalidationObserver(
    context: Context,
    val name: String,
    val database: TableObserverRegistry,
) {
    val appContext: Context
    val coroutineScope: CoroutineScope

    val activeFlag = AtomicBoolean(true)
    val invalidationChannel: MutableSharedFlow<Any>
    val tableObserver: TableObserver
    val flowTrigger: FlowTrigger
    val retryTrigger: RetryTrigger

    var currentState: ObserverState? = null
    var retryCount = 0

    init {
        val context = context.applicationContext

        appContext = context
        coroutineScope = database.owner.coroutineScope
        invalidationChannel = MutableSharedFlow(0, 0, BufferOverflow.SUSPEND)
        tableObserver = TableObserver(this, database.tableNames)
        flowTrigger = FlowTrigger(this)
        retryTrigger = RetryTrigger(this, 0)
    }
}
