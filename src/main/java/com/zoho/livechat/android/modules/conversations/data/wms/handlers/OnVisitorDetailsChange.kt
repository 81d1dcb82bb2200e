package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.utils.MobilistenUtil

import java.util.Hashtable

suspend fun onVisitorDetailsChange(messageTable: Hashtable<String, Any>, handler: WmsConversationsEventsHandler) {
    val messageHashTable = messageTable["msg"] as? Hashtable<*, *>
    val visitor = messageHashTable?.get("VISITORDATA") as Hashtable<*, *>?
    val name = visitor?.get("name")?.toString()
    val email = visitor?.get("email")?.toString()
    val phone = visitor?.get("phone")?.toString()
    // The name is saved even when no chid is given. The display names are updated only when the
    // outer table has "chid".
    if (name != null) {
        MobilistenUtil.SharedPreferences.getSaveDataUseCase().putString(PreferenceKey.VisitorName, name)
        if (messageTable.containsKey("chid")) {
            handler.messagesRepository.updateVisitorDisplayNames(messageTable["chid"].toString(), name)
        }
    }
    // Each field is applied on its own, so a missing email or phone keeps the current value.
    if (email != null) ZohoLiveChat.Visitor.setEmail(email)
    if (phone != null) ZohoLiveChat.Visitor.setContactNumber(phone)
}
