/*
 * The incoming message is never read; each call only fires BroadcastHelper.deprecated().
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import com.zoho.salesiq.pexhandlers.core.MtypeProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper

import java.util.Hashtable

/**
 * Broadcasts a deprecation notice.
 */
class DeprecatedProcessor : MtypeProcessor {
    override fun process(message: Hashtable<*, *>) { BroadcastHelper.deprecated() }
}
