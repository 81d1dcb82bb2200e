/*
 * Converts a ConferenceMessage2 to and from eight named fields, each read and written through a
 * serializer wrapped by SerializerWrappers.orNull. Reading loops over the field indices returned
 * by the composite decoder and keeps each value in a local. It records the indices it has seen in
 * a bit mask, which goes to the ConferenceMessage2 constructor with the values. Writing emits all
 * eight fields in index order. The addElement order, the array from a and the index cases in c and
 * d must stay aligned, because index i means the same field in each.
 */
package unnamed

object StartRingingResponseSerializer : zm6<ConferenceMessage2> {
    @JvmField
    val descriptor: GeneratedDescriptor = GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.StartRingingResponse", this, 8).apply {
        addElement("conferenceId", false)
        addElement("conferenceHostId", false)
        addElement("module", false)
        addElement("title", false)
        addElement("messageTime", false)
        addElement("target", false)
        addElement("connectionType", false)
        addElement("actionid", false)
    }

    /**
     * Returns one serializer per index. xoe.a covers the String fields, i19.a covers messageTime
     * at index 4, and childSerializers[5] covers the target list at index 5.
     */
    override fun a(): Array<a28<*>> {
        val serializers = ConferenceMessage2.childSerializers
        val strings = xoe.a
        return arrayOf(
            SerializerWrappers.orNull(strings),
            SerializerWrappers.orNull(strings),
            SerializerWrappers.orNull(strings),
            SerializerWrappers.orNull(strings),
            SerializerWrappers.orNull(i19.a),
            SerializerWrappers.orNull(serializers[5]),
            SerializerWrappers.orNull(strings),
            SerializerWrappers.orNull(strings),
        )
    }

    override fun b(): pvd {
        return descriptor
    }

    override fun c(decoder: kd4): ConferenceMessage2 {
        val desc = descriptor
        // The composite opened here is closed by composite.a after the loop, and fields are read
        // only between these two calls.
        val composite = decoder.b(desc)
        val serializers = ConferenceMessage2.childSerializers
        var conferenceId: String? = null
        var conferenceHostId: String? = null
        var module: String? = null
        var title: String? = null
        var messageTime: Long? = null
        var target: List<*>? = null
        var connectionType: String? = null
        var actionId: String? = null
        // Bit i is set once field i has been read. For example, a payload carrying only
        // conferenceId and messageTime gives 1 or 16 = 17.
        var mask = 0
        var reading = true
        while (reading) {
            // u yields the next field index. The value -1 ends the loop, and any index outside 0
            // to 7 throws z2g with that index.
            when (val index = composite.u(desc)) {
                -1 -> reading = false
                0 -> {
                    conferenceId = composite.m(desc, 0, xoe.a, conferenceId) as String?
                    mask = mask or 1
                }

                1 -> {
                    conferenceHostId = composite.m(desc, 1, xoe.a, conferenceHostId) as String?
                    mask = mask or 2
                }

                2 -> {
                    module = composite.m(desc, 2, xoe.a, module) as String?
                    mask = mask or 4
                }

                3 -> {
                    title = composite.m(desc, 3, xoe.a, title) as String?
                    mask = mask or 8
                }

                4 -> {
                    messageTime = composite.m(desc, 4, i19.a, messageTime) as Long?
                    mask = mask or 16
                }

                5 -> {
                    target = composite.m(desc, 5, serializers[5], target) as List<*>?
                    mask = mask or 32
                }

                6 -> {
                    connectionType = composite.m(desc, 6, xoe.a, connectionType) as String?
                    mask = mask or 64
                }

                7 -> {
                    actionId = composite.m(desc, 7, xoe.a, actionId) as String?
                    mask = mask or 128
                }

                else -> throw z2g(index)
            }
        }
        composite.a(desc)
        // Fields never seen stay null, and their bits stay clear in the mask passed with them.
        return ConferenceMessage2(mask, conferenceId, conferenceHostId, module, title, messageTime, target, connectionType, actionId)
    }

    /**
     * Writes all eight fields in index order, including null ones, using the same serializer that
     * a returns for each index, then closes the composite with a.
     */
    override fun d(encoder: ni5, value: ConferenceMessage2) {
        val desc = this.descriptor
        val composite = encoder.b(desc)
        val serializers = ConferenceMessage2.childSerializers
        val strings = xoe.a
        composite.q(desc, 0, strings, value.conferenceId)
        composite.q(desc, 1, strings, value.conferenceHostId)
        composite.q(desc, 2, strings, value.module)
        composite.q(desc, 3, strings, value.title)
        composite.q(desc, 4, i19.a, value.messageTime)
        composite.q(desc, 5, serializers[5], value.target)
        composite.q(desc, 6, strings, value.connectionType)
        composite.q(desc, 7, strings, value.actionId)
        composite.a(desc)
    }
}
