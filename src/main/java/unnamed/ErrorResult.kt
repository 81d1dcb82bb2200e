/*
 * Error state holding one message; equals, hashCode and toString depend only on it, so errors with
 * equal messages are equal.
 */
package unnamed

class Error(val message: String) : ResultState() {

    final override fun toString(): kotlin.String = "Error(message=$message)"

    final override fun hashCode(): kotlin.Int = message.hashCode()

    final override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is Error) return false
        if (message != other.message) return false
        return true
    }
}
