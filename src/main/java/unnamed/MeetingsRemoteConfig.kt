/*
 * A data class whose equality covers its four stored fields, while hashCode and toString also
 * include fixed values for fields it does not store.
 */
package unnamed

data class RTCPMeetingsRemoteConfigs(
    val baseUrl: String,
    val appName: String,
    val bundleId: String,
    val meetingAction: MeetingAction,
) {
    // The access key and IP version are always null and the flags always have the values shown in toString.
    override fun hashCode(): Int {
        var result = baseUrl.hashCode()
        result = result * 31 + appName.hashCode()
        // A multiply with nothing added matches a null field contributing 0, here for the access
        // key; the same step appears below for the IP version.
        result = result * 31
        result = result * 31 + bundleId.hashCode()
        result = result * 31 + meetingAction.hashCode()
        result = result * 31
        // The constant Booleans still change the hash; on the JVM false hashes to 1237 and true to
        // 1231.
        result = result * 31 + false.hashCode()
        result = result * 31 + false.hashCode()
        result = result * 31 + true.hashCode()
        return result
    }

    override fun toString(): String =
        "RTCPMeetingsRemoteConfigs(baseUrl=" + baseUrl + ", appName=" + appName +
            ", appAccessKey=null, bundleId=" + bundleId +
            ", meetingAction=" + meetingAction +
            ", ipVersion=null, isCustomDomain=false, isCrossOriginEnabled=false, usePolling=true)"
}
