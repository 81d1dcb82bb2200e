/*
 * Converts RTCPLog to and from an encoded form using an eight-element descriptor. serialize writes
 * elements 0 to 7 in fixed index order. deserialize takes them in whatever order the decoder
 * reports indices, and it sets one bit per index it reads. It then passes that mask to the RTCPLog
 * constructor together with the values. childSerializers lists the element serializers in the same
 * index order. The last three serializers, whose elements serialize writes with the nullable
 * writer, go through wrapIfNeeded.
 */
package unnamed

object RTCPLogSerializer : GeneratedSerializer<RTCPLog> {
    /**
     * The order of the addElement calls fixes each element's index, from actionid at 0 to addinfo3
     * at 7. The when branches in deserialize and the index arguments in serialize depend on these
     * positions.
     */
    override val descriptor: TypeDescriptor =
        GeneratedDescriptor("com.zoho.rtcplatform.logging.RTCPLog", this, 8).apply {
            addElement("actionid", false)
            addElement("subcategory", false)
            addElement("sessionid", false)
            addElement("message", false)
            addElement("ctime", false)
            addElement("addinfo1", false)
            addElement("addinfo2", false)
            addElement("addinfo3", false)
        }

    /**
     * Positions must match the descriptor indices; elements 1 and 3 both use
     * RtcLogLevelSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        RtcLogLevelSerializer,
        StringSerializer,
        RtcLogLevelSerializer,
        LongSerializer,
        IntSerializer.wrapIfNeeded(),
        AdditionalInfoSerializer.wrapIfNeeded(),
        ReportInfoSerializer.wrapIfNeeded()
    )

    override fun deserialize(decoder: Decoder2): RTCPLog {
        var actionid: Long = 0L
        var subcategory: IceConnectionState? = null
        var sessionid: String? = null
        var message: ConnectionModeCompanion? = null
        var ctime: Long = 0L
        var addinfo1: Int? = null
        var addinfo2: SerialValue? = null
        var addinfo3: IceConnectionState2? =
            null
        // one bit per element that was read
        var seenMask = 0

        val composite = decoder.beginStructure(descriptor)
        var loop = true
        var index: Int
        while (loop) {
            // getSize supplies the next element index here. A value of -1 ends the loop, and any
            // value outside 0..7 throws UnknownFieldException.
            when (composite.getSize(descriptor).also { index = it }) {
                -1 -> {
                    loop = false
                    break
                }

                0 -> {
                    actionid = composite.getLong(descriptor, 0)
                    // The bit for index i is 1 shl i. For example, reading only actionid and ctime
                    // gives 1 or 0x10 = 0x11.
                    seenMask = seenMask or 1
                }

                1 -> {
                    // The current value of subcategory is passed in as the last argument, and the
                    // result is cast to the field's type.
                    subcategory = composite.getNestedObject(
                        descriptor,
                        1,
                        RtcLogLevelSerializer,
                        subcategory
                    ) as IceConnectionState?
                    seenMask = seenMask or 2
                }

                2 -> {
                    // If index 2 never arrives, sessionid stays null.
                    sessionid = composite.getString(descriptor, 2)
                    seenMask = seenMask or 4
                }

                3 -> {
                    message = composite.getNestedObject(
                        descriptor,
                        3,
                        RtcLogLevelSerializer,
                        message
                    ) as ConnectionModeCompanion?
                    seenMask = seenMask or 8
                }

                4 -> {
                    ctime = composite.getLong(descriptor, 4)
                    seenMask = seenMask or 0x10
                }

                5 -> {
                    // Elements 5 to 7 are read with getMessageObject rather than getNestedObject,
                    // again passing the current value in.
                    addinfo1 = composite.getMessageObject(
                        descriptor,
                        5,
                        IntSerializer,
                        addinfo1
                    ) as Int?
                    seenMask = seenMask or 0x20
                }

                6 -> {
                    addinfo2 = composite.getMessageObject(
                        descriptor,
                        6,
                        AdditionalInfoSerializer,
                        addinfo2
                    ) as SerialValue?
                    seenMask = seenMask or 0x40
                }

                7 -> {
                    addinfo3 = composite.getMessageObject(
                        descriptor,
                        7,
                        ReportInfoSerializer,
                        addinfo3
                    ) as IceConnectionState2?
                    seenMask = seenMask or 0x80
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Reading of the structure is closed before the object is built.
        composite.clear(descriptor)
        // Elements that were never read keep their defaults, 0L for the Long fields and null for
        // the others. The mask tells RTCPLog which fields were present.
        return RTCPLog(seenMask, actionid, subcategory, sessionid, message, ctime, addinfo1, addinfo2, addinfo3)
    }

    override fun serialize(encoder: Encoder2, value: RTCPLog) {
        val composite = encoder.beginStructure(descriptor)
        // Every element is written unconditionally, in index order.
        composite.encodeLongElement(descriptor, 0, value.actionid)
        composite.encodeSerializableElement(
            descriptor,
            1,
            RtcLogLevelSerializer,
            value.subcategory
        )
        composite.encodeStringElement(descriptor, 2, value.sessionid)
        composite.encodeSerializableElement(descriptor, 3, RtcLogLevelSerializer, value.message)
        composite.encodeLongElement(descriptor, 4, value.ctime)
        // Elements 5 to 7 use the nullable writer because their values may be null.
        composite.encodeNullableSerializableElement(descriptor, 5, IntSerializer, value.addinfo1)
        composite.encodeNullableSerializableElement(
            descriptor,
            6,
            AdditionalInfoSerializer,
            value.addinfo2
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            7,
            ReportInfoSerializer,
            value.addinfo3
        )
        // This call closes the structure that beginStructure opened.
        composite.endStructure(descriptor)
    }
}
