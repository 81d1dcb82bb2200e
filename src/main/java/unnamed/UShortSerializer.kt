/*
 * Serializes UShort as an inline element holding a Short, reinterpreting the bits both ways; e.g.
 * 65535u is written as -1 and read back as 65535u.
 */
package unnamed

object UShortSerializer : KSerializer<UShort> {

    override val descriptor: SerialDescriptor =
        ShortSerializer.createDescriptor("kotlin.UShort")

    override fun serialize(encoder: Encoder, value: UShort) {
        encoder.encodeInlineElement(descriptor).encodeShort(value.toShort())
    }

    override fun deserialize(decoder: Decoder): UShort {
        return decoder.decodeInlineElement(descriptor).decodeShort().toUShort()
    }

}
