/*
 * Serializes two enum families as single strings: RTCPLogger.Enumerator values by their
 * serialName, and ConnectionModeCompanion values by their name.
 */
package unnamed

object RtcLogLevelSerializer: a28<Enum<*>> {
    override fun b(): pvd =
        SerialUtils.createSerialDescriptor("com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPLogger.Enumerator")


    override fun c(decoder: kd4): Enum<*> {
        // The string is decoded once and compared against every candidate
        val name = decoder.y()
        // Enumerator serial names are tried first. If neither family matches, first throws
        // NoSuchElementException.
        val match = RTCPLogger.Enumerator.values().firstOrNull { it.serialName == name }
            ?: ConnectionModeCompanion.values().first { it.name == name }
        return match
    }

    override fun d(
        encoder: ni5,
        value: Enum<*>
    ) {
        // Any other enum is written as "Undefined", which decodes only if some constant carries
        // that name.
        encoder.D(
            when (value) {
                is RTCPLogger.Enumerator -> (value as RTCPLogger.Enumerator).serialName
                is ConnectionModeCompanion -> (value as ConnectionModeCompanion).name
                else -> "Undefined"
            }
        )
    }
}
