/*
 * Reads and writes a StopRingingAllResponse structure as ConferenceEventInfo, with five elements:
 * conferenceId, module, messageTime, connectionType and actionid. Deserializing loops over the
 * element indices the decoder reports, stores each value and sets one bit per element seen, then
 * builds the object with that mask. Serializing writes all five elements in index order as
 * nullable values.
 */
package unnamed

internal object StopRingingAllResponseSerializer : GeneratedTypeSerializer<ConferenceEventInfo> {
    override val descriptor: TypeDescriptor =
        GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.StopRingingAllResponse", this, 5).apply {
            // Registration order fixes the indices 0 to 4 that both deserialize and serialize use.
            addElement("conferenceId", false)
            addElement("module", false)
            addElement("messageTime", false)
            addElement("connectionType", false)
            addElement("actionid", false)
        }

    /**
     * Serializers follow element order: two strings, a long for messageTime, then two strings.
     */
    override fun childSerializers(): Array<TypeSerializer<*>> = arrayOf(wrapIfNeeded(StringTypeSerializer),
        wrapIfNeeded(StringTypeSerializer),
        wrapIfNeeded(LongTypeSerializer),
        wrapIfNeeded(StringTypeSerializer),
        wrapIfNeeded(StringTypeSerializer))

    override fun deserialize(decoder: Decoder2): ConferenceEventInfo {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Local names differ from element names: status holds messageTime, appIndicatorType holds
        // module, action holds connectionType and actionKey holds actionid.
        var status: Long? = null
        var conferenceId: String? = null
        var appIndicatorType: String? = null
        var action: String? = null
        var actionKey: String? = null

        var status2 = true
        var warningFlags = 0

        while (status2) {
            // The value is the next element index. A value of -1 ends the loop, and any index
            // outside 0 to 4 throws UnknownElementIndexException.
            val elementIndex = compositeDecoder.getSize(descriptor)
            when (elementIndex) {
                -1 -> status2 = false
                // Each branch passes the previous value back to the decoder and ORs in the
                // element's bit: 1, 2, 4, 8 or 16 for indices 0 to 4.
                0 -> {
                    conferenceId = compositeDecoder.getMessageObject(descriptor, 0, StringTypeSerializer, conferenceId) as String?
                    warningFlags = warningFlags or 1
                }
                1 -> {
                    appIndicatorType = compositeDecoder.getMessageObject(descriptor, 1, StringTypeSerializer, appIndicatorType) as String?
                    warningFlags = warningFlags or 2
                }
                2 -> {
                    status = compositeDecoder.getMessageObject(descriptor, 2, LongTypeSerializer, status) as Long?
                    warningFlags = warningFlags or 4
                }
                3 -> {
                    action = compositeDecoder.getMessageObject(descriptor, 3, StringTypeSerializer, action) as String?
                    warningFlags = warningFlags or 8
                }
                4 -> {
                    actionKey = compositeDecoder.getMessageObject(descriptor, 4, StringTypeSerializer, actionKey) as String?
                    warningFlags = warningFlags or 16
                }
                else -> throw UnknownElementIndexException(elementIndex)
            }
        }
        compositeDecoder.clear(descriptor)
        // Example: input with only conferenceId and messageTime gives mask 1 or 4 = 5, and the
        // other three values stay null.
        return ConferenceEventInfo(warningFlags, status, conferenceId, appIndicatorType, action, actionKey)
    }

    override fun serialize(
        encoder: Encoder2,
        value: ConferenceEventInfo
    ) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        // Every element is written, null included, in the order the descriptor declares.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringTypeSerializer, value.conferenceId)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringTypeSerializer, value.module)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, LongTypeSerializer, value.messageTime)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, StringTypeSerializer, value.connectionType)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4, StringTypeSerializer, value.actionId)
        compositeEncoder.endStructure(descriptor)
    }

}
