/*
 * Serializes and deserializes MuteExclusionRequest as a two-element structure: a required
 * excludedIds list and an optional unmuteRestricted boolean. Decoding walks element indexes until
 * -1, records in a bit set which elements appeared and hands that set to the constructor. Encoding
 * always writes the list and writes the boolean only when needed.
 */
package unnamed

object UnMuteRestrictedAudioResponseSerializer : PluginSerializer<MuteExclusionRequest> {
    override val descriptor: TypeDescriptor =
        GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUnMuteRestrictionStatusResponse.UnMuteRestrictedAudioResponse", this, 2).apply {
            addElement("excludedIds", false)
            addElement("unmuteRestricted", true)
        }

    override fun childSerializers(): Array<ValueSerializer<*>> {
        return arrayOf(wrapIfNeeded(MuteExclusionRequest.childSerializers[0]), BooleanValueSerializer)
    }

    override fun deserialize(decoder: Decoder2): MuteExclusionRequest {
        val descriptor = this.descriptor
        val input: StructureDecoder = decoder.beginStructure(descriptor)
        val serializers = MuteExclusionRequest.childSerializers
        // One bit per element that was present in the input
        var flags = 0
        var excludedIds: List<String>? = null
        var unmuteRestricted = false
        var loop = true
        while (loop) {
            when (val index = input.getSize(descriptor)) {
                -1 -> loop = false
                0 -> {
                    // The list read so far is passed back in as the prior value for this element.
                    excludedIds = input.getMessageObject(descriptor, 0, serializers[0], excludedIds) as List<String>?
                    flags = flags or 0x1
                }
                1 -> {
                    unmuteRestricted = input.getBoolean(descriptor, 1)
                    flags = flags or 0x2
                }
                else -> throw UnknownIndexException(index)
            }
        }
        input.clear(descriptor)
        // If only index 1 appeared, flags is 0x2 and excludedIds stays null; with both elements
        // present, flags is 0x3.
        return MuteExclusionRequest(flags, excludedIds, unmuteRestricted)
    }

    override fun serialize(encoder: Encoder2, value: MuteExclusionRequest) {
        val descriptor = this.descriptor
        val output: StructureEncoder = encoder.beginStructure(descriptor)
        val unmuteRestricted = value.unMuteRestricted
        output.encodeSerializableElement(descriptor, 0, MuteExclusionRequest.childSerializers[0], value.excludedIds)
        // A false flag is skipped unless the encoder asks for defaults, while true is always
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 1) || unmuteRestricted) {
            output.encodeBooleanElement(descriptor, 1, unmuteRestricted)
        }
        output.endStructure(descriptor)
    }
}
