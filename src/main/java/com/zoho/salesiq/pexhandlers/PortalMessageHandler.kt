/*
 * Receives pushed messages and routes each one to a processor after logging its serialized body.
 * Custom messages are routed by their module string through a CustomMessageDispatcher, which is
 * obtained lazily from the Hilt entry point on first use. When no processor is registered for the
 * module and the opr is PresenceMsg, the local PresenceMsgProcessor handles the message instead.
 * Typed messages turn their integer code into an MtypeKey and go to whatever processor
 * MtypeDispatcher returns for it.
 */
package com.zoho.salesiq.pexhandlers

import android.util.Log
import dagger.hilt.android.EntryPointAccessors
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.pexhandlers.core.CustomMessageDispatcher
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.MtypeDispatcher
import com.zoho.salesiq.pexhandlers.core.MtypeKey
import com.zoho.salesiq.pexhandlers.processors.mtype.PresenceMsgProcessor
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import unnamed.AppUtils
import unnamed.MessageEventHandler

class PortalMessageHandler : MessageEventHandler() {

    /**
     * There is one instance per handler, used only as the fallback for presence custom messages.
     */
    private val presenceMsgProcessor = PresenceMsgProcessor()

    /**
     * Shared dispatcher taken from [SiqSharedEntryPoint].
     */
    private val dispatcher: CustomMessageDispatcher by lazy {
        (EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java) as SiqSharedEntryPoint).customMessageDispatcher()
    }

    /**
     * The message body is serialized with HttpDataWraper.getString, so the log shows the full
     * payload next to the tag.
     */
    private fun logWms(tag: String, msg: Any?) {
        AppUtils.logWms("$tag | data: ${HttpDataWraper.getString(msg)}")
    }

    override fun onCustomMessage(msg: Any) {
        // Any Throwable is swallowed, including a failed cast or a missing module, so a malformed
        // message is dropped and the error is written to the log.
        try {
            val msgtable = msg as Hashtable<*, *>
            val module = AppUtils.toUnescapedString(msgtable["module"])
            logWms("CustomMessage | module: $module", msg)
            // A registered processor takes precedence, so a module that has one is never handled
            // as presence, even when its opr is PresenceMsg.
            val processor = dispatcher.get(module!!)
            if (processor != null) {
                val envelope = CustomMessageEnvelope(msgtable)
                processor.process(envelope)
            } else if (msgtable["opr"]?.toString() == "PresenceMsg") {
                presenceMsgProcessor.process(msgtable)
            }
        } catch (e: Throwable) {
            // Errors are logged
            AppUtils.logWms("CustomMessage | error: ${Log.getStackTraceString(e)}")
        }
    }

    override fun onMessage(mType: Int?, msg: Any?) {
        // Both arguments must be non-null before they are passed to the non-null overload.
        onMessage(mType!!, msg!!)
    }

    fun onMessage(mtype: Int, msg: Any) {
        logWms("mType:$mtype", msg)
        // A code with no registered processor is only logged. When a processor exists, msg must be
        // a Hashtable.
        val mtypeKey = MtypeKey.fromCode(mtype)
        val processor = MtypeDispatcher.get(mtypeKey)
        if (processor != null) {
            processor.process(msg as Hashtable<*, *>)
        }
    }

}
