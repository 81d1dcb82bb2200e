/*
 * Syncs a meeting's waiting room from a state update. Each waiting-room item is decoded into an
 * AclEntry, first unwrapping it if it is a JSON string. When the meeting capability is enabled,
 * entries with status 0 that are not admitted are marked YET_TO_JOIN_WAITING_ROOM on the
 * background dispatcher. The list is then saved as chat participants, and each entry's participant
 * is processed in turn.
 */
package unnamed

class WaitingRoomJoinSync(private val state: MeetingStateUpdate,private val handler: MeetingClientImpl) :
    suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {

        val waitingRoomEntries :  List<AclEntry>? =  state.waitingRoom?.let {
            it.content.map {
                // An entry may itself be a JSON-encoded string; otherwise its text is parsed as is.
                val entryString: String =  try {
                    JsonConfig.json.decodeFromString(TextSerializer.instance, it.toString())
                } catch (e: Exception) {
                    it.toString()
                }
                JsonConfig.json.decodeFromString(AclEntrySerializer.instance, entryString)
            }
        }
        val joiningParticipant = waitingRoomEntries?.filter {
            // The capability check runs for each entry; when it is disabled the list is empty, but
            // the status update below still runs with it.
            handler.meeting.capability?.isEnabled() == true && it.status == 0 && !it.isAdmitted
        }?.map { it.participantId }
        joiningParticipant?.let {
            CoroutineLauncher.withContext(
                CoroutineDispatchers.background,
                ParticipantStatusUpdate(handler.repository, it.toMutableList(), handler.meeting.id!!, ParticipantStatus.YET_TO_JOIN_WAITING_ROOM)
            )
        }

        // Runs even without a waiting room, saving an empty participant list.
        CoroutineLauncher.withContext(
            CoroutineDispatchers.background,
            ParticipantListSave(
                handler.repository,
                handler.meeting.id!!,
                waitingRoomEntries?.let { SideSheetHelper.toChatParticipants(it) }
                    ?: emptyList<ChatParticipant>(),)
        )
        waitingRoomEntries?.forEach {
                // Throws if any entry lacks a participantId, after the status update and list save
                // have already run.
                MeetingClientImpl.processParticipant(handler, it.participantId!!)
        }
    }
}
