/*
 * Saves the current meeting state for chatId on the background dispatcher.
 */
package unnamed

suspend fun MeetingClientImpl.ValueSavingCoroutine(
    chatId: String
) {
    val repository = this.repository
    // A null meeting state throws here, before anything is dispatched.
    val state = meetingState.value!!
    CoroutineLauncher.withContext(BackgroundDispatcher.instance, ChatSaveAction(repository, state, chatId, null))
}
