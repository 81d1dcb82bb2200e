/*
 * Passes each live-reports message's raw payload straight to LiveReportsHelper.handle, unchanged.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import com.zoho.salesiq.pexhandlers.modules.LiveReportsHelper

class LiveReportsProcessor : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        LiveReportsHelper.handle(envelope.raw)
    }
}
