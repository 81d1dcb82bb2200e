/*
 * Handles presence messages but acts only on the vtranslanguage module. For that module it records
 * a visitor's translation language state and tells the chat window when a language is set. Other
 * modules, and payloads whose msg or data is not a map, are ignored.
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import com.zoho.salesiq.pexhandlers.core.MtypeProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import java.util.Hashtable
import unnamed.AppUtils
import unnamed.RequestState
import unnamed.TranslationManager

class PresenceMsgProcessor : MtypeProcessor {
    override fun process(message: Hashtable<*, *>) {
        val msgData = message["msg"] as? Hashtable<*, *> ?: return
        val module = AppUtils.toUnescapedString(msgData["module"])
        val data = msgData["data"] as? Hashtable<*, *> ?: return

        when (module) {
            "vtranslanguage" -> {
                // A missing entry under key 3 yields an empty string, which the branch below
                // treats as no language.
                val lang = data["3"]?.toString() ?: ""
                // visitorid is converted to a Long, or 0 when absent, and passed on as the chat
                // id.
                val chid = AppUtils.toLongOrZero(data["visitorid"])

                if (lang.isEmpty()) {
                    // No language: mark translation inactive
                    TranslationManager.updateTranslationDetails(chid, "", true, RequestState.INACTIVE)
                } else {
                    // Consent accepted
                    TranslationManager.updateTranslationDetails(chid, lang, false, RequestState.ACTIVE)
                    BroadcastHelper.chatWindow("translation_consent_accepted") {
                        putExtra("language", lang)
                    }
                }
            }
        }
    }
}
