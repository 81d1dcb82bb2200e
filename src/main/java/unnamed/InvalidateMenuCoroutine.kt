/*
 * Refreshes one conversation's chat status for the current portal. Only when that refresh succeeds
 * does it broadcast an intent asking for the options menu to be invalidated, with the conversation
 * id attached as "cuid".
 */
package unnamed

class InvalidateMenuCoroutine(private val helper: ConversationsJavaHelper, private val conversationId: Long) : suspend (qv3) -> Unit {

    override suspend fun invoke(scope: qv3) {
        val result = helper.chatStatus.refreshStatus(
            AppUtils.getCurrentPortal(),
            conversationId
        )
        if (result.isSuccess) {
            // Asks the receiver to rebuild the options menu of this conversation
            with(UiUtilHelpers.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113", "type")) {
                putExtra("operation", "invalidateoptionsmenu")
                putExtraAndBroadcast("cuid", conversationId, this)
            }
        }
    }
}
