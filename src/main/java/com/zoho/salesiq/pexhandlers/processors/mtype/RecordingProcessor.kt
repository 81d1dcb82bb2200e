/*
 * Passes every recording-progress message to MessagesUtil.handleRecordingProgressed with false,
 * unchecked-casting the map to Hashtable<Any, Any>.
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import com.zoho.salesiq.pexhandlers.core.MtypeProcessor
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import java.util.Hashtable

class RecordingProcessor : MtypeProcessor {
    override fun process(message: Hashtable<*, *>) {
        MessagesUtil.handleRecordingProgressed(message as Hashtable<Any, Any>, false)
    }
}
