/*
 * Serializable record of a denied share request; its explicit serial name, not the Kotlin class
 * name, identifies it when serialized.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleDeniedShareRequestResponse")
class HandleDeniedShareRequestResponse(
    val conferenceId: String?,
    val messageTime: Long?,
    val module: String?,
    val userId: String?,
    val actionUserId: String?,
    val type: String?
)
