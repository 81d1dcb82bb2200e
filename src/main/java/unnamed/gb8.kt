/*
 * Forwards each override to a method of s.z1, passing this object and the delegate from s.p's
 * G0(). s.p and its G0() must not be null, or !! throws.
 */
package unnamed

// Measures through the layout modifier node against the wrapped coordinator's lookahead delegate.
class gb8(@JvmField val s: hb8) : t19(s) {
    override fun A(i: Int): Int {
        val node = s.z1
        val wrapped = s.p!!
        val delegate = wrapped.G0()!!
        return node.f(this, delegate, i)
    }

    override fun H(i: Int): Int {
        val node = s.z1
        val wrapped = s.p!!
        val delegate = wrapped.G0()!!
        return node.d(this, delegate, i)
    }

    override fun I(i: Int): Int {
        val node = s.z1
        val wrapped = s.p!!
        val delegate = wrapped.G0()!!
        return node.j(this, delegate, i)
    }

    /**
     * J first calls j0 and keeps the wrapped constraints in s.A1, then passes node.g's result to
     * t19.w0 and returns this.
     */
    override fun J(l: Long): lpb {
        j0(l)
        val constraints = b83(l)
        s.A1 = constraints
        val node = s.z1
        val wrapped = s.p!!
        val delegate = wrapped.G0()!!
        t19.w0(this, node.g(this, delegate, l))
        return this
    }

    override fun d(i: Int): Int {
        val node = s.z1
        val wrapped = s.p!!
        val delegate = wrapped.G0()!!
        return node.e(this, delegate, i)
    }

    /**
     * The position computed by pv6.R is also recorded in r before being returned.
     */
    override fun l0(line: ei): Int {
        val position = pv6.R(this, line)
        r.g(position, line)
        return position
    }
}
