/*
 * Resolves an `MtypeKey` to one shared processor instance. Every processor is created once, when
 * the object is first used, and is then reused for every message, so any state a processor holds
 * persists between calls. A null from `MtypeKey.fromCode` can be passed straight in, so an
 * unrecognised numeric code also ends as null.
 */
package com.zoho.salesiq.pexhandlers.core

import com.zoho.salesiq.pexhandlers.processors.mtype.AudioVideoProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.ChatInfoProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.DeprecatedProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.ForceReRegisterProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.InfoMessageProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.LogoutProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.MessageDeletionProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.MessageEditProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.MessageReadProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.ModuleMessageProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.RecordingProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.StatusCodeProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.TypingProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.UnreadChatProcessor
import com.zoho.salesiq.pexhandlers.processors.mtype.VisitorEndChatProcessor

/**
 * Looks up the [MtypeProcessor] for a given [MtypeKey]; unknown or null keys yield `null`.
 *
 * This is a sibling to [CustomMessageDispatcher], which routes the `customMessage` family by
 * its `module` field.
 */
object MtypeDispatcher {
    /**
     * Each of the 15 `MtypeKey` constants has an entry, so only a null key yields null. A new enum
     * constant added without an entry here would quietly resolve to null.
     */
    private val dispatcher: Map<MtypeKey, MtypeProcessor> = mapOf(
        MtypeKey.MODULE_MESSAGE to ModuleMessageProcessor(),
        MtypeKey.STATUS_CODE to StatusCodeProcessor(),
        MtypeKey.TYPING to TypingProcessor(),
        MtypeKey.CHAT_INFO to ChatInfoProcessor(),
        MtypeKey.INFO_MESSAGE to InfoMessageProcessor(),
        MtypeKey.VISITOR_END_CHAT to VisitorEndChatProcessor(),
        MtypeKey.UNREAD_CHAT to UnreadChatProcessor(),
        MtypeKey.DEPRECATED to DeprecatedProcessor(),
        MtypeKey.AUDIO_VIDEO to AudioVideoProcessor(),
        MtypeKey.MESSAGE_READ to MessageReadProcessor(),
        MtypeKey.MESSAGE_DELETION to MessageDeletionProcessor(),
        MtypeKey.MESSAGE_EDIT to MessageEditProcessor(),
        MtypeKey.RECORDING to RecordingProcessor(),
        MtypeKey.FORCE_RE_REGISTER to ForceReRegisterProcessor(),
        MtypeKey.LOGOUT to LogoutProcessor(),
    )

    @JvmStatic
    fun get(key: MtypeKey?): MtypeProcessor? = if (key != null) dispatcher[key] else null
}
