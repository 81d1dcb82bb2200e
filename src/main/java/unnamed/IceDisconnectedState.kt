/*
 * Serializable ICE state that carries a string value. Equality needs the other object to be this
 * type with the same value, the hash is the value's hash, and the text form wraps the value, e.g.
 * ICE_DISCONNECTED(v=x).
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable()
class IceDisconnectedState(val `value`: String) : IceConnectionState2(`value`) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        }
        if (other !is IceDisconnectedState) {
            return false;
        }
        if (`value` != other.`value`) {
            return false;
        }
        return true;
    }

    override fun hashCode(): Int {
        return `value`.hashCode();
    }

    override fun toString(): String {
        return StringBuilder().append("ICE_DISCONNECTED(v=").append(`value`).append(')').toString();
    }
}
