/*
 * Reads and writes ErrorBody as a three-element structure of nullable error, message and code. The
 * init block builds the descriptor that every other method passes along. deserialize accepts the
 * elements in whatever order the decoder yields them and records in a bitmask which ones arrived.
 * serialize always writes all three, nulls included, in index order.
 */
package unnamed

object ErrorResponseSerializer : GeneratedSerializer<ErrorBody> {

    override val descriptor: SerialDescriptor

    init {
        // The indices 0, 1 and 2 used in deserialize and serialize follow the order in which these
        // elements are added.
        val generatedDescriptor = GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse", this, 3)
        generatedDescriptor.addElement("error", false)
        generatedDescriptor.addElement("message", false)
        generatedDescriptor.addElement("code", false)
        descriptor = generatedDescriptor
    }

    /**
     * The order must match descriptor indices 0, 1 and 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            CoroutineUtilsKt.wrapIfNeeded(StringSerializer),
            CoroutineUtilsKt.wrapIfNeeded(StringSerializer),
            CoroutineUtilsKt.wrapIfNeeded(IntSerializer)
        )
    }

    override fun deserialize(decoder: Decoder2): ErrorBody {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var code: Int? = null
        var reading = true
        // Bit 0 marks error, bit 1 message and bit 2 code; for example, reading only message and
        // code gives 6, which is passed to the ErrorBody constructor.
        var seenMask = 0
        var error: String? = null
        var message: String? = null
        while (reading) {
            // Index -1 ends the loop, and any index other than -1, 0, 1 or 2 throws
            // UnknownFieldException.
            val index = compositeDecoder.getSize(descriptor)
            if (index == -1) {
                reading = false
            } else if (index == 0) {
                // The current value is passed back in as the previous value in case the element
                // appears again.
                error = compositeDecoder.getMessageObject(descriptor, 0, StringSerializer, error) as String?
                seenMask = seenMask or 1
            } else if (index == 1) {
                message = compositeDecoder.getMessageObject(descriptor, 1, StringSerializer, message) as String?
                seenMask = seenMask or 2
            } else {
                if (index != 2) {
                    throw UnknownFieldException(index)
                }
                code = compositeDecoder.getMessageObject(descriptor, 2, IntSerializer, code) as Int?
                seenMask = seenMask or 4
            }
        }
        // Called after the loop, so the structure is closed only once every element has been read.
        compositeDecoder.clear(descriptor)
        return ErrorBody(seenMask, code, error, message)
    }

    override fun serialize(encoder: Encoder, value: ErrorBody) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.error)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.message)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.code)
        compositeEncoder.endStructure(descriptor)
    }
}
