/*
 * Handles call and media messages for the MEDIA module and ignores every other module. It first
 * unwraps the "msg" payload, which can arrive as a map or as a serialized string. When that
 * payload carries a media_id and an operation, it hands the call operation to the call library
 * through the Hilt entry point and returns. Otherwise it parses the nested "media" object, picks
 * the VISITOR or AGENT mode and dispatches a call event.
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import dagger.hilt.android.EntryPointAccessors
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.call.util.CallNotificationHandler
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.pexhandlers.core.MtypeProcessor
import com.zoho.wms.common.HttpDataWraper

import java.util.Hashtable

import com.zoho.salesiq.media.MediaMode
import com.zoho.salesiq.notification.NotificationUtil
import unnamed.AppUtils

class AudioVideoProcessor : MtypeProcessor {
    override fun process(message: Hashtable<*, *>) {
        // With PEX data the payload is already a map; otherwise it arrives serialized. (No setting
        // selects the form: the payload's own form tells.)
        val usePexData = message["msg"] is Hashtable<*, *>
        // A string payload is parsed by HttpDataWraper, and a parse result that is not a map
        // becomes null through the safe cast.
        val msgObj: Hashtable<*, *>? = if (usePexData) {
            message["msg"] as? Hashtable<*, *>
        } else {
            HttpDataWraper.getObject(message["msg"].toString()) as? Hashtable<*, *>
        }
        // In PEX form the module sits on the outer message; in serialized form it is read from
        // inside the parsed payload.
        val module = AppUtils.toUnescapedString(if (usePexData) message["module"] else msgObj?.get("module"))
        if (module.equals("MEDIA", true)) {
            val operation = AppUtils.toUnescapedString(msgObj?.get("operation"))
            val conversationId = AppUtils.toUnescapedString(msgObj?.get("conversation_id"))
            // This path needs a non-null payload, a media_id key and a non-empty operation; if any
            // one is missing, control falls through to the path built on the "media" object below.
            if (msgObj != null && msgObj.containsKey("media_id") && operation.isNotEmpty()) {
                // Here media_id is cast straight to String, while the path below reads the id from
                // the media object instead.
                val mediaId = msgObj["media_id"] as String
                // opruser must be a map, and its dname is passed on as the caller name.
                val operatorMap = msgObj["opruser"] as Hashtable<*, *>
                val imgName = AppUtils.toUnescapedString(operatorMap["dname"])
                val appContext = SalesIQApplication.getAppContext()
                val hiltEntry = EntryPointAccessors.fromApplication(appContext, SiqSharedEntryPoint::class.java) as SiqSharedEntryPoint
                val avLibraryUtil = hiltEntry.avLibraryUtil()
                val locationString = CallNotificationHandler.buildLocation(message as Hashtable<String, *>, false)
                val mode = AppUtils.toUnescapedString(msgObj["mode"])
                // A mode of "direct" or "signature", in any letter case, sets direct mode, and the
                // whole outer message goes along as data.
                avLibraryUtil.handleCallOperation(
                    operation = operation,
                    isDirectMode = mode.equals("direct", true) || mode.equals("signature", true),
                    isFromOperator = false,
                    callerName = imgName,
                    location = locationString,
                    conversationId = conversationId,
                    mediaId = mediaId,
                    useMediaData = false,
                    pollInterval = null,
                    data = message as Hashtable<String, *>
                )
                return
            }
            // In this path the "media" field is itself a serialized string that is parsed into a
            // map.
            val mediaObj = HttpDataWraper.getObject(AppUtils.toUnescapedString(msgObj?.get("media"))) as Hashtable<Any, Any>
            val mediaId = AppUtils.toLongOrZero(mediaObj["id"])
            // Any mode other than "visitor", in any letter case, maps to AGENT.
            val partType = if (AppUtils.toUnescapedString(mediaObj["mode"]).equals("visitor", true)) MediaMode.VISITOR else MediaMode.AGENT
            val hasActiveCall = NotificationUtil.hasReceivedInPush(NotificationUtil.TYPE_AUDIO_CALL, mediaId)
            // A call_initiate for a call that already came by push is ignored.
            if (!(operation.equals("call_initiate", true) && hasActiveCall)) {
                AppUtils.dispatchCallEvent(mediaId, operation, mediaObj, partType, false)
            }
        }
    }
}
