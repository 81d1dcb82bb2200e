package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend lambda that writes the conference's participant data into the local store.
 *
 * This function:
 * 1. Gets the senders map from ConferenceInfo
 * 2. Builds the content list for storage
 * 3. Updates the stored state of each participant (audio, video, selection, hand raise)
 * 4. Passes the full participant id list to the repository
 *
 * @param client The MeetingClientImpl whose repository and session are used
 * @param conference The ConferenceInfo containing participant data
 */
internal class UserDataSyncLambda(
    private val client: MeetingClientImpl,
    private val conference: ConferenceInfo
) {
    /**
     * Returns without writing anything when the conference has no senders map. The participant
     * list is written first and the id list last, with the per-participant updates in between.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Get senders map - required for sync
        val sendersMap = conference.senders ?: return

        // Get repository
        val repository = client.repository

        // Get current user info
        val session = client.session
        // Throws NullPointerException if the session has no account id or the device id is null,
        // before any write happens.
        val userAccountId = session.accountId!!
        val currentDeviceId = session.device.id.value!! as String
        val selectedRole = conference.roleSelection?.userIds
        val roomId = conference.roomIds
        // Check if current user is moderator
        val commandSender = session.commandSender
        val isModerator = commandSender?.isModerator() == true

        // Build content items for storage
        val contentList = ChatConfig2.buildContents(
            sendersMap,
            currentDeviceId,
            selectedRole,
            roomId,
            isModerator
        )

        // Update participant metadata
        val timeRanges = sendersMap.mapValues { Pair(it.value.startedAt, it.value.endedAt) }
        // The participant list, with each sender's start and end times, is written before the
        // per-participant updates below.
        withContext(Dispatchers.IO, ParticipantsUpdate(repository, contentList, userAccountId, timeRanges, null))

        // Update the stored state of each participant
        for ((userId, sender) in sendersMap) {
            val audio = sender.audio
            if (audio != null) {
                withContext(
                    Dispatchers.IO,
                    AudioEnabledUpdate(client.repository, audio.enabled, client.session.accountId!!, userId, null)
                )
                // The store takes the "unmuted" flag, so the sender's muted value is negated here.
                withContext(
                    Dispatchers.IO,
                    AudioUnmutedUpdate(client.repository, !audio.muted, client.session.accountId!!, userId, null)
                )
            }

            val video = sender.video
            if (video != null) {
                withContext(
                    Dispatchers.IO,
                    VideoUnmutedUpdate(client.repository, !video.muted, client.session.accountId!!, userId, null)
                )
            }

            // When the conference has no role selection, no participant is marked as selected.
            if (conference.roleSelection?.userIds?.contains(userId) == true) {
                withContext(
                    Dispatchers.IO,
                    SelectedUserUpdate(client.repository, client.session.accountId!!, userId, null)
                )
            }

            // Read the stored state flow of this participant; failures are kept in the outcome
            val stateRepository = client.repository
            val accountId = client.session.accountId!!
            // runCatching turns a failure while building the query into an outcome. That
            // participant then gets no state update and no refresh, and the loop goes on to the
            // next one.
            val stateOutcome = Outcomes.fromResult(runCatching {
                val query = rp7.O(UserStateQuery(stateRepository.dataSource, accountId, userId, UserStateMapper))
                MappedFlow(rp7.A(query, Dispatchers.IO), 2)
            })
            if (stateOutcome.isSuccess()) {
                if (wni.v(stateOutcome.get())) {
                    withContext(
                        Dispatchers.IO,
                        UserStateUpdate(client.repository, false, client.session.accountId!!, userId, null)
                    )
                }
                MeetingClientImpl.refreshParticipant(client, userId)
            }

            // Only an explicit true is written. A false or null hand state writes nothing here.
            if (sender.handRaised == true) {
                withContext(
                    Dispatchers.IO,
                    HandRaisedUpdate(client.repository, client.session.accountId!!, userId, null)
                )
            }
        }

        // Pass the full participant id list to the repository
        val connectionIds = sendersMap.keys.toList()
        // Runs after every participant's updates. The ids are the senders map keys, in the map's
        // iteration order.
        withContext(
            Dispatchers.IO,
            ParticipantsSync(client.repository, client.session.accountId!!, connectionIds, null)
        )
    }
}
