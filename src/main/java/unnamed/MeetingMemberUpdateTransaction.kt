/*
 * Upserts one meeting member inside a transaction. If the user already has a row for this
 * conference, that row's type, audio, video, access, role and join times are updated in place. The
 * name is updated too when a usable one arrives, and a set ringing flag is cleared. Otherwise a
 * full row is inserted or replaced.
 */
package unnamed

class MeetingMemberUpdateTransaction(
	val store: MeetingsClient,
	val confId: String, 
	val member: RtcpMeetingMember, 
	val firstJoinedTime: Long?, 
	val joinedTime: Long?, 
	val priority: Int, 
	val timestamp: Int) : (TransactionScope) -> Unit {

	override fun invoke(tx: TransactionScope) {
		if (UserQuery(store.meetingDao, confId, member.rtcpUserId, UserMapper).execute()) {

			// A null, empty or "unknown" name leaves the stored name untouched, so an update that
			// carries no real name doesn't overwrite a known one. Any other non-empty name takes
			// the else branch.
			if (member.name == null || member.name == "unknown" || member.name?.isNotEmpty() != true) {
				val queries = store.meetingDao
				(queries.driver as DatabaseDriver).execute(
					1604250113,
					"UPDATE MeetingsMemberEntity SET memberType = ?, audioEnabled = ?, enableAudioRestricted = ?, enableVideoRestricted = ?, videoEnabled = ?, role = ?, firstJoinedTime = ?, joinedTime = ? WHERE confId = ? AND userId = ? AND viewType = 'user'",
					MemberBinder(
						queries,
						member.memberType,
						member.audioEnabled,
						member.enableAudioRestricted,
						member.enableVideoRestricted,
						member.videoEnabled,
						member.role,
						firstJoinedTime,
						joinedTime,
						confId,
						member.rtcpUserId
					)
				)
				// Observers are notified under the same key the statement was executed with, and
				// the same holds in the name branch.
				queries.observeTables(1604250113, MemberNotifier)
			} else {
				val queries = store.meetingDao
				(queries.driver as DatabaseDriver).execute(
					-2798036,
					"UPDATE MeetingsMemberEntity SET name = ?, memberType = ?, audioEnabled = ?, enableAudioRestricted = ?, enableVideoRestricted = ?, videoEnabled = ?, role = ?, firstJoinedTime = ?, joinedTime = ? WHERE confId = ? AND userId = ? AND viewType = 'user'",
					MemberWithNameBinder(
						member.name,
						queries,
						member.memberType,
						member.audioEnabled,
						member.enableAudioRestricted,
						member.enableVideoRestricted,
						member.videoEnabled,
						member.role,
						firstJoinedTime,
						joinedTime,
						confId,
						member.rtcpUserId
					)
				)
				queries.observeTables(-2798036, MemberWithNameNotifier)
			}
			// The flag is cleared only while it is set, so an already-off flag causes no extra
			// write.
			if (RingingQuery(store.meetingDao, confId, member.rtcpUserId, RingingMapper).execute()) {
				store.meetingDao.updateRinging(confId, member.rtcpUserId, false)
			}
		} else {
			// Only this insert path sets speaking, lastSpokeAt and the stream fields. Here
			// priority is stored as videoQuality and timestamp as streamId, while isMe and
			// isRinging start as null.
			store.meetingDao.insertOrReplaceMember(
				confId = confId,
				participantId = member.rtcpUserId,
				name = member.name,
				viewType = member.viewType,
				memberType = member.memberType,
				role = member.role,
				audioEnabled = member.audioEnabled,
				enableAudioAccess = member.enableAudioRestricted,
				enableVideoAccess = member.enableVideoRestricted,
				videoEnabled = member.videoEnabled,
				speaking = member.speaking,
				lastSpokeAt = store.dispatcher().toLong(),
				videoQuality = priority,
				streamId = timestamp.toLong(),
				stageStreamId = member.stageStreamId,
				gridStreamId = member.gridStreamId,
				isMe = null,
				firstJoinedTime = firstJoinedTime,
				joinedTime = joinedTime,
				isRinging = null
			)
		}
	}
}
