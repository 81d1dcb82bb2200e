/*
 * Turns an untyped array of 24 row values into an RtcpMeetingMember by casting each position to a
 * fixed type and building the constructor's 15 arguments from them, in a different order. The last
 * two values reach the result only as whether they are non-null.
 */
package unnamed

import kotlin.jvm.functions.FunctionN

/** Maps the 24 values of a stored row to a [RtcpMeetingMember]. */
object ConferenceSessionFactory : FunctionN<RtcpMeetingMember> {
	override val arity: Int = 24
	
	override operator fun invoke(vararg values: Any?): RtcpMeetingMember {
		// Fails with IllegalArgumentException before any cast when the count is not 24.
		require(values.size == arity) { "Expected $arity arguments" }
		
		// Cast through Number so a stored Int or Long both work, e.g. Int 7 becomes 7L; a null or
		// other type in a non-nullable position makes its cast throw.
		val confMetadataId = (values[0] as Number).toLong()
		val confId = values[1] as String
		val userId = values[2] as String
		val displayName = values[3] as String?
		val viewType = values[4] as ViewType
		val memberType = values[5] as MappedRow
		val requestedRole = values[6] as GroupKey
		val requestedMute = values[7] as Boolean
		val requestedPause = values[8] as Boolean
		val isPresenting = values[9] as Boolean
		val captionsEnabledOrRequested = values[10] as Boolean
		val captionsFilteredOrRestricted = values[11] as Boolean
		val isInDesktopMode = values[12] as Boolean
		val isPublished = (values[13] as Number).toLong()
		val isConnected = (values[14] as Number).toLong()
		val isOperational = (values[15] as Number).toLong()
		val reasonForNotJoining = values[16] as String?
		val reasonUserId = values[17] as String?
		val createdAtMillis = values[18] as Long?
		val updatedAtMillis = values[19] as Long?
		val initiatedAtMillis = values[20] as Long?
		val operationalAtMillis = values[21] as Long?
		val hmsPeerId = values[22] as String?
		val webinarToken = values[23] as String?
		
		return RtcpMeetingMember(
				userId,
				displayName,
				viewType,
				memberType,
				requestedRole,
				requestedMute,
				requestedPause,
				isPresenting,
				captionsEnabledOrRequested,
				captionsFilteredOrRestricted,
				reasonForNotJoining,
				reasonUserId,
				isInDesktopMode,
				hmsPeerId != null,
				webinarToken != null
		)
	}
}
