/*
 * Reads and writes ArticleContent under a register-response serial name that has ten string
 * fields. The element indices 0 to 9 in the descriptor, the child-serializer array, the decode
 * loop and the encoder all follow one field order, so reordering any of them means changing all
 * four. Decoding records which elements arrived in a bitmask and hands that mask to the
 * constructor.
 */
package unnamed

object RegisterResponseSerializer : zm6<ArticleContent>
{
    /**
     * The count of 10 must equal the number of names registered below, and each name's position is
     * its element index.
     */
    private val descriptor: qtb = qtb("com.zoho.rtcplatform.meetingsclient.data.wms.entities.RTCPWMSRegisterMsgResponse", this, 10).apply {
        b("emailid", false)
        b("nname", false)
        b("orgid", false)
        b("rsid", false)
        b("sid", false)
        b("t", false)
        b("uid", false)
        b("uname", false)
        b("xa", false)
        b("zuid", false)
    }

    override fun a(): Array<a28<*>>
    {
        // Position 4 (sid) uses xoe.a unwrapped, unlike the other nine. The decoder reads sid with
        // i and the encoder writes it with o, instead of m and q.
        return arrayOf(gf1.a(xoe.a), gf1.a(xoe.a), gf1.a(xoe.a), gf1.a(xoe.a), xoe.a, gf1.a(xoe.a), gf1.a(xoe.a), gf1.a(xoe.a), gf1.a(xoe.a), gf1.a(xoe.a))
    }

    override fun b(): pvd = descriptor

    override fun c(decoder: kd4): ArticleContent
    {
        val descriptor: qtb = descriptor
        val obj = decoder.b(descriptor)
        var zuid: String? = null
        var emailid: String? = null
        var nname: String? = null
        var orgid: String? = null
        var rsid: String? = null
        var sid: String? = null
        var t: String? = null
        var uid: String? = null
        var uname: String? = null
        var xa: String? = null
        var reading = true
        // Bit i is set when element i is read. For example, input holding only emailid and sid
        // gives 1 or 16 = 17.
        var seen = 0
        while (reading) {
            val decodeElementIndex = obj.u(descriptor)
            // Elements are handled in whatever order the decoder reports them. An index of -1 ends
            // the loop, and any index outside -1 to 9 throws z2g carrying that index.
            when (decodeElementIndex) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    emailid = obj.m(descriptor, 0, xoe.a, emailid) as String?
                    seen = (seen or 1)
                }
                1 -> {
                    nname = obj.m(descriptor, 1, xoe.a, nname) as String?
                    seen = (seen or 2)
                }
                2 -> {
                    orgid = obj.m(descriptor, 2, xoe.a, orgid) as String?
                    seen = (seen or 4)
                }
                3 -> {
                    rsid = obj.m(descriptor, 3, xoe.a, rsid) as String?
                    seen = (seen or 8)
                }
                4 -> {
                    sid = obj.i(descriptor, 4)
                    seen = (seen or 16)
                }
                5 -> {
                    t = obj.m(descriptor, 5, xoe.a, t) as String?
                    seen = (seen or 32)
                }
                6 -> {
                    uid = obj.m(descriptor, 6, xoe.a, uid) as String?
                    seen = (seen or 64)
                }
                7 -> {
                    uname = obj.m(descriptor, 7, xoe.a, uname) as String?
                    seen = (seen or 128)
                }
                8 -> {
                    xa = obj.m(descriptor, 8, xoe.a, xa) as String?
                    seen = (seen or 256)
                }
                9 -> {
                    zuid = obj.m(descriptor, 9, xoe.a, zuid) as String?
                    seen = (seen or 512)
                }
                else -> throw z2g(decodeElementIndex)
            }
        }
        // Called once, after the loop ends, just as the encoder makes a final obj.a call.
        obj.a(descriptor)
        // Arguments follow the bitmask in index order. A field never read stays null and its bit
        // stays clear.
        return ArticleContent(seen, emailid, nname, orgid, rsid, sid, t, uid, uname, xa, zuid)
    }

    override fun d(encoder: ni5, value: ArticleContent)
    {
        val descriptor: qtb = descriptor
        val obj = encoder.b(descriptor)
        // Fields are written in index order 0 to 9, matching the descriptor.
        obj.q(descriptor, 0, xoe.a, value.emailid)
        obj.q(descriptor, 1, xoe.a, value.nname)
        obj.q(descriptor, 2, xoe.a, value.orgid)
        obj.q(descriptor, 3, xoe.a, value.rsid)
        obj.o(descriptor, 4, value.sid)
        obj.q(descriptor, 5, xoe.a, value.t)
        obj.q(descriptor, 6, xoe.a, value.uid)
        obj.q(descriptor, 7, xoe.a, value.uname)
        obj.q(descriptor, 8, xoe.a, value.xa)
        obj.q(descriptor, 9, xoe.a, value.zuid)
        obj.a(descriptor)
    }
}
