/*
 * Builds a suspend lambda that reports the given failure to completion when it is non-null.
 */
package unnamed

internal fun chatListResumeWithFailure(
    completion: ChatListCallback?,
    failure: ChatListErrorMG
): suspend () -> Unit = {
    completion?.onResult(ChatListResponseMG.failure(failure))
}
