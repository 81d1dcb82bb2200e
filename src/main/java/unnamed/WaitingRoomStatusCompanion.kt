/*
 * Converts a raw string into a MeetingPermission by matching it against the value of six constants
 * in turn. A string that matches none of them yields NONE. The public marker constructor delegates
 * to the private one.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class WaitingRoomStatusCompanion private constructor() {

    constructor(marker: DefaultConstructorMarker?) : this()

    fun actualValueOf (value: String): MeetingPermission {
        return when (value) {
            MeetingPermission.YET_TO_JOIN_WAITING_ROOM.value -> MeetingPermission.YET_TO_JOIN_WAITING_ROOM
            MeetingPermission.WAITING_ROOM.value -> MeetingPermission.WAITING_ROOM
            MeetingPermission.REJECTED_WAITING_ROOM.value -> MeetingPermission.REJECTED_WAITING_ROOM
            MeetingPermission.APPROVED_WAITING_ROOM.value -> MeetingPermission.APPROVED_WAITING_ROOM
            MeetingPermission.SPEAK.value -> MeetingPermission.SPEAK
            MeetingPermission.SCREEN_SHARE.value -> MeetingPermission.SCREEN_SHARE
            else -> MeetingPermission.NONE
        }
    }
}
