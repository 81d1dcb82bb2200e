/*
 * When invoked, calls operatorRepository.fetchConversations with the current portal, then the
 * conversation id, then the operator id.
 */
package unnamed

private class OperatorAssignmentJob(
    private val conversationsHelper: ConversationsHelper,
    private val conversationId: Long,
    private val operatorId: Long
) {
    suspend operator fun invoke() {
        conversationsHelper.operatorRepository.fetchConversations(
            AppUtils.getCurrentPortal(),
            conversationId,
            operatorId
        )
    }
}
