/*
 * A ConnectionState that carries a single string v; two instances are equal, and hash alike,
 * exactly when their v strings match.
 */
package unnamed

@SerialAnnotation
class IceConnectedState(val v: String) : ConnectionState(v) {
    override fun toString(): String = "ICE_CONNECTED(v=$v)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IceConnectedState) return false
        if (v != other.v) return false
        return true
    }

    override fun hashCode(): Int {
        return v.hashCode()
    }

}
