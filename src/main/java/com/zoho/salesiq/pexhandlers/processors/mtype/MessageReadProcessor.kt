/*
 * Marks a chat's messages as read up to the receipt's time, then asks the conversations helper to
 * refresh that chat. Payloads whose msg is not a map are ignored.
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import dagger.hilt.android.EntryPointAccessors
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.pexhandlers.core.MtypeProcessor
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import java.util.Hashtable
import unnamed.AppUtils

class MessageReadProcessor : MtypeProcessor {
    override fun process(message: Hashtable<*, *>) {
        val msgData = message["msg"] as? Hashtable<*, *> ?: return
        val chid = AppUtils.toUnescapedString(msgData["chid"])
        // chid comes from inside msg while time comes from the outer message; a missing time
        // becomes 0.
        val time = AppUtils.toLongOrZero(message["time"])

        MessagesUtil.updateReadMessages(null, chid, time)
        EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
            .conversationsJavaHelper()
            .refreshChat(chid)

    }
}
