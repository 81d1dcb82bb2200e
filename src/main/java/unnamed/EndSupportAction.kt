/*
 * Ends support for one conversation as a suspend block. It calls endSupport with the current
 * portal, the conversation id and the logged-in user id. Only when that succeeds does it build an
 * intent, add operation endsupport, and add the conversation id under cuid.
 */
package unnamed

class EndSupportAction(private val service: ConversationsJavaHelper, val conversationId: Long) : suspend (qv3) -> Unit {
    override suspend fun invoke(scope: qv3) {
        val result = service.conversationsRepository.endSupport(
            AppUtils.getCurrentPortal(),
            conversationId,
            AppUtils.getLoggedInUserId()
        )

        if (result.isSuccess) {
            val intent = UiUtilHelpers.createIntent(
                1,
                "SALESIQRECEIVER",
                "module",
                "113",
                "type"
            )
            intent.putExtra("operation", "endsupport")
            ViewUtils2.putLongExtra(intent, "cuid", conversationId, intent)
        }
    }
}
