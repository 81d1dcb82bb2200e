package com.zoho.salesiq.pexhandlers.core

import java.util.Hashtable

/**
 * Processes a single mtype code from the chats pex handler, reading from the raw [Hashtable].
 */
fun interface MtypeProcessor {
    /**
     * As a fun interface, a processor can be supplied as a lambda.
     */
    fun process(message: Hashtable<*, *>)
}
