/*
 * Sends app-local broadcasts through one lazily created LocalBroadcastManager bound to the
 * application context. Most methods build an Intent on the shared "SALESIQRECEIVER" action and
 * differ mainly in the "module" extra they attach, while chatRequest and dismissAlert use their
 * own actions. Callers add fields through lambdas that run after the fixed extras are set, and
 * refreshAll simply chains two other senders.
 */
package com.zoho.salesiq.pexhandlers.helpers

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.salesiq.SalesIQApplication

object BroadcastHelper {
    /**
     * Created on first use, so the application context must already exist before any method here
     * is called.
     */
    private val lbm: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
    }

    @JvmStatic
    @JvmOverloads
    fun chatRequest(operation: String, extras: Intent.() -> Unit = {}) {
        val intent = Intent("201")
        intent.putExtra("operation", operation)
        // The caller's block runs after "operation" is set, so it can add more extras or overwrite
        // that one before the send.
        extras(intent)
        lbm.sendBroadcast(intent)
    }

    @JvmStatic
    @JvmOverloads
    fun chatWindow(operation: String, type: Int = 1, extras: Intent.() -> Unit = {}) {
        val intent = Intent("SALESIQRECEIVER")
        intent.putExtra("module", "113")
        // From Java, the generated overloads let callers omit type, which then defaults to 1.
        intent.putExtra("type", type)
        intent.putExtra("operation", operation)
        extras(intent)
        lbm.sendBroadcast(intent)
    }

    private fun send(action: String, build: (Intent) -> Unit) {
        val intent = Intent(action)
        build(intent)
        lbm.sendBroadcast(intent)
    }

    @JvmStatic
    fun burgerBadge() {
        val intent = Intent("SALESIQRECEIVER")
        intent.putExtra("module", "109")
        lbm.sendBroadcast(intent)
    }

    @JvmStatic
    fun deprecated() {
        val intent = Intent("SALESIQRECEIVER")
        intent.putExtra("module", "110")
        lbm.sendBroadcast(intent)
    }

    @JvmStatic
    @JvmOverloads
    fun statusUpdate(lsuid: Long, isCurrentUser: Boolean = false) {
        val intent = Intent("SALESIQRECEIVER")
        intent.putExtra("module", "111")
        intent.putExtra("lsuid", lsuid)
        // The flag is added only when true, so for other users receivers see the extra absent
        // rather than 0.
        if (isCurrentUser) intent.putExtra("iscurrentuserstatus", 1)
        lbm.sendBroadcast(intent)
    }

    @JvmStatic
    fun updateChats() {
        val intent = Intent("SALESIQRECEIVER")
        intent.putExtra("module", "100")
        lbm.sendBroadcast(intent)
    }

    @JvmStatic
    fun refreshAll() {
        // Two separate broadcasts: the chats update goes out first, then the badge update.
        updateChats()
        burgerBadge()
    }

    @JvmStatic
    fun dismissAlert(visitorId: Long) {
        // Uses its own action, so only receivers registered for "dismissalert" get it, not those
        // listening on "SALESIQRECEIVER".
        val intent = Intent("dismissalert")
        intent.putExtra("visitorid", visitorId)
        lbm.sendBroadcast(intent)
    }
}
