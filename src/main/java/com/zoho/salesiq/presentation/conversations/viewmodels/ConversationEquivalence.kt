/*
 * Decides whether two conversation snapshots count as the same, and can be passed wherever a
 * (Conversation?, Conversation?) -> Boolean comparison is expected. It first settles equal or null
 * inputs, then compares a fixed set of fields one by one, so a field outside that set never makes
 * two conversations differ. The last-message check reads the current portal user through
 * SalesIQUtil on every call.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.util.SalesIQUtil

object ConversationEquivalence : (Conversation?, Conversation?) -> Boolean {
    override fun invoke(current: Conversation?, next: Conversation?): Boolean {
        // Both null gives true and exactly one null gives false; values already equal by equals
        // return true without the field walk.
        if (current == next || current == null || next == null) return current == next
        // The checks stop at the first differing field. For example, two snapshots that differ
        // only in chatStatus return false.
        return current.referenceId == next.referenceId &&
            current.conversationId == next.conversationId &&
            current.chatId == next.chatId &&
            current.appId == next.appId &&
            current.category == next.category &&
            current.uvid == next.uvid &&
            current.attendedTime == next.attendedTime &&
            current.attender == next.attender &&
            current.chatStatus == next.chatStatus &&
            current.department == next.department &&
            current.endTime == next.endTime &&
            current.missedTime == next.missedTime &&
            current.waitingTime == next.waitingTime &&
            current.doNotRoute == next.doNotRoute &&
            current.routedUsers == next.routedUsers &&
            current.owner == next.owner &&
            current.participants == next.participants &&
            current.question == next.question &&
            current.startTime == next.startTime &&
            current.status == next.status &&
            current.supervisors == next.supervisors &&
            current.exInfo == next.exInfo &&
            current.isReopen == next.isReopen &&
            current.visitor == next.visitor &&
            current.transferDetails == next.transferDetails &&
            current.translationStatus == next.translationStatus &&
            current.translationLanguage == next.translationLanguage &&
            // A changed last message only counts as a difference when someone other than the current user sent it
            (
                current.lastMessageInfo == next.lastMessageInfo ||
                    next.lastMessageInfo?.sender?.id == SalesIQUtil.getCurrentPortalUserID().toString() ||
                    next.lastMessageInfo?.sender?.id == SalesIQUtil.getCurrentPortalUserWmsID()
                ) &&
            current.isPageEndReached == next.isPageEndReached
    }
}
