/*
 * Converts ConferenceActionInfo3 to and from a six-element structured form. The descriptor fixes
 * the element names and their index order, a() gives one serializer per index, c() decodes and d()
 * encodes. Decoding asks the composite decoder for the next index until it returns -1, stores each
 * value in its local and records it in a bit mask, then builds the object from the mask and
 * values. Any reordering must be applied to the descriptor, a(), c() and d() together, because
 * every part addresses elements by the same 0 to 5 index.
 */
package unnamed

object HandleUpdateConferenceTitleResponseSerializer :
   zm6<ConferenceActionInfo3> {
    /**
     * Six elements, each registered with false as its second argument; the names and their order
     * define indices 0 to 5 used by c() and d().
     */
    @JvmField
    val descriptor: qtb =
        qtb("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUpdateConferenceTitleResponse",
            this, 6).apply {
            b("actionUserId", false)
            b("module", false)
            b("conferenceId", false)
            b("messageTime", false)
            b("title", false)
            b("actionid", false)
        }
    /**
     * Listed in descriptor index order: index 3 (messageTime) uses i19 and decodes to Long, the
     * other five use xoe and decode to String, each passed through gf1.a.
     */
    override fun a(): Array<a28<*>> =
        arrayOf(gf1.a(xoe),
            gf1.a(xoe),
            gf1.a(xoe),
            gf1.a(i19),
            gf1.a(xoe),
            gf1.a(xoe))
    override fun b(): pvd = descriptor
    override fun c(decoder: kd4): ConferenceActionInfo3 {
        val desc = descriptor
        // Bit i is set once element i has been read; for example reading only messageTime and
        // title gives 0x8 or 0x10 = 0x18.
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: Long? = null
        var local4: String? = null
        var local5: String? = null
        val composite: a13 = decoder.b(desc)
        var doDecode = true
        while (doDecode) {
            // Elements may arrive in any order; -1 ends the loop and any index outside 0 to 5
            // throws z2g with that index.
            when (val index = composite.u(desc)) {
                -1 -> doDecode = false
                0 -> {
                    // The previous local value is passed back into m, so a repeated index replaces
                    // it.
                    local0 =
                        composite.m(desc, 0, xoe,
                            local0) as String?
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    local1 =
                        composite.m(desc, 1, xoe,
                            local1) as String?
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    local2 =
                        composite.m(desc, 2, xoe,
                            local2) as String?
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    local3 =
                        composite.m(desc, 3, i19,
                            local3) as Long?
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    local4 =
                        composite.m(desc, 4, xoe,
                            local4) as String?
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    local5 =
                        composite.m(desc, 5, xoe,
                            local5) as String?
                    bitMask0 = bitMask0 or 0x20
                }
                else -> throw z2g(index)
            }
        }
        // Closes the structure opened by decoder.b before the object is built.
        composite.a(desc)
        // Argument order differs from index order: the mask, then messageTime, then the five
        // strings in index order.
        return ConferenceActionInfo3(bitMask0, local3, local0, local1, local2, local4, local5)
    }
    override fun d(encoder: ni5, value: ConferenceActionInfo3) {
        val desc = descriptor
        val composite: c13 = encoder.b(desc)
        // Every element is written unconditionally, in the same index order as the descriptor.
        composite.q(desc, 0, xoe, value.actionUserId)
        composite.q(desc, 1, xoe, value.module)
        composite.q(desc, 2, xoe, value.conferenceId)
        composite.q(desc, 3, i19, value.messageTime)
        composite.q(desc, 4, xoe, value.title)
        composite.q(desc, 5, xoe, value.actionId)
        composite.a(desc)
    }
}
