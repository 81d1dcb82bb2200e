/*
 * A serializable member video response whose muted flag defaults to false when the field is
 * absent.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zoho.rtcplatform.meetingsclient.data.wms.entities.MemberVideoResponse")
data class MemberVideoResponse(
    val muted: Boolean = false
)
