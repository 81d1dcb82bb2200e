/*
 * Passes the raw message to TransferAndReassignModule.reassignConversion with true and null as the
 * other two arguments, and does nothing else.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import com.zoho.salesiq.pexhandlers.modules.TransferAndReassignModule

class ReassignProcessor(
    private val transferAndReassignModule: TransferAndReassignModule
) : CustomMessageProcessor {
    override fun process(envelope: CustomMessageEnvelope) {
        transferAndReassignModule.reassignConversion(
            envelope.raw as java.util.Hashtable<Any, Any>, true, null
        )
    }
}
