/*
 * Clears a field of the node, passes it to three calls, and returns true.
 */
package unnamed

class f6f(private val node: h6f) : () -> Boolean {

    override operator fun invoke(): Boolean {
        node.D = null
        m9c.l(node)
        qv6.J(node)
        egi.D(node)
        return true
    }
}
