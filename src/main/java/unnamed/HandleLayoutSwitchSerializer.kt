/*
 * Converts HandleLayoutSwitch to and from four nullable fields, using one descriptor built once in
 * the init block. childSerializers, deserialize and serialize share one element order:
 * conferenceId, messageTime, actionUserId and actionid at indexes 0 to 3. Deserialize records
 * which indexes arrived in a bitmask and passes that mask to the HandleLayoutSwitch constructor.
 */
package unnamed

public object HandleLayoutSwitchSerializer : GeneratedSerializerBase<HandleLayoutSwitch> {
    @JvmField
    val descriptor: PluginDescriptor

    init {
        // The count 4 matches the four addElement calls below, and their order fixes the indexes
        // used everywhere else.
        val pluginDescriptor = PluginDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleLayoutSwitch", this, 4)
        pluginDescriptor.addElement("conferenceId", false)
        pluginDescriptor.addElement("messageTime", false)
        pluginDescriptor.addElement("actionUserId", false)
        pluginDescriptor.addElement("actionid", false)
        descriptor = pluginDescriptor
    }

    public override fun childSerializers(): Array<ValueSerializer<*>> {
        // One nullable String serializer instance is reused for indexes 0, 2 and 3, and index 1
        // gets a nullable Long serializer.
        val secondArg = NullableSerializers.nullable(StringCoder)
        return arrayOf(
            secondArg,
            NullableSerializers.nullable(LongCoder),
            secondArg,
            secondArg
        )
    }

    public override fun getDescriptor(): ElementDescriptor {
        return descriptor
    }

    public override fun deserialize(decoder: ValueDecoder): HandleLayoutSwitch {
        val desc = descriptor
        val d = decoder.beginStructure(desc)
        var i = 0
        // i collects one presence bit per index (1, 2, 4, 8). i2 keeps the loop running until the
        // decoder returns -1.
        var i2 = 1
        var l: Long? = null
        var s: String? = null
        var s2: String? = null
        var s3: String? = null
        while (i2 != 0) {
            val int = d.decodeElementIndex(desc)
            // Any index outside -1..3 throws UnknownIndexException. For example, if only
            // conferenceId and messageTime arrive, i ends as 3 and the other two fields stay null.
            when (int) {
                -1 -> i2 = 0
                0 -> {
                    // The current s is passed back in, so a repeated index 0 is decoded with the
                    // earlier value available.
                    s = d.decodeNullableElement(desc, 0, StringCoder, s) as String?
                    i = i or 1
                }
                1 -> {
                    l = d.decodeNullableElement(desc, 1, LongCoder, l) as Long?
                    i = i or 2
                }
                2 -> {
                    s2 = d.decodeNullableElement(desc, 2, StringCoder, s2) as String?
                    i = i or 4
                }
                3 -> {
                    s3 = d.decodeNullableElement(desc, 3, StringCoder, s3) as String?
                    i = i or 8
                }
                else -> throw UnknownIndexException(int)
            }
        }
        d.endStructure(desc)
        // The constructor takes the mask first and messageTime before the three strings, which
        // differs from the descriptor order.
        return HandleLayoutSwitch(i, l, s, s2, s3)
    }

    public override fun serialize(encoder: ValueEncoder, value: HandleLayoutSwitch) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val serial = StringCoder
        // All four elements are written every time, null values included.
        output.encodeNullableElement(desc, 0, serial, value.conferenceId)
        output.encodeNullableElement(desc, 1, LongCoder, value.messageTime)
        output.encodeNullableElement(desc, 2, serial, value.actionUserId)
        output.encodeNullableElement(desc, 3, serial, value.actionId)
        output.endStructure(desc)
    }

}
