/*
 * Converts a one-field response, a nullable string `id`, to and from an encoded structure.
 * Decoding reads element indexes until -1. It records a bit for each field seen and passes that
 * mask to the constructor; any other index throws UnknownFieldException.
 */
package unnamed

object TargetResponseSerializer : GeneratedSerializer<TargetResponse> {

    override val descriptor: TypeDescriptor =
        GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.TargetResponse", this, 1).apply {
            addElement("id", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(NullableSerializers.nullable(StringSerializer))
    }

    override fun deserialize(decoder: Decoder): TargetResponse {
        val desc = descriptor
        val dec = decoder.beginStructure(desc)

        var index = 0
        var id: String? = null
        // Despite its name, `done` stays true while reading continues; index -1 sets it false.
        var done = true

        while (done) {
            when (val objIndex = dec.decodeElementIndex(desc)) {
                -1 -> done = false
                0 -> {
                    // Field 0 sets bit 1 in the mask. Example: an input with an id gives mask 1,
                    // and an input without one gives 0 with a null id.
                    index = index or (1 shl objIndex)
                    id = dec.decodeNullableElement(desc, objIndex, StringSerializer, id) as String?
                }
                else -> throw UnknownFieldException(objIndex)
            }
        }
        dec.endStructure(desc)

        return TargetResponse(index, id)
    }

    override fun serialize(encoder: Encoder, value: TargetResponse) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)

        composite.encodeNullableElement(desc, 0, StringSerializer, value.id)

        composite.endStructure(desc)
    }

}
