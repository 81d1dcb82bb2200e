/*
 * Builds the info message for a transfer and names both who made it and who received it. The
 * target comes from transferDetails, or from transferTo when that is null. Its id is the numeric
 * id, then lsuid converted to a Long, then 0. The operation user's span is added when a name and
 * operator id are known. The target's span follows when the type is not department and the target
 * has a name and a numeric id. The text comes from one of four strings, chosen by who made the
 * transfer and whether it is a call.
 */
package com.zoho.salesiq.presentation.messages.utils.infoMessages.transfer

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.messages.entities.InfoMessageSpan
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.messages.utils.infoMessages.TransferInfo
import unnamed.InfoMessageClickListener

class TransferInfoMessageModule(infoMessage: TranscriptMessage.Message.InfoMessage, mItemClickListener: InfoMessageClickListener?) : TransferInfo(infoMessage, mItemClickListener) {
    /**
     * Order of preference is the you string for the current user, then transferName, then name,
     * then displayName. The result is null when all are missing.
     */
    private fun getTransferToName(currentUser: Boolean, transferToDetails : TranscriptMessage.Message.InfoMessage.TransferDetails?) : String? {
        if (currentUser){
            return getString(R.string.mes_infopanel_you)
        }

        transferToDetails?.transferName?.let {
            return it
        }

        transferToDetails?.name?.let {
            return it
        }

        return transferToDetails?.displayName
    }
    override fun getInfoMessageSpan(): InfoMessageSpan? {
        val transferToDetails = info.transferDetails ?:info.transferTo

        val id = transferToDetails?.id ?: (transferToDetails?.lsuid?.toLong() ?: 0)
        // With neither an id nor an lsuid, id is 0, and that 0 is what gets compared with the
        // logged-in user id.
        val isTransferToCurrentUser = isCurrentUser(id)
        var transferToName = getTransferToName(isTransferToCurrentUser, transferToDetails)
        val span =  mutableListOf<InfoMessageSpan.Span>()

        getUserName().let {
            if(it.isNotEmpty() && operatorId != null) {
                addToSpan(span, isCurrentUser())
            }
        }

        info.type.let{
            // Department targets, and targets known only by lsuid, keep the plain name in the text
            // with no span. Any other named target gets a span and a %-marked name, like the
            // operation user's.
            if(it != "department" && !transferToName.isNullOrEmpty() && transferToDetails?.id != null) {
                // The span gets the plain name, the message text the %-marked one
                val markedName = "%" + transferToName + "%"
                addToSpan(span, isCurrentUser = isTransferToCurrentUser, userName = transferToName, operatorId = id)
                transferToName = markedName
            }
        }

        val infoText = getMessage(isCurrentUser(),isCall())

        // The first argument is the operation user's %-marked name, and the second is the target
        // name, marked or plain as decided above.
        val formatedString = String.format(getString(infoText), "%" + getUserName() + "%",transferToName)

        return InfoMessageSpan(formatedString, span, context)
    }

    /**
     * For example, the current user transferring a call picks mes_transfer_rejected_msg_call.
     */
    private fun getMessage (isTransferredByCurrentOperator: Boolean, isCall: Boolean = false) : Int{
        if(isTransferredByCurrentOperator){
            return if (isCall) R.string.mes_transfer_rejected_msg_call else R.string.mes_transfer_rejected_msg
        } else {
            return if (isCall) R.string.mes_transfer_accepted_msg else R.string.mes_transfer_accepted_msg2
        }
    }
}
