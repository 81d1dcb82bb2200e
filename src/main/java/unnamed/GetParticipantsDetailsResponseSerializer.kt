/*
 * Reads and writes GetParticipantsDetailsResponse as a structure with one element,
 * participantlist, at index 0, whose value may be null. Deserialize asks the decoder for element
 * indices until it reports the end, and serialize writes the field back through the same
 * ParticipantListSerializer.
 */
package unnamed

object GetParticipantsDetailsResponseSerializer : GeneratedSerializer<GetParticipantsDetailsResponse> {
    override val descriptor: TypeDescriptor = GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.remote.entities.GetParticipantsDetailsResponse", this, 1).apply {
        addElement("participantlist", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(gf1.a(ParticipantListSerializer))

    override fun deserialize(decoder: Decoder2): GetParticipantsDetailsResponse {
        var participantlist: ParticipantList? = null
        val input = decoder.beginStructure(descriptor)
        var running = 1
        var seen = 0
        while (running != 0) {
            val index = input.decodeElementIndex(descriptor)
            // An index of -1 ends the loop. Any index other than 0 throws UnknownFieldException.
            if (index != -1) {
                when (index) {
                    0 -> {
                        participantlist = input.decodeNullableSerializableElement(descriptor, 0, ParticipantListSerializer, participantlist) as ParticipantList?
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            } else {
                running = 0
            }
        }
        input.endStructure(descriptor)
        // seen is 1 only if element 0 was decoded. For example, input with no elements gives seen
        // 0 and a null list, and both values go to the constructor.
        return GetParticipantsDetailsResponse(seen, participantlist)
    }

    override fun serialize(encoder: Encoder2, value: GetParticipantsDetailsResponse) {
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, ParticipantListSerializer, value.participantlist)
        output.endStructure(descriptor)
    }
}
