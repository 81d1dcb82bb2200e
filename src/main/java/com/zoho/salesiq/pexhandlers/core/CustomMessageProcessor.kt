package com.zoho.salesiq.pexhandlers.core

import java.io.IOException

/**
 * Processes one module of a `customMessage` pex event. A `customMessage` is a top-level envelope with
 * a `module` field (e.g. `addsupportrep`, `pickupsupport`, `forwardsupport`); each module owns its
 * own logic.
 */
interface CustomMessageProcessor {
    /**
     * Kotlin does not enforce checked exceptions; this makes Java callers handle IOException.
     */
    @Throws(IOException::class)
    fun process(envelope: CustomMessageEnvelope)
}
