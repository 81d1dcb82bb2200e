package com.zoho.livechat.android.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex

/**
 * The chat library's own coroutine scope, which outlives any screen, and the locks its `wms`
 * handlers take so that their writes to the stores do not interleave.
 */
object MobilistenCoroutine {

    /**
     * A failing job does not cancel the others.
     */
    @JvmStatic
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    object MutexLock {
        /** New messages and read receipts, one at a time. */
        val newMessageAndReadReceipt = Mutex()

        /** Writes that touch a conversation and its messages together. */
        val conversationAndMessage = Mutex()
    }
}
