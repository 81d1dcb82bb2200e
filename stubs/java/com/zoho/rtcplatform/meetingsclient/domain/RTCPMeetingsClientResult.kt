// Stand-in (part of the meetings client stand-in, see stubs/java/unnamed/RTCPMeetingsClient.kt):
// the error a failed meetings-client result carries. Called members only.
package com.zoho.rtcplatform.meetingsclient.domain

sealed class RTCPMeetingsClientResult {
    open class Error(val code: String?, val message: String?) : RTCPMeetingsClientResult() {
        override fun toString(): String = "Error(code=$code, message=$message)"
    }
}
