/*
 * Builds the info message shown after a transfer is accepted. When the operation user has a name,
 * one span is added for that name and the text is the accepted string with the name wrapped in %
 * marks. When the current user accepted, the text is a call or chat variant that takes no name. An
 * empty name gives null, so no bubble is built.
 */
package com.zoho.salesiq.presentation.messages.utils.infoMessages.transfer

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.messages.entities.InfoMessageSpan
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.messages.utils.infoMessages.TransferInfo
import unnamed.InfoMessageClickListener

/*
This Module will handle Module after accepted Transfer
 */
class AcceptTransferInfoModule(infoMessage: TranscriptMessage.Message.InfoMessage, mItemClickListener: InfoMessageClickListener?) : TransferInfo(infoMessage, mItemClickListener) {
    private fun getFormatedMessage(currentUser: Boolean, userName: String?) : String {
        if(currentUser){
            return getString(if (isCall()) R.string.mes_transfer_status_accepted_call_two else R.string.mes_transfer_status_accepted_msg_two)
        } else {
            return String.format(
                getString(R.string.mes_transfer_status_accepted_msg),
                "%" + userName + "%"
            )
        }
    }

    override fun getInfoMessageSpan(): InfoMessageSpan? {
        val span = mutableListOf<InfoMessageSpan.Span>()

        getUserName().let {
            if (it.isNotEmpty()) {
                // No userName or operatorId is passed, so the span uses the base-class fallbacks
                // and shows the same name as the text.
                addToSpan(span, isCurrentUser = isCurrentUser())

                val formatedString = getFormatedMessage(isCurrentUser(), getUserName())

                return InfoMessageSpan(formatedString, span, context)
            }

        }
        return null
    }
}
