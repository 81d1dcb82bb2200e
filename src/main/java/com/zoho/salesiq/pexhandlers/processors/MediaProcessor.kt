/*
 * Hands every media message's raw payload, cast unchecked to a String-keyed table, to the call
 * handler's handleMediaResponse and does nothing else.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.call.util.CallNotificationHandler
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import java.util.Hashtable

class MediaProcessor(
    private val avLibraryUtil: CallNotificationHandler
) : CustomMessageProcessor {
    override fun process(envelope: CustomMessageEnvelope) {
        avLibraryUtil.handleMediaResponse(envelope.raw as Hashtable<String, *>)
    }
}
