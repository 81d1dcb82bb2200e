/*
 * Maps the `module` string of a `customMessage` event to the processor that handles it, using
 * processor instances supplied through the constructor. The map is built once at construction and
 * never changes afterwards. Several module names share one processor: five go to
 * `newChatProcessor` and two to `rolePermissionsProcessor`. A caller passes the envelope's module
 * to `get` and calls `process` on a non-null result itself.
 */
package com.zoho.salesiq.pexhandlers.core

import com.zoho.salesiq.pexhandlers.processors.AccTransChatProcessor
import com.zoho.salesiq.pexhandlers.processors.AddSupportRepProcessor
import com.zoho.salesiq.pexhandlers.processors.BotDeptChangeProcessor
import com.zoho.salesiq.pexhandlers.processors.ChatQueueProcessor
import com.zoho.salesiq.pexhandlers.processors.ChatSummaryProcessor
import com.zoho.salesiq.pexhandlers.processors.DirectCallProcessor
import com.zoho.salesiq.pexhandlers.processors.EndSupportProcessor
import com.zoho.salesiq.pexhandlers.processors.ForwardSupportProcessor
import com.zoho.salesiq.pexhandlers.processors.LeaveSupportProcessor
import com.zoho.salesiq.pexhandlers.processors.LiveReportsProcessor
import com.zoho.salesiq.pexhandlers.processors.MediaProcessor
import com.zoho.salesiq.pexhandlers.processors.MissedVisitorProcessor
import com.zoho.salesiq.pexhandlers.processors.NewChatProcessor
import com.zoho.salesiq.pexhandlers.processors.PickupCompletionProcessor
import com.zoho.salesiq.pexhandlers.processors.PickupSupportProcessor
import com.zoho.salesiq.pexhandlers.processors.ReassignProcessor
import com.zoho.salesiq.pexhandlers.processors.RejectTransChatProcessor
import com.zoho.salesiq.pexhandlers.processors.RolePermissionsProcessor
import com.zoho.salesiq.pexhandlers.processors.TransChatProcessor
import com.zoho.salesiq.pexhandlers.processors.TransferCompleteProcessor
import com.zoho.salesiq.pexhandlers.processors.UpdateMonitorProcessor

/**
 * Routes a parsed custom message to its processor by `module`. Owns the module→processor
 * map for the `customMessage` family.
 *
 * Case-insensitive: exact match first, falls back to lowercase. Unknown modules return null.
 */
class CustomMessageDispatcher(
    newChatProcessor: NewChatProcessor,
    endSupportProcessor: EndSupportProcessor,
    leaveSupportProcessor: LeaveSupportProcessor,
    pickupSupportProcessor: PickupSupportProcessor,
    pickupCompletionProcessor: PickupCompletionProcessor,
    missedVisitorProcessor: MissedVisitorProcessor,
    transChatProcessor: TransChatProcessor,
    transferCompleteProcessor: TransferCompleteProcessor,
    accTransChatProcessor: AccTransChatProcessor,
    rejectTransChatProcessor: RejectTransChatProcessor,
    reassignProcessor: ReassignProcessor,
    forwardSupportProcessor: ForwardSupportProcessor,
    chatQueueProcessor: ChatQueueProcessor,
    botDeptChangeProcessor: BotDeptChangeProcessor,
    addSupportRepProcessor: AddSupportRepProcessor,
    mediaProcessor: MediaProcessor,
    directCallProcessor: DirectCallProcessor,
    updateMonitorProcessor: UpdateMonitorProcessor,
    chatSummaryProcessor: ChatSummaryProcessor,
    rolePermissionsProcessor: RolePermissionsProcessor,
    liveReportsProcessor: LiveReportsProcessor,
) {

    /**
     * Every key is lowercase, which is what lets the lowercase retry in `get` match mixed-case
     * input. A processor listed under several keys is the same injected object for each of them,
     * so any state it keeps is shared across those modules. Adding a module means adding a
     * constructor parameter and an entry here. With `mapOf`, a repeated key silently keeps only
     * its last pair.
     */
    private val registry: Map<String, CustomMessageProcessor> = mapOf(
        "addvisitor" to newChatProcessor,
        "auto_assign" to newChatProcessor,
        "auto_pickup" to newChatProcessor,
        "reopen" to newChatProcessor,
        "agent_reopen" to newChatProcessor,
        "endsupport" to endSupportProcessor,
        "leavesupport" to leaveSupportProcessor,
        "pickupsupport" to pickupSupportProcessor,
        "pickup_completion" to pickupCompletionProcessor,
        "missedvisitor" to missedVisitorProcessor,
        "transchat" to transChatProcessor,
        "transfer_complete" to transferCompleteProcessor,
        "acctranschat" to accTransChatProcessor,
        "rejecttranschat" to rejectTransChatProcessor,
        "reassign" to reassignProcessor,
        "forwardsupport" to forwardSupportProcessor,
        "chat_queue" to chatQueueProcessor,
        "botdepartmentchange" to botDeptChangeProcessor,
        "addsupportrep" to addSupportRepProcessor,
        "media" to mediaProcessor,
        "directcall" to directCallProcessor,
        "updatemonitor" to updateMonitorProcessor,
        "chat_summary" to chatSummaryProcessor,
        "rolepermissions" to rolePermissionsProcessor,
        "agentroleupdate" to rolePermissionsProcessor,
        "live_reports" to liveReportsProcessor,
    )

    /**
     * The exact lookup runs first, and only a miss pays for `lowercase()`. For example,
     * "PickupSupport" misses, then "pickupsupport" finds `pickupSupportProcessor`, while "unknown"
     * misses both lookups and yields null. An empty module also yields null because no key is
     * empty. Kotlin's `lowercase()` is locale-invariant, so the result does not depend on the
     * device language.
     */
    fun get(module: String): CustomMessageProcessor? =
        registry[module] ?: registry[module.lowercase()]
}
