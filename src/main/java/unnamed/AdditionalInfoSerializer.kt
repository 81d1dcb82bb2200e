/*
 * Serializer for values wrapped in SerialValue: decoding wraps the decoder's y() result in tmh,
 * and encoding hands the wrapped value to D.
 */
package unnamed

object AdditionalInfoSerializer : a28<Any?> {
    val descriptor: k2c = tbc.a("com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPLogger.AdditionalInfo2")

    override fun b(): pvd {
        return descriptor
    }

    override fun c(decoder: kd4): Any? {
        return tmh(decoder.y())
    }

    override fun d(encoder: ni5, value: Any?) {
        // The cast throws when value is not a SerialValue.
        val info = value as SerialValue
        encoder.D(info.value)
    }
}
