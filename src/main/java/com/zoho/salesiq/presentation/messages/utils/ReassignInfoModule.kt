/*
 * Builds the info line shown for a chat reassignment on top of TransferInfo. getInfoMessageSpan
 * takes transfer details from the inherited info, checks whether the transferring and receiving
 * users are the current user, and resolves both names. A missing name or base message yields null;
 * otherwise it formats transfer_info and attaches one span per name, transferrer first.
 */
package com.zoho.salesiq.presentation.messages.utils

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.messages.entities.InfoMessageSpan
import com.zoho.salesiq.domain.messages.entities.InfoMessageSpan.Span
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.messages.utils.infoMessages.TransferInfo
import unnamed.InfoMessageClickListener

class ReassignInfoModule(infoMessage: TranscriptMessage.Message.InfoMessage, mItemClickListener: InfoMessageClickListener?) :
    TransferInfo(infoMessage, mItemClickListener) {

    override fun getInfoMessageSpan(): InfoMessageSpan? {
            val baseMsg = info?.transferDetails?.name
            val isTransferredByCurrentUser = isCurrentUser()
            // Falls back from id to lsuid converted to Long, then to 0; a null transferTo also
            // gives 0, e.g. id null and lsuid 42 gives 42.
            val transferToId = info?.transferTo?.let { transferTo ->
                transferTo.id ?: transferTo.lsuid?.toLong() ?: 0
            }?: 0
            val isTransferredToCurrentUser = isCurrentUser(transferToId)

            val transferredByName = getUserName()
            val transferToName = getTransferToName(isTransferredToCurrentUser)

            // Any null or empty piece drops the whole message, e.g. a receiver who is not the
            // current user and has no displayName.
            if (transferredByName.isNullOrEmpty() ||
                transferToName.isNullOrEmpty() ||
                baseMsg.isNullOrEmpty()
            ) {
                return null
            }
            val spans = mutableListOf<Span>()
            addToSpan(spans, isTransferredByCurrentUser, transferredByName, operatorId)
            addToSpan(spans, isTransferredToCurrentUser, transferToName, transferToId)

            // Each name is passed wrapped in % marks, so a name X appears as %X% in the formatted
            // text.
            return InfoMessageSpan(
                context.getString(
                    R.string.transfer_info, "%$transferredByName%", "%$transferToName%",
                    baseMsg
                ), spans, context
            )
    }

    private fun addTransferredToUserSpan(
        spans: MutableList<Span>,
        isTransferredToCurrentUser: Boolean,
        transferToName: String,
        transferToId: Long
    ) {
        // Only a user other than the current one gets a span with the listener and id; the current
        // user's name gets a span with neither.
        if (!isTransferredToCurrentUser) {
            spans.add(
                Span(transferToName, listener, transferToId)
            )
        } else {
            spans.add(
                Span(transferToName, null, null)
            )
        }
    }

    private fun addTransferredByUserSpan(
        spans: MutableList<Span>,
        isTransferredByCurrentUser: Boolean,
        transferredByName: String
    ) {
        if (!isTransferredByCurrentUser) {
            spans.add(
                Span(transferredByName, listener, operatorId)
            )
        } else {
            spans.add(
                Span(transferredByName, null, null)
            )
        }
    }

    private fun getTransferToName(isTransferredToCurrentUser: Boolean): String? {
        return if (isTransferredToCurrentUser) {
            getString(R.string.chat_you)
        } else {
            info?.transferTo?.displayName
        }
    }

    private fun getTransferredByName(isTransferredByCurrentUser: Boolean): String? {
        return if (isTransferredByCurrentUser) {
            getString(R.string.chat_you)
        } else {
            info?.operationUser?.name
        }
    }
}
