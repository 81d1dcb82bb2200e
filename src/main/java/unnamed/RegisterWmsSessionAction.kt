/*
 * Asks the meetings client to register a WMS session. When the result is not a success, it logs
 * the error under the RTCP_Meetings_Client tag, and returns nothing.
 */
package unnamed

import android.util.Log
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

class RegisterWmsSessionAction(private val meetingsClient: MeetingsClient) {

    suspend operator fun invoke() {
        val result = meetingsClient.registerWMSSession()
        if (!result.isSuccess) {
            val error = result.error as RTCPMeetingsClientResult.Error
            Log.e("RTCP_Meetings_Client", "registerWMSSession error $error", null)
        }
    }
}
