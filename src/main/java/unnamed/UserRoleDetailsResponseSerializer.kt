/*
 * Reads and writes a ResourceNameInfo as a structure of three nullable strings named resourcekey,
 * name and collectivename. The descriptor fixes the element indices 0 to 2, and childSerializers,
 * deserialize and serialize all use those same positions. Deserializing also builds a bitmask of
 * which elements were present and hands it to the ResourceNameInfo constructor.
 */
package unnamed

public object UserRoleDetailsResponseSerializer : GeneratedSerializer<ResourceNameInfo> {
    /**
     * The element count 3 must match the number of addElement calls; false marks each element as
     * not optional.
     */
    override val descriptor: SerialDescriptor = GeneratedSerialDescriptor(
        "com.zoho.rtcplatform.meetingsclient.data.remote.entities.UserRolesResponse.UserRoleDetailsResponse",
        this,
        3
    ).apply {
        addElement("resourcekey", false)
        addElement("name", false)
        addElement("collectivename", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ResourceNameInfo {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bit 1 records resourcekey, 2 name and 4 collectivename; a payload holding only name and
        // collectivename yields 6.
        var seenMask = 0
        var resourceKey: String? = null
        var name: String? = null
        var collectiveName: String? = null

        var decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
        // An index of -1 signals the end of the structure; elements may arrive in any order, and
        // missing ones stay null.
        while (decodeElementIndex != -1) {
            // Any index outside 0 to 2 throws UnknownFieldException instead of being skipped.
            when (decodeElementIndex) {
                0 -> {
                    // The current value is passed in as the previous value, so a repeated key is
                    // decoded with the earlier result available to the serializer.
                    resourceKey = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        StringSerializer.nullable,
                        resourceKey
                    )
                    seenMask = seenMask or 1
                }

                1 -> {
                    name = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        StringSerializer.nullable,
                        name
                    )
                    seenMask = seenMask or 2
                }

                2 -> {
                    collectiveName = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        StringSerializer.nullable,
                        collectiveName
                    )
                    seenMask = seenMask or 4
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
            decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
        }
        compositeDecoder.endStructure(descriptor)
        // The mask goes in as the second constructor argument, between resourceKey and name.
        return ResourceNameInfo(resourceKey, seenMask, name, collectiveName)
    }

    /**
     * All three elements are written in index order, nulls included; the presence mask is not
     * written.
     */
    override fun serialize(encoder: Encoder, value: ResourceNameInfo) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            0,
            StringSerializer.nullable,
            value.resourceKey
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            1,
            StringSerializer.nullable,
            value.name
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            StringSerializer.nullable,
            value.collectiveName
        )
        compositeEncoder.endStructure(descriptor)
    }
}
