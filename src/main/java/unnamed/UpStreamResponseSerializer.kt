/*
 * Maps a three-Boolean response to and from a structured format. The descriptor fixes the element
 * order: audio 0, video 1, screen 2. childCodecs, decode and encode all rely on that order. decode
 * accepts elements in any order and records which ones arrived; encode leaves out false values
 * unless the format asks for defaults.
 */
package unnamed

/**
 * Reads and writes the audio, video and screen flags of an upstream response.
 */
object UpStreamResponseSerializer : GeneratedCodec {
    @JvmField
    val typeDescriptor: GeneratedDescriptor = GeneratedDescriptor(
        "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleReInitResponse.UpStreamResponse",
        this,
        3
    ).apply {
        addElement("audio", true)
        addElement("video", true)
        addElement("screen", true)
    }

    /**
     * One Boolean codec per element, listed in the order of indexes 0 to 2.
     */
    override fun childCodecs(): Array<ValueCodec> {
        val codec = BooleanCodec
        return arrayOf<ValueCodec>(codec, codec, codec)
    }

    override fun descriptor(): TypeDescriptor {
        return typeDescriptor
    }

    override fun decode(decoder: ValueDecoder): Any {
        val desc = typeDescriptor
        val input = decoder.beginStructure(desc)
        var reading = true
        // Bit per element that was present in the input.
        var mask = 0
        var audio = false
        var video = false
        var screen = false
        // Reads until decodeElementIndex returns -1; any index other than 0, 1 or 2 throws
        // UnknownElementException.
        while (reading) {
            val index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> reading = false
                0 -> {
                    audio = input.decodeBooleanElement(desc, 0)
                    mask = mask or 1
                }
                1 -> {
                    video = input.decodeBooleanElement(desc, 1)
                    mask = mask or 2
                }
                2 -> {
                    screen = input.decodeBooleanElement(desc, 2)
                    mask = mask or 4
                }
                else -> throw UnknownElementException(index)
            }
        }
        input.endStructure(desc)
        // Absent elements also hold false, so mask is the only record of what was read. Example:
        // input with audio and screen gives mask 1 or 4 = 5.
        return UpStreamResponse(mask, audio, video, screen)
    }

    override fun encode(encoder: ValueEncoder, value: Any?) {
        val response = value as UpStreamResponse
        val screen = response.screen
        val video = response.video
        val audio = response.audio
        val desc = typeDescriptor
        val output = encoder.beginStructure(desc)
        // A false value is written only when shouldEncodeDefault is true. Example: audio true,
        // video false and screen false, with defaults off, write only audio; decoding that gives
        // mask 1.
        if (output.shouldEncodeDefault(desc) || audio) {
            output.encodeBooleanElement(desc, 0, audio)
        }
        if (output.shouldEncodeDefault(desc) || video) {
            output.encodeBooleanElement(desc, 1, video)
        }
        if (output.shouldEncodeDefault(desc) || screen) {
            output.encodeBooleanElement(desc, 2, screen)
        }
        output.endStructure(desc)
    }
}
