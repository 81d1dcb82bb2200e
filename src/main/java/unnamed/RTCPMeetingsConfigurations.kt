/*
 * Holds a meeting participant's identity and access settings and answers permission questions from
 * the current conference ACL. The ACL lives in a one-slot replaying shared flow that is seeded
 * with cACL at construction. Each check reads that replay cache, so a new emission replaces the
 * value the checks see. A separate config is copied from an input object, and an optional time
 * offset shifts the current clock.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

data class RTCPMeetingsConfigurations(

    val userId:String,
    val username:String?,
    val cACL:Int?,
    val uACLName:String?,
    val uACLValue:Int?,
    val userSkipWaitingRoom:Boolean,
    val recordingEnabled:Boolean
) {
    var config: MeetingConfig? = null

    /**
     * A replay of 1 with DROP_OLDEST means tryEmit never fails, and only the latest ACL, which may
     * be null, is kept.
     */
    val events = MutableSharedFlow<Int?>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val aclFlow = events.asSharedFlow()
    private val uAclNameFlow = MutableStateFlow(uACLName)
    private val uAclValueFlow = MutableStateFlow(uACLValue)
    val uAclValueHolder = uAclValueFlow.asStateFlow()

    init {
        // The init block runs after the property initializers above it, so events already exists
        // here. The seed makes the checks work before any later emission.
        events.tryEmit(cACL)
    }

    var configState:ConfigState? = null

    fun canUnmuteVideo(): Boolean {
        // Unmuting is allowed unless the ACL restricts it and the user's ACL value is not
        // excluded.
        return !(ConferenceOption.isRestrictUnMuteVideo(aclFlow.replayCache.firstOrNull()) && !JoinApprovalPolicy.isExcludeConferenceACL(uAclValueHolder.value))
    }

    fun isRestrictVideo(): Boolean {
        // With an empty replay cache the check receives null.
        return ConferenceOption.isRestrictVideo(aclFlow.replayCache.firstOrNull())
    }

    fun isWaitingRoomEnabled(): Boolean {
        return ConferenceOption.isEnableWaitingRoom(aclFlow.replayCache.firstOrNull())
    }

    fun currentUserId(): String{
        return userId
    }

    /**
     * A null input sets config to null.
     */
    fun setConfig(meetingConfig: MeetingConfigInput?) {
        // copies every value of the input, in declaration order
        config = meetingConfig?.let{
            MeetingConfig(
                it.component1(), it.component2(), it.component3(), it.component4(),
                it.component5(), it.component6(), it.component7(), it.component8(),
                it.component9(), it.component10(), it.component11(), it.component12(),
                it.component13(), it.component14(), it.component15(), it.component16(),
                it.component17(), it.component18(), it.component19(), it.component20(),
                it.component21(), it.component22(), it.component23(), it.component24(),
                it.component25(), it.component26(), it.component27(), it.component28(),
                it.component29(), it.component30(), it.component31(), it.component32(),
                it.component33(), it.component34(), it.component35(), it.component36(),
                it.component37(), it.component38(), it.component39(), it.component40(),
                it.component41(), it.component42(), it.component43(), it.component44(),
                it.component45(), it.component46(), it.component47(), it.component48(),
                it.component49(), it.component50(), it.component51(), it.component52(),
                it.component53(), it.component54(), it.component55(), it.component56(),
                it.component57(), it.component58(), it.component59(), it.component60(),
                it.component61(), it.component62(), it.component63(), it.component64()
            )
        }
    }

    fun currentTimeWithOffset(): Long{
        // Read once into a local so the null check and the addition use the same value; an offset
        // of 1500 gives a time 1.5 seconds ahead of the system clock.
        val sTimeOffset:Long? = timeOffset
        return if (sTimeOffset != null) {
            System.currentTimeMillis() + sTimeOffset
        }else {
            System.currentTimeMillis()
        }
    }

    fun isSingleVideoConference(): Boolean {
        return ConferenceOption.isSingleVideoConference(aclFlow.replayCache.firstOrNull())
    }

    /**
     * Stays null until it is set, and while it is null no offset is applied.
     */
    var timeOffset : Long? = null
}
