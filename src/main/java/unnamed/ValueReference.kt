/*
 * Reads the receiver's current value again on each get call.
 */
package unnamed

class ValueReference(
    val receiver: ActivityHolder
) {
    fun get(): Any?{
        return receiver.value
    }
}
