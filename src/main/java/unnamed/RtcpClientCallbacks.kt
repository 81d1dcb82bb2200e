/*
 * A single stateless object serves several callback roles for an RTCP client. It logs channel-open
 * events and log messages, ignores state changes, and converts CodedValue to and from its string
 * form.
 */
package unnamed

object RtcpClientCallbacks : ChannelListener<String?>, Encoder, StringDecoder, LogSink, ConnectionListener {
    override fun onOpen() {
        Logger.logDebug(5, null, "DataChannelConnection open null")
    }

    override fun log(message: String) {
        Logger.logDebug(4, "HttpWMSClientRTCP", message)
    }

    override fun onStateChanged(state: ChannelState?) {
        // No-op
    }

    override fun register(channel: Any) {
        // Only the cast runs, so a channel that is not a SecretPresentationCoroutineCache throws
        // ClassCastException.
        channel as SecretPresentationCoroutineCache
    }

    override fun create(): Any = CursorColumnMapper(2)

    override fun encode(value: Any): String = (value as CodedValue).value

    override fun decode(value: String): Any = CodedValue.Companion.actualValueOf(value)
}
