/*
 * Converts HostDetailsResponse to and from a two-element structure of nullable strings, with name
 * at index 0 and id at index 1. The descriptor, childSerializers, deserialize and serialize all
 * rely on that index order, so it must stay the same in all four. Deserializing builds a bit mask
 * of the elements that were read and passes it to the response constructor.
 */
package unnamed

public object HostDetailsSerializer : ClassSerializer {
    /**
     * The count 2 matches the two addElement calls below.
     */
    private val DESCRIPTOR: GeneratedDescriptor = GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.remote.entities.HostDetailsResponse", this, 2).apply {
        addElement("name", false)
        addElement("id", false)
    }

    /**
     * Array positions must line up with element indices 0 and 1.
     */
    override fun childSerializers(): Array<ElementSerializer> = arrayOf(
        SerializerWrappers.nullable(StringFieldSerializer.instance),
        SerializerWrappers.nullable(StringFieldSerializer.instance),
    )

    override fun getDescriptor(): ClassDescriptor = DESCRIPTOR

    public override fun deserialize(decoder: ValueDecoder): HostDetailsResponse {
        val desc = DESCRIPTOR
        val stringSerializer = StringFieldSerializer.instance
        val composite = decoder.beginStructure(desc)
        var obj0: Any? = null
        // index is a bit mask: 1 for name, 2 for id. For example, input holding only id gives 2,
        // and input holding both gives 3.
        var index: Int = 0
        var obj1: Any? = null
        var input: Int = 0
        var flag: Boolean = true
        while (flag) {
            // -1 ends the loop, and any index other than 0 or 1 throws UnknownFieldError.
            input = composite.decodeElementIndex(desc)
            when {
                input == -1 -> flag = false
                input == 0 -> {
                    obj0 = composite.decodeNullableElement(desc, 0, stringSerializer, obj0)
                    index = index or 1
                }
                input == 1 -> {
                    obj1 = composite.decodeNullableElement(desc, 1, stringSerializer, obj1)
                    index = index or 2
                }
                else -> throw UnknownFieldError(input)
            }
        }
        // Closed only after the loop has read every element.
        composite.endStructure(desc)
        // The mask goes in as the first argument, so the constructor gets which fields were
        // present as well as their values.
        return HostDetailsResponse(index, obj0 as String?, obj1 as String?)
    }

    public override fun serialize(encoder: ValueEncoder, value: Any?) {
        // The cast throws ClassCastException for any other type.
        val response = value as HostDetailsResponse
        val desc = DESCRIPTOR
        val stringSerializer = StringFieldSerializer.instance
        val composite = encoder.beginStructure(desc)
        // Both elements are written in index order, including null values.
        composite.encodeNullableElement(desc, 0, stringSerializer, response.name)
        composite.encodeNullableElement(desc, 1, stringSerializer, response.id)
        composite.endStructure(desc)
    }
}
