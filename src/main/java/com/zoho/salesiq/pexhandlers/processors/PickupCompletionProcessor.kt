/*
 * Forwards the message's utsdetails, when it is a Hashtable, with the envelope's uvid to
 * updateTrackingVisitor; otherwise it does nothing.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.pexhandlers.PortalMessageHelpers
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import java.util.Hashtable

class PickupCompletionProcessor : CustomMessageProcessor {
    override fun process(envelope: CustomMessageEnvelope) {
        val hashtable = envelope.raw["utsdetails"] as? Hashtable<*, *>
        val uvid = envelope.uvid
        if (hashtable != null) {
            PortalMessageHelpers.updateTrackingVisitor(hashtable, uvid)
        }
    }
}
