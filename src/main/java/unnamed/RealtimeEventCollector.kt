/*
 * Dispatches each media-data value by its operation. Offer requests launch an SDP coroutine in the
 * session scope, and user-ID updates run an updater on the IO dispatcher. Timestamp updates push
 * server times to the matching remote renders, optionally refresh, store the stream-to-user map
 * and launch a state sync. Any other operation is ignored.
 */
package unnamed

/**
 * Collects real-time media data and reacts to offer requests, user ID updates and stream timestamp updates.
 */
class RealtimeEventCollector(
    val session: MeetingClientImpl,
    val webRtcHandler: IceConnectionState
) : FlowCollector<RTCPMeetingsMediaData> {

    override suspend fun emit(value: RTCPMeetingsMediaData) {
        when (value.mediaOperation) {
            MediaOperation.SEND_OFFER_REQUEST -> {
                CoroutineLauncher.launch(
                    session.scope,
                    Dispatchers.IO,
                    block = SendOfferSdpCoroutine(
                        webRtcHandler,
                        session,
                        value,
                        null
                    )
                )
            }

            MediaOperation.USERIDS_UPDATED -> {
                CoroutineLauncher.withContext(Dispatchers.IO, UserIdsUpdater(session, value, null))
            }

            MediaOperation.STREAM_TIMESTAMP_UPDATED -> {
                // A null timestamp map, or a stream with no remote render or video sink, is
                // skipped through the safe calls.
                value.streamIdTimestamp?.forEach { (streamId, timeStamp) ->
                    session.webRtcClient.rtcConnection?.remoteRenders?.get(streamId)?.videoSink?.setServerTimestamp(timeStamp)
                }
                if(value.userIds != null && value.streamIds != null){
                    CoroutineLauncher.withContext(Dispatchers.IO, RefreshSuspendLambda(session, value, null))
                }
                // A null mapping resets streamIdUserId to an empty map instead of keeping the
                // previous value, and this happens before the state sync is launched.
                session.meetingState.streamIdUserId = value.streamIdUserId?: hashMapOf()
                CoroutineLauncher.launch(session.scope, Dispatchers.IO, block = StateSyncCoroutine(session, value, null))
            }
            else -> {
            }
        }
    }
}
