/*
 * Reads and writes a ConferenceActionPayload as a five-element structure named for
 * HandleDeniedSpeakerRequestResponse. The descriptor fixes each field's index, and
 * childSerializers lists one nullable serializer per index in the same order. Both deserialize and
 * serialize address fields by those indices. Decoding keeps each value in a local and records
 * which indices were seen in a bit mask passed to the constructor. Encoding writes all five fields
 * in index order.
 */
package unnamed

object HandleDeniedSpeakerRequestResponseSerializer : GeneratedSerializer<ConferenceActionPayload> {
    override val descriptor: SerialDescriptor = GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleDeniedSpeakerRequestResponse", this, 5).apply {
                this.addElement("conferenceId", false)
                this.addElement("messageTime", false)
                this.addElement("module", false)
                this.addElement("deniedUserId", false)
                this.addElement("actionid", false)

    }
    /**
     * Position i here must match element i in the descriptor; only messageTime uses
     * LongSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf(
            BuiltinSerializers.nullable(stringSerializer),
            BuiltinSerializers.nullable(LongSerializer),
            BuiltinSerializers.nullable(stringSerializer),
            BuiltinSerializers.nullable(stringSerializer),
            BuiltinSerializers.nullable(stringSerializer)
        )
    }

    override fun deserialize(decoder: Decoder): ConferenceActionPayload {
        val inputDescriptor = descriptor
        val inputDataComposite = decoder.b(inputDescriptor)
        // Bit i is set when element i is read, so reading only conferenceId and actionid gives 0x1
        // or 0x10, which is 0x11.
        var bitMask: Int = 0
        var localconferenceId: String? = null
        var localmessageTime: Long? = null
        var localmodule: String? = null
        var localdeniedUserId: String? = null
        var localactionid: String? = null

        loop@ while (true) {
            // The loop ends on -1, values 0 to 4 pick the field, and a repeated index passes the
            // earlier value back in.
            when(val elementAt0 = inputDataComposite.u(inputDescriptor)) {

                -1 -> break@loop
                0 -> {
                    localconferenceId = inputDataComposite.m(inputDescriptor, 0, StringSerializer, localconferenceId) as String?
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    localmessageTime = inputDataComposite.m(inputDescriptor, 1, LongSerializer, localmessageTime) as Long?
                    bitMask = bitMask or 0x2
                }
                2->{
                    localmodule = inputDataComposite.m(inputDescriptor, 2, StringSerializer, localmodule) as String?
                    bitMask = bitMask or 0x4

                }
                3->{
                    localdeniedUserId = inputDataComposite.m(inputDescriptor, 3, StringSerializer, localdeniedUserId) as String?
                    bitMask = bitMask or 0x8

                }
                4->{
                    localactionid = inputDataComposite.m(inputDescriptor, 4, StringSerializer, localactionid) as String?
                    bitMask = bitMask or 0x10

                }
                else -> throw UnknownFieldException(elementAt0)
            }
        }

        @Suppress("DuplicatedCode") inputDataComposite.a(inputDescriptor)
        // Arguments follow the constructor's order, which puts messageTime before conferenceId,
        // unlike the index order.
        return ConferenceActionPayload(bitMask,localmessageTime,localconferenceId,localmodule,localdeniedUserId,localactionid)
    }

    override fun serialize(
        encoder: Encoder,
        value: ConferenceActionPayload
    ) {
        val outputDescriptor = descriptor
        val outputDataComposite = encoder.b(outputDescriptor)
        val stringSerializer = StringSerializer
        // Every field is written, nulls included, and no bit mask is consulted here.
        outputDataComposite.q(outputDescriptor, 0, stringSerializer, value.conferenceId)
        outputDataComposite.q(outputDescriptor, 1, LongSerializer, value.messageTime)
        outputDataComposite.q(outputDescriptor, 2, stringSerializer, value.module)
        outputDataComposite.q(outputDescriptor, 3, stringSerializer, value.deniedUserId)
        outputDataComposite.q(outputDescriptor, 4, stringSerializer, value.actionid)
        outputDataComposite.a(outputDescriptor)
    }
}
