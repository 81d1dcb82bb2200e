/*
 * Applies an input to a shared ValueState and reports the result to callback, with the action
 * chosen by kind. Every branch returns Unit. An input of the wrong type fails its cast with a
 * ClassCastException.
 */
package unnamed

internal class ValueForwarder(
    val state: ValueState,
    val callback: (Any?) -> Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * This constructor fixes kind to 3, the branch used for errors.
     */
    constructor(callback: (Any?) -> Any?, state: ValueState) : this(state, callback, 3)

    @Suppress("LocalVariableName")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The event is stored before callback runs, so the callback and later lookups see
                // it.
                val evt = p1 as Event
                state.value = evt
                callback(evt)
                return Unit
            }

            1 -> {
                val span = p1 as PackedOffset2
                // Kinds 1 and 2 behave the same. They resolve the packed offset through the stored
                // event's offsetIndex, and when no event is stored yet, callback is skipped.
                val snapshot = state.value as Event?
                if (snapshot != null) {
                    val id = snapshot.offsetIndex.lookup(span.packed)
                    callback(id)
                }
                return Unit
            }

            2 -> {
                val span = p1 as PackedOffset2
                val snapshot = state.value as Event?
                if (snapshot != null) {
                    val id = snapshot.offsetIndex.lookup(span.packed)
                    callback(id)
                }
                return Unit
            }

            3 -> {
                // The throwable itself is discarded, and callback receives the value currently
                // held in state.
                val error = p1 as Throwable
                callback(state.value)
                return Unit
            }

            4 -> {
                val text = p1 as String
                // The text is taken as a 0–255 channel value. "255" gives 1.0, "51" gives 0.2, and
                // empty text gives 0. Text that is not numeric makes toFloat throw
                // NumberFormatException.
                val input = (if (text.isEmpty()) 0f else text.toFloat()) / 255f
                val owner = state
                owner.value = Color3(Color3.copy((owner.value as Color3).packedColor, red = input))
                // The callback gets the value read back from state after the write, not the input
                // text.
                val result = owner.value
                callback(result)
                return Unit
            }

            5 -> {
                val text = p1 as String
                val input = (if (text.isEmpty()) 0f else text.toFloat()) / 255f
                val owner = state
                owner.value = Color3(Color3.copy((owner.value as Color3).packedColor, green = input))
                val result = owner.value
                callback(result)
                return Unit
            }

            else -> {
                // Any kind other than 0 to 5, negative ones included, changes the blue channel.
                val text = p1 as String
                val input = (if (text.isEmpty()) 0f else text.toFloat()) / 255f
                val owner = state
                owner.value = Color3(Color3.copy((owner.value as Color3).packedColor, blue = input))
                val result = owner.value
                callback(result)
                return Unit
            }
        }
    }
}
