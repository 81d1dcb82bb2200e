/*
 * Answers, for a nullable integer of permission flags, whether one JoinApprovalPolicy permission
 * is granted. Each method shifts the flags right by its enum entry's ordinal and keeps only the
 * lowest bit. The methods share no state and can be called in any order. A null flags value makes
 * every check return false. Reordering or inserting entries in JoinApprovalPolicy changes which
 * bit each method reads.
 */
package unnamed

// Each permission is a single bit of the flags value, at the position of its enum ordinal.
class ActionPermissionChecks {
    fun isSendEmotionsActionAllowed(number: Int?): Boolean {
        // Example: with number = 6 (binary 110) and an ordinal of 2, 6 shr 2 is 1 and 1 and 1 is
        // 1, so the check passes; with an ordinal of 0 it yields 0 and fails.
        val setting = number?.let { (it shr JoinApprovalPolicy.SEND_EMOTIONS.ordinal).and(1) }
        // setting is null only when number is null, and otherwise it is 0 or 1, so the null test
        // only covers the null-input case.
        return setting != null && setting == 1
    }

    fun isViewEmotionsActionAllowed(number: Int?): Boolean {
        // Other set bits never affect the result, because and(1) drops everything except the
        // shifted bit.
        val setting = number?.let { (it shr JoinApprovalPolicy.VIEW_EMOTIONS.ordinal).and(1) }
        return setting != null && setting == 1
    }

    fun isRecordingActionAllowed(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.RECORDING.ordinal).and(1) }
        return setting != null && setting == 1
    }

    fun isOverrideRestrictScreenShare(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.OVERRIDE_RESTRICT_SHARE.ordinal).and(1) }
        return setting != null && setting == 1
    }

    fun isSpotlightActionAllowed(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.SPOTLIGHT.ordinal).and(1) }
        return setting != null && setting == 1
    }

    fun isGlobalPinActionAllowed(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.GLOBAL_PIN.ordinal).and(1) }
        return setting != null && setting == 1
    }

    /**
     * Reads the JOIN_APPROVED bit, so a zero or null flags value means not approved.
     */
    fun isJoinActionApproved(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.JOIN_APPROVED.ordinal).and(1) }
        return setting != null && setting == 1
    }

    fun isRingActionAllowed(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.RING.ordinal).and(1) }
        return setting != null && setting == 1
    }

    /**
     * RING and RING_ALL are separate bits, so granting one says nothing about the other.
     */
    fun isRingAllActionAllowed(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.RING_ALL.ordinal).and(1) }
        return setting != null && setting == 1
    }

    fun isSkipWaitingRoomActionAllowed(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.SKIP_WAITING_ROOM.ordinal).and(1) }
        return setting != null && setting == 1
    }

    fun isSwitchMemberModeActionAllowed(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.SWITCH_MEMBER_MODE.ordinal).and(1) }
        return setting != null && setting == 1
    }

    fun isApproveRejectSpeakerActionAllowed(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.APPROVE_REJECT_SPEAKER.ordinal).and(1) }
        return setting != null && setting == 1
    }

    fun isApproveRejectJoinRequestActionAllowed(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.APPROVE_REJECT_JOIN_REQUEST.ordinal).and(1) }
        return setting != null && setting == 1
    }

    fun isApproveRejectScreenShareRequestActionAllowed(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.APPROVE_REJECT_SHARE_REQUEST.ordinal).and(1) }
        return setting != null && setting == 1
    }

    fun isScreenShareActionAllowed(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.SCREEN_SHARE.ordinal).and(1) }
        return setting != null && setting == 1
    }

    fun isEndScreenShareActionAllowed(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.END_PARTICIPANT_SCREEN_SHARE.ordinal).and(1) }
        return setting != null && setting == 1
    }

    fun isMuteUnMuteAllActionAllowed(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.MUTE_UN_MUTE_ALL.ordinal).and(1) }
        return setting != null && setting == 1
    }

    fun isEndActionAllowed(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.END.ordinal).and(1) }
        return setting != null && setting == 1
    }

    fun isStartActionAllowed(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.START.ordinal).and(1) }
        return setting != null && setting == 1
    }

    /**
     * True only when the SILENT_PARTICIPANT bit is set; null flags means not silent.
     */
    fun isSilentMember(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.SILENT_PARTICIPANT.ordinal).and(1) }
        return setting != null && setting == 1
    }

    /**
     * Reads the EXCLUDE_CONFERENCE_ACL bit with the same shift-and-mask as the action checks.
     */
    fun isExcludeConferenceACL(number: Int?): Boolean {
        val setting = number?.let { (it shr JoinApprovalPolicy.EXCLUDE_CONFERENCE_ACL.ordinal).and(1) }
        return setting != null && setting == 1
    }
}
