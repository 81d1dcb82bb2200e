/*
 * On a logout message, unregisters this device from push delivery and ignores the message
 * contents.
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import com.zoho.salesiq.pexhandlers.core.MtypeProcessor
import java.util.Hashtable
import unnamed.SessionManager

class LogoutProcessor : MtypeProcessor {
    override fun process(message: Hashtable<*, *>) {
        SessionManager.unregisterPushDevice()
    }
}
