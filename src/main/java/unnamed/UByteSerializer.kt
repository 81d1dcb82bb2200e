/*
 * Serializes UByte as an inline value over a byte. Values above 127 travel as negative bytes: 200
 * is written as -56 and read back as 200.
 */
package unnamed

object UByteSerializer : KSerializer<UByte> {
    override val descriptor: SerialDescriptor = InlineDescriptors.create(ByteSerializer, "kotlin.UByte")
    override fun deserialize(decoder: Decoder): UByte = decoder.decodeInline(descriptor).decodeByte().toUByte()
    override fun serialize(encoder: Encoder, value: UByte) = encoder.encodeInline(descriptor).encodeByte(value.toByte())
}
