/*
 * Decodes single conference options from a packed Int bitmask, giving one Boolean per option. Each
 * check shifts the mask right by the option's ConferenceOption ordinal and keeps the lowest bit.
 * Bit positions therefore follow that enum's declaration order, so reordering the enum changes
 * every answer. A null mask always reads as false.
 */
package unnamed

object ConferenceFlags {
    fun isEnableWaitingRoom(flags: Int?): Boolean {
        // Example: flags = 5 (binary 101) with an ordinal of 2 gives 5 shr 2 = 1, and 1 and 1 = 1,
        // so true; an ordinal of 1 gives 2 and 1 = 0, so false.
        val valueEnableWaitingRoom = flags?.shr(ConferenceOption.ENABLE_WAITING_ROOM.ordinal)?.and(1)
        // The null test covers a null flags argument, where both safe calls yield null.
        return valueEnableWaitingRoom != null && valueEnableWaitingRoom == 1
    }

    fun isSingleVideoConference(flags: Int?): Boolean {
        val valueSingleVideoConference =
            flags?.shr(ConferenceOption.SINGLE_VIDEO_CONFERENCE.ordinal)?.and(1)
        return valueSingleVideoConference != null && valueSingleVideoConference == 1
    }

    fun isRestrictVideo(flags: Int?): Boolean {
        val valueRestrictVideo = flags?.shr(ConferenceOption.RESTRICT_VIDEO.ordinal)?.and(1)
        return valueRestrictVideo != null && valueRestrictVideo == 1
    }

    fun isRestrictUnMuteVideo(flags: Int?): Boolean {
        val valueUnMuteVideo = flags?.shr(ConferenceOption.RESTRICT_UN_MUTE_VIDEO.ordinal)?.and(1)
        return valueUnMuteVideo != null && valueUnMuteVideo == 1
    }

    fun isRestrictScreenShare(flags: Int?): Boolean {
        val valueRestrictScreenShare =
            flags?.shr(ConferenceOption.RESTRICT_SCREEN_SHARE.ordinal)?.and(1)
        return valueRestrictScreenShare != null && valueRestrictScreenShare == 1
    }

    fun isDisallowScreenShare(flags: Int?): Boolean {
        val valueDisallowScreenShare =
            flags?.shr(ConferenceOption.DISALLOW_SCREEN_SHARE.ordinal)?.and(1)
        return valueDisallowScreenShare != null && valueDisallowScreenShare == 1
    }

    fun isRestrictUnMuteAudio(flags: Int?): Boolean {
        val valueRestrictUnmuteAudio =
            flags?.shr(ConferenceOption.RESTRICT_UN_MUTE_AUDIO.ordinal)?.and(1)
        return valueRestrictUnmuteAudio != null && valueRestrictUnmuteAudio == 1
    }

    fun isMuteAllParticipants(flags: Int?): Boolean {
        // This is the same single-bit test as the checks above; other set bits in flags never
        // affect the result.
        val value = flags?.shr(ConferenceOption.MUTE_ALL_PARTICIPANTS.ordinal)?.and(1)
        return value != null && value == 1
    }

    fun isRestrictAssignCoHost(flags: Int?): Boolean {
        // Only the bit at this option's ordinal is read.
        val value = flags?.shr(ConferenceOption.RESTRICT_ASSIGN_CO_HOST.ordinal)?.and(1)
        return value != null && value == 1
    }
}
