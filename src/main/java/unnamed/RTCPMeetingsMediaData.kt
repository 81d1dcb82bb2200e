/*
 * Carries one media operation with its optional details: SDP, stream and user ids, grid paging and
 * ICE data. Every field but mediaOperation has a null or false default, so callers set only what
 * the operation needs.
 */
package unnamed

data class RTCPMeetingsMediaData(
  val mediaOperation: MediaOperation,
  val sdp: String? = null,
  val screenShareStreamId: String? = null,
  val reconnection: Boolean = false,
  val retry: Boolean = false,
  val gridPageNumber: Int? = null,
  val userIds: List<String?>? = null,
  val streamIds: List<String?>? = null,
  val streamIdUserId: Map<String?, String?>? = null,
  val streamIdTimestamp: Map<String?, String?>? = null,
  val gridPageDetails: LinkedHashMap<String?, Boolean?>? = null,
  val iceCandidate: IceCandidateWrapper? = null,
  val iceConnectionState: String? = null,
)
