/*
 * Hands ThemeUtils.execute the client's meetingDao and a SendMessageAction built from the client,
 * flag, text and recipients.
 */
package unnamed

private fun sendMessageCoroutine(
    owner: MeetingsClient,
    enabled: Boolean,
    str: String,
    recipients: List<Any?>
) {
    ThemeUtils.execute(
        owner.meetingDao,
        SendMessageAction(
            owner,
            enabled,
            str,
            recipients
        )
    )
}
