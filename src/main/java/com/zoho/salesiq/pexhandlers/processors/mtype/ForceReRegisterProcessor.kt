/*
 * Forces push re-registration, but only when no unregistration is already under way. It first
 * clears the stored pushreg1 flag. Then it deletes the push token, and the token callback resets
 * the PEX connection manager's handler, session and chat handler. The callback also disconnects
 * the current zuid and runs the new registration flow. Any exception thrown while starting the
 * token deletion is swallowed.
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import com.zoho.salesiq.pexhandlers.core.MtypeProcessor

import java.util.Hashtable

import unnamed.PexConnectionManager
import unnamed.PushRegistrationManager
import unnamed.MdmHeaders
import unnamed.ConnectionRegistry

/**
 * Handles forced push re-registration requests.
 */
class ForceReRegisterProcessor : MtypeProcessor {
    override fun process(message: Hashtable<*, *>) {
        if (PushRegistrationManager.isOnUnregister == false) {
            val editor = SalesIQApplication.getSharedPref().edit()
            editor.putBoolean("pushreg1", false)
            // commit writes the flag synchronously, so it is already cleared before the token
            // deletion starts.
            editor.commit()
            try {
                // Once the token is deleted, reset the connection state and register again.
                PushNotificationServiceProviderUtil.deleteToken {
                    val connectionManager = PexConnectionManager.getInstance()
                    // The zuid is read before the connection state is cleared, so the disconnect
                    // targets the current user.
                    val zuid = MdmHeaders.getZuid()
                    connectionManager.connectionHandler = null
                    connectionManager.session = null
                    connectionManager.serviceChatHandler = null
                    ConnectionRegistry.disconnect(zuid)
                    PushRegistrationManager.unRegisterOldFlowAndRegisterNewFlow()
                }
            } catch (_: Exception) {}
        }
    }
}
