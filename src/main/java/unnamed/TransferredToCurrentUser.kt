package unnamed

import com.zoho.salesiq.domain.conversations.entities.Conversation

/**
 * True only when transferDetails exist and the logged-in user is not already the attender. The
 * user must be the transfer target either directly by lsuid or through membership of the target
 * department.
 */
fun isTransferredToCurrentUser(conversation: Conversation): Boolean {
        val transferDetails = conversation.transferDetails
        if (transferDetails != null) {
            val loggedInUserId = AppUtils.getLoggedInUserId()
            val transferredToDepartment = transferDetails.transferType.equals("DEPARTMENT", ignoreCase = true)
                            && AppUtils.isOperatorInDepartment(loggedInUserId, transferDetails.departmentId)
                            && conversation.attender?.id != loggedInUserId
            val transferredToUser = transferDetails.lsuid == loggedInUserId && conversation.attender?.id != loggedInUserId
            if (transferredToDepartment || transferredToUser) {
                return true
            }
        }
        return false
}
