package com.zoho.apptics.crash

import com.zoho.apptics.core.di.AppticsCoreGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Records a caught exception as a non-fatal report; it is sent on the next sync.
 */
object AppticsNonFatals {

    @JvmOverloads
    fun recordException(throwable: Throwable, customProperties: JSONObject? = null) {
        if (!AppticsCoreGraph.isInitialized()) return
        val exception = StackTrace.buildException(throwable, customProperties)
        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.appticsExceptionManager.recordNonFatal(exception)
        }
    }
}
