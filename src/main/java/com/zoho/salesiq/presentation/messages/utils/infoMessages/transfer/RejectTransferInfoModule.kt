/*
 * Builds the info message shown after a transfer is rejected. It picks one of four strings by
 * whether the current user is the operation user and whether the message is marked autoReject. A
 * message is built only when a name is found and the operator id parses. Otherwise the result is
 * null.
 */
package com.zoho.salesiq.presentation.messages.utils.infoMessages.transfer

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.messages.entities.InfoMessageSpan
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.messages.utils.infoMessages.TransferInfo
import unnamed.InfoMessageClickListener

/**
 * This Module will handle module after Reject Transfer
 */
class RejectTransferInfoModule(infoMessage: TranscriptMessage.Message.InfoMessage, mItemClickListener: InfoMessageClickListener?) : TransferInfo(infoMessage, mItemClickListener) {
    /**
     * For example, another operator's automatic rejection picks
     * mes_transfer_status_auto_rejected_msg_two.
     */
    private fun getRejectMessage (isTransferredByCurrentOperator : Boolean, autoReject : Boolean) : String {
        if(isTransferredByCurrentOperator){
            return if (autoReject) getString(R.string.mes_transfer_status_auto_rejected_msg) else getString(R.string.mes_transfer_status_rejected_msg)
        } else {
            return if(autoReject) getString(R.string.mes_transfer_status_auto_rejected_msg_two) else getString(R.string.mes_transfer_status_rejected_msg_two)
        }

    }

    override fun getInfoMessageSpan(): InfoMessageSpan? {
        val span = mutableListOf<InfoMessageSpan.Span>()
        getUserName().let { userName ->
            if(userName.isNotEmpty() && operatorId != null) {
                addToSpan(span, isCurrentUser())

                // A null autoReject counts as false, which selects the manual rejection string.
                val rejectMessage = getRejectMessage(isCurrentUser(), info.autoReject==true)

                // Every variant is formatted with the %-marked name. String.format ignores
                // arguments beyond the placeholders the chosen string holds.
                val formatedString = String.format(rejectMessage, "%" + getUserName() + "%")
                return InfoMessageSpan(formatedString, span, context)
            }
        }

        return null
    }
}
