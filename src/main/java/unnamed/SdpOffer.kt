/*
 * A serializable SDP offer payload whose toString reports only whether offerSdp is present.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class SdpOffer(
    val offerSdp: String?,
    val remoteIceCandidates: List<RemoteIceCandidatesResponse>?,
    val ssrcList: List<String>?,
    val streamIds: List<String>?
) {
    override fun toString(): String {
        return buildString {
            append("{offerSdp=")
            // Null or "" gives false, and any other text gives true, so the SDP text itself never
            // appears in the string.
            append(!(offerSdp == null || offerSdp.isEmpty()))
            append(", remoteIceCandidates=")
            append(remoteIceCandidates)
            append(", ssrcList=")
            append(ssrcList)
            append(", streamIds=")
            append(streamIds)
            append('}')
        }
    }
}
