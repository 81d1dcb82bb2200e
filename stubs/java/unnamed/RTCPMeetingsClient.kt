// Stand-in for the meetings client library of the RTC platform (RTCPMeetingsClient and its
// implementation, result helpers, stream and meeting types). No file of the tree holds the client
// class (the pieces under unnamed/ - RtcpMeetingsApiImpl, MeetingsClient, MeetingController - sit on
// a MeetingClientImpl that is nowhere), and the meetings and media server it talks to is not served.
// This plain stand-in keeps the meeting state in process: MeetingsServerStandIn holds the rooms
// (members, ended, network, stream reconnecting) and plays the other side of a call; the client
// reads and changes them as the call module asks. Called members only. Where the client drives the
// tree's own RTCP audio code it does so too: initAudioManager on createAudioInput, the route applied
// by BluetoothAudioRouter on updateAudioRoute, the router released on closeMeetingSession.
package unnamed

import android.content.Context
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

interface RTCPMeetingsClientLogger

open class RTCPMeetingsClientException(message: String, val code: String? = null) : Exception(message)

class RTCPMeetingsException(message: String) : RTCPMeetingsClientException(message)

object ContextHolder {
    @JvmStatic
    var context: Context? = null
}

object AppContextHolder {
    @JvmStatic
    var context: Context? = null
}

enum class StreamType {
    AUDIO_UP_STREAM, AUDIO_DOWN_STREAM, VIDEO_UP_STREAM, VIDEO_DOWN_STREAM,
    SCREEN_SHARE_UP_STREAM, SCREEN_SHARE_DOWN_STREAM, DATA_CHANNEL
}

enum class StreamState { INACTIVE, ACTIVE, RECONNECTING }

/** Whether this side starts the meeting or joins one the other side started. */
enum class MeetingAction { START, JOIN }

/** State of a meeting on the server. */
enum class MeetingStatus { ACTIVE, NOT_STARTED, ENDED }

enum class ViewType { USER, SCREEN_SHARE }

enum class MemberType { ACTIVE, SILENT }

enum class Role2 { NONE }

class OutputAudioDisabled {
    override fun toString(): String = "OutputAudioDisabled"
}

class RTCPResultFactory private constructor() {
    fun <T> build(data: T): RTCPResult<T> = RTCPResult(data, null)

    companion object {
        private val factory = RTCPResultFactory()
        @JvmStatic
        fun instance(): RTCPResultFactory = factory
    }
}

fun <T> Result<T>.toRTCPResult(): RTCPResult<T> = fold(
    onSuccess = { RTCPResult(it, null) },
    onFailure = { e ->
        RTCPResult<T>(null, RTCPMeetingsClientResult.Error((e as? RTCPMeetingsClientException)?.code, e.message))
    }
)

fun <T> RTCPResult<out RTCPResult<out T>>.flattenResult(): RTCPResult<T> =
    if (isSuccess) RTCPResult(data!!.data, data!!.error) else RTCPResult(null, error)

inline fun <T> RTCPResult<T>.onSuccess(action: (T) -> Unit): RTCPResult<T> {
    if (isSuccess) action(data)
    return this
}

inline fun <T> RTCPResult<T>.onFailure(action: (Any?) -> Unit): RTCPResult<T> {
    if (!isSuccess) action(error)
    return this
}

private fun <T> failure(error: RTCPMeetingsClientResult.Error): RTCPResult<T> = RTCPResult(null, error)

private val notInitialised = RTCPMeetingsClientResult.Error(
    null, "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
)

/** One meeting on the stand-in server. */
class MeetingRoom(val callKey: String) {
    val members = MutableStateFlow<List<RtcpMeetingMember>>(emptyList())
    val status = MutableStateFlow(MeetingStatus.NOT_STARTED)
    /** Null while the meeting runs; the reason once it has ended. */
    val endedReason = MutableStateFlow<String?>(null)
    val audioEnabled = MutableStateFlow<Map<String, Boolean>>(emptyMap())
}

/**
 * The meetings server's part: rooms by call key, the network as the client sees it, streams that
 * reconnect, and requests it refuses. Tests and the host's other side act through these calls.
 */
object MeetingsServerStandIn {
    val rooms = mutableMapOf<String, MeetingRoom>()
    val networkAvailable = MutableStateFlow(true)
    val reconnecting = mutableMapOf<StreamType, MutableStateFlow<StreamState>>()
    /** Requests (by client call name) the server refuses with the given error. */
    val refused = mutableMapOf<String, RTCPMeetingsClientResult.Error>()

    fun room(callKey: String): MeetingRoom = rooms.getOrPut(callKey) { MeetingRoom(callKey) }

    fun streamState(type: StreamType): MutableStateFlow<StreamState> =
        reconnecting.getOrPut(type) { MutableStateFlow(StreamState.ACTIVE) }

    /** The other side starts the meeting (an incoming call) or joins it (an outgoing call). */
    fun memberJoins(callKey: String, rtcpUserId: String, name: String?) {
        val room = room(callKey)
        if (room.status.value == MeetingStatus.NOT_STARTED) room.status.value = MeetingStatus.ACTIVE
        room.members.value = room.members.value.filter { it.rtcpUserId != rtcpUserId } +
            RtcpMeetingMember(rtcpUserId, name, memberType = MemberType.ACTIVE)
    }

    fun memberLeaves(callKey: String, rtcpUserId: String) {
        val room = room(callKey)
        room.members.value = room.members.value.filter { it.rtcpUserId != rtcpUserId }
    }

    fun endMeeting(callKey: String, reason: String) {
        val room = room(callKey)
        room.status.value = MeetingStatus.ENDED
        room.endedReason.value = reason
    }

    fun refuse(call: String, code: String, message: String) {
        refused[call] = RTCPMeetingsClientResult.Error(code, message)
    }

    fun reset() {
        rooms.clear(); reconnecting.clear(); refused.clear(); networkAvailable.value = true
    }

    internal fun check(call: String): RTCPMeetingsClientResult.Error? = refused.remove(call)
}

abstract class RTCPMeetingsClient {
    abstract suspend fun initMeetingSession(
        clientOtp: String?, callKey: String?, rtcpUserId: String?, authorization: String?,
        rtcpMeetingsRemoteConfigs: RTCPMeetingsRemoteConfigs?
    ): RTCPResult<String>
    abstract suspend fun startMeeting(meetingTitle: String?, userDisplayName: String?): RTCPResult<Unit>
    abstract suspend fun joinMeeting(): RTCPResult<Unit>
    abstract suspend fun createAudioInput(shouldInitAudioManager: Boolean, forceInitAudioManager: Boolean): RTCPResult<Unit>
    abstract suspend fun updateAudioStatus(enableAudio: Boolean): RTCPResult<Unit>
    abstract suspend fun endMeeting(assignPrimaryAdminId: String?): RTCPResult<Unit>
    abstract suspend fun closeMeetingSession(): RTCPResult<Unit>
    abstract suspend fun getMeetingState(): RTCPResult<MeetingStatus>
    abstract suspend fun isReconnecting(streamType: StreamType): RTCPResult<Flow<StreamState>>
    abstract suspend fun getCurrentMember(): RTCPResult<RtcpMeetingMember?>
    abstract suspend fun updateAudioRoute(route: AudioRoute): RTCPResult<Unit>

    companion object {
        private var client: RTCPMeetingsClient? = null
        var logger: RTCPMeetingsClientLogger? = null
            private set

        @JvmStatic
        fun instance(): RTCPMeetingsClient = client ?: RTCPMeetingsClientImpl().also { client = it }

        @JvmStatic
        fun setRTCPMeetingsClientLogger(logger: RTCPMeetingsClientLogger?) {
            this.logger = logger
        }
    }
}

class AudioController {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val outputAudioEnabled = MutableStateFlow(true)
    var route: AudioRoute? = null

    fun setOutputAudioEnabled(enabled: Boolean) {
        outputAudioEnabled.value = enabled
    }
}

/** What the client knows of its meeting; each value follows the server's room. */
class MeetingState(internal val room: MeetingRoom, internal val userId: String) {
    internal val loading = MutableStateFlow(true)
    val isLoading: Flow<Boolean> get() = loading
    /** Set once this member has left a meeting that goes on under another admin. */
    internal val left = MutableStateFlow<String?>(null)
    val isMeetingEnded: Flow<String?> get() = room.endedReason.combine(left) { ended, left -> ended ?: left }
    val isNetworkAvailable: Flow<Boolean> get() = MeetingsServerStandIn.networkAvailable
    val memberCount: Flow<Int?> get() = room.members.map { it.size }
}

class MeetingSession(val meetingState: MeetingState) {
    val audioController = AudioController()
    var audioInputCreated = false
    var joined = false
}

/** The client object that a member list is read through. */
class RtcpClient internal constructor(internal val session: MeetingSession)

/** Builds the live member list of the meeting, grouped by member type. */
class MembersFlowBlock(
    internal val client: RtcpClient, internal val searchText: String, internal val role: Role2?,
    internal val includeSelf: Boolean
) {
    internal fun flow(): Flow<Map<MemberType, List<RtcpMeetingMember>>> =
        client.session.meetingState.room.members.map { list ->
            list.filter { searchText.isEmpty() || it.name.orEmpty().contains(searchText, true) }
                .groupBy { it.memberType }
        }
}

class MembersFlow(private val block: MembersFlowBlock) : Flow<Map<MemberType, List<RtcpMeetingMember>>> {
    override suspend fun collect(collector: FlowCollector<Map<MemberType, List<RtcpMeetingMember>>>) =
        block.flow().collect(collector)
}

class RTCPMeetingsClientImpl : RTCPMeetingsClient() {
    var meetingSession: MeetingSession? = null
        private set
    val rtcpClient: RtcpClient? get() = meetingSession?.let { RtcpClient(it) }
    private var displayName: String? = null

    private fun <T> session(call: String, block: (MeetingSession) -> RTCPResult<T>): RTCPResult<T> {
        val session = meetingSession ?: return failure(notInitialised)
        MeetingsServerStandIn.check(call)?.let { return failure(it) }
        return block(session)
    }

    override suspend fun initMeetingSession(
        clientOtp: String?, callKey: String?, rtcpUserId: String?, authorization: String?,
        rtcpMeetingsRemoteConfigs: RTCPMeetingsRemoteConfigs?
    ): RTCPResult<String> {
        MeetingsServerStandIn.check("initMeetingSession")?.let { return failure(it) }
        if (callKey.isNullOrEmpty() || rtcpUserId.isNullOrEmpty()) {
            return failure(RTCPMeetingsClientResult.Error("invalid_request", "call key and user id are needed"))
        }
        val room = MeetingsServerStandIn.room(callKey)
        meetingSession = MeetingSession(MeetingState(room, rtcpUserId))
        return RTCPResult(callKey, null)
    }

    override suspend fun startMeeting(meetingTitle: String?, userDisplayName: String?): RTCPResult<Unit> =
        session("startMeeting") { s ->
            displayName = userDisplayName
            s.meetingState.room.status.value = MeetingStatus.ACTIVE
            enter(s)
            RTCPResult(Unit, null)
        }

    override suspend fun joinMeeting(): RTCPResult<Unit> = session("joinMeeting") { s ->
        if (s.meetingState.room.status.value != MeetingStatus.ACTIVE) {
            return@session failure(RTCPMeetingsClientResult.Error("meeting_not_active", "meeting is not active"))
        }
        enter(s)
        RTCPResult(Unit, null)
    }

    private fun enter(s: MeetingSession) {
        val room = s.meetingState.room
        s.joined = true
        room.members.value = room.members.value.filter { it.rtcpUserId != s.meetingState.userId } +
            RtcpMeetingMember(s.meetingState.userId, displayName, memberType = MemberType.ACTIVE)
        s.meetingState.loading.value = false
    }

    override suspend fun createAudioInput(shouldInitAudioManager: Boolean, forceInitAudioManager: Boolean): RTCPResult<Unit> =
        session("createAudioInput") { s ->
            // The client's own audio manager (BluetoothAudioRouter) is set up with the input.
            if (shouldInitAudioManager) {
                val audio = initAudioManager(null)
                if (!audio.isSuccess) return@session RTCPResult<Unit>(null, audio.error)
            }
            s.audioInputCreated = true
            RTCPResult(Unit, null)
        }

    override suspend fun updateAudioStatus(enableAudio: Boolean): RTCPResult<Unit> = session("updateAudioStatus") { s ->
        val room = s.meetingState.room
        room.audioEnabled.value = room.audioEnabled.value + (s.meetingState.userId to enableAudio)
        RTCPResult(Unit, null)
    }

    override suspend fun endMeeting(assignPrimaryAdminId: String?): RTCPResult<Unit> = session("endMeeting") { s ->
        val room = s.meetingState.room
        room.members.value = room.members.value.filter { it.rtcpUserId != s.meetingState.userId }
        if (assignPrimaryAdminId == null) {
            room.status.value = MeetingStatus.ENDED
            room.endedReason.value = "ended"
        } else {
            s.meetingState.left.value = "left"
        }
        RTCPResult(Unit, null)
    }

    override suspend fun closeMeetingSession(): RTCPResult<Unit> {
        val s = meetingSession ?: return failure(notInitialised)
        val room = s.meetingState.room
        room.members.value = room.members.value.filter { it.rtcpUserId != s.meetingState.userId }
        s.audioController.scope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
        BluetoothAudioRouter.instance?.release()
        meetingSession = null
        return RTCPResult(Unit, null)
    }

    override suspend fun getMeetingState(): RTCPResult<MeetingStatus> =
        session("getMeetingState") { s -> RTCPResult(s.meetingState.room.status.value, null) }

    override suspend fun isReconnecting(streamType: StreamType): RTCPResult<Flow<StreamState>> =
        session("isReconnecting") { RTCPResult(MeetingsServerStandIn.streamState(streamType), null) }

    override suspend fun getCurrentMember(): RTCPResult<RtcpMeetingMember?> = session("getCurrentMember") { s ->
        RTCPResult(s.meetingState.room.members.value.firstOrNull { it.rtcpUserId == s.meetingState.userId }, null)
    }

    override suspend fun updateAudioRoute(route: AudioRoute): RTCPResult<Unit> = session("updateAudioRoute") { s ->
        s.audioController.route = route
        BluetoothAudioRouter.instance?.applyRoute(route, true)
        RTCPResult(Unit, null)
    }
}
