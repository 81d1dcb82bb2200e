package unnamed

import com.zoho.salesiq.call.data.model.CallStatusResponse
import com.zoho.salesiq.call.data.model.RtcpCallStatus

/** A call's status as the media status API reports it. */
class GetStatusUseCase(val repository: CallRepository2) {
    /** Null when the lookup fails or the server gives no status. */
    suspend fun getStatus(portalId: String, visitorId: String): RtcpCallStatus? =
        (repository.fetchMediaToken(portalId, visitorId).getOrNull() as CallStatusResponse?)?.status
}
