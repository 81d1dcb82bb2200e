/*
 * Encodes and decodes WmsMessage values as a structure of four elements: msg, mtype, prd and seq.
 * Their indices 0 to 3 are fixed by the descriptor, and childSerializers, deserialize and
 * serialize must all keep that order. msg is a JsonObject2, mtype and prd are strings and seq is
 * an Int; each of them may be null.
 */
package unnamed

object RtcpwmsResponseSerializer : GeneratedCodec {

    @JvmField
    val generatedDescriptor: GeneratedDescriptor =
        GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.RTCPWMSResponse", this, 4).apply {
            // Only msg is added with the flag set to true, and it is also the only element that
            // serialize may leave out.
            addElement("msg", true)
            addElement("mtype", false)
            addElement("prd", false)
            addElement("seq", false)
        }

    override fun childSerializers(): Array<ValueCodec> {
        val msgCodec = wrapIfNeeded(JsonObjectCodec)
        val stringCodec = StringCodec
        return arrayOf(msgCodec, wrapIfNeeded(stringCodec), wrapIfNeeded(stringCodec), wrapIfNeeded(IntCodec))
    }

    override val descriptor: TypeDescriptor
        get() = generatedDescriptor

    override fun deserialize(decoder: ValueDecoder): Any {
        val desc = generatedDescriptor
        val composite = decoder.beginStructure(desc)
        // Bit mask of the elements that were present
        var mask = 0
        var msg: JsonObject2? = null
        var mtype: String? = null
        var prd: String? = null
        var seq: Int? = null
        var reading = true
        while (reading) {
            // Element indices are read until -1. Each element read sets its bit in mask (msg 1,
            // mtype 2, prd 4, seq 8), so input holding only mtype and seq gives a mask of 10. Any
            // other index throws UnknownFieldError.
            val elementIndex = composite.decodeElementIndex(desc)
            when (elementIndex) {
                -1 -> reading = false
                0 -> {
                    msg = composite.decodeNullableElement(desc, 0, JsonObjectCodec, msg) as JsonObject2?
                    mask = mask or 1
                }
                1 -> {
                    mtype = composite.decodeNullableElement(desc, 1, StringCodec, mtype) as String?
                    mask = mask or 2
                }
                2 -> {
                    prd = composite.decodeNullableElement(desc, 2, StringCodec, prd) as String?
                    mask = mask or 4
                }
                3 -> {
                    seq = composite.decodeNullableElement(desc, 3, IntCodec, seq) as Int?
                    mask = mask or 8
                }
                else -> throw UnknownFieldError(elementIndex)
            }
        }
        composite.endStructure(desc)
        return WmsMessage(mask, msg, mtype, prd, seq)
    }

    override fun serialize(encoder: ValueEncoder, value: Any) {
        val message = value as WmsMessage
        val msg = message.msg
        val desc = generatedDescriptor
        val composite = encoder.beginStructure(desc)
        // msg is written only when it is non-null or the encoder asks for defaults. The other
        // three elements are always written, even when they are null.
        if (composite.shouldEncodeDefaults(desc) || msg != null) {
            composite.encodeNullableElement(desc, 0, JsonObjectCodec, msg)
        }
        val stringCodec = StringCodec
        composite.encodeNullableElement(desc, 1, stringCodec, message.mtype)
        composite.encodeNullableElement(desc, 2, stringCodec, message.prd)
        composite.encodeNullableElement(desc, 3, IntCodec, message.seq)
        composite.endStructure(desc)
    }
}
