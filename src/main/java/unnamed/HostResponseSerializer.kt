/*
 * Serializable host response with a nullable name and id, stored under serial keys of the same
 * names.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HostResponse")
data class HostResponse(
    @SerialName(value = "name") val name: String?,
    @SerialName(value = "id") val id: String?
)
