package unnamed

class SendFileLambda(
    private val chatState: MeetingClientImpl,
    private val request: Draft,
    private val attachments: List<*>,
    private val notify: Boolean,
    private val timeStamp: IceConnectionState,
) {
    suspend fun invoke() {
        val meeting = chatState
        val api = meeting.remoteApi
        val meetingId = meeting.meetingState.id!!

        val categoryId = Utf8Processor.getCategoryId(timeStamp)

        api.sendIceCandidates(meetingId, request, attachments, true, notify, categoryId)
    }
}
