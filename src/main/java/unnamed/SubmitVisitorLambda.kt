/*
 * Submits the draft for the client's current room through its remote API; throws
 * NullPointerException when roomId is null.
 */
package unnamed

class SubmitVisitorLambda(
    val source: MeetingClientImpl,
    val request: Draft,
    val options: ChatPayload
) {
    suspend fun run() {
        source.remoteApi.submit(
            source.meetingState.roomId!!,
            request,
            options.entries,
            true,
            options.enabled,
            Utf8Processor.getCategoryId(options.category)
        )
    }
}
