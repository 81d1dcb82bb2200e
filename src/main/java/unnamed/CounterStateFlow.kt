/*
 * Keeps an integer count as the newest element of a buffered shared flow; both reading value and
 * addValue take the flow's lock, read the last buffered slot, and addValue emits that count plus
 * the delta as a new element.
 */
package unnamed

internal class CounterStateFlow(
    replay: Int,
    bufferCapacity: Int,
    onBufferOverflow: BufferOverflowPolicy
) : BufferedSharedFlow<Int>(replay, bufferCapacity, onBufferOverflow), CallStateFlow {

    // The newest buffered element holds the current count
    override val value: Any
        get() = synchronized(this) {
            // The slot index reduces to head + bufferSize - 1, masked into the array, e.g. head 6,
            // bufferSize 3, length 8 gives 8 and 7 = 0; buffer must already exist.
            val currentBuffer = buffer!!
            (currentBuffer[(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and currentBuffer.size - 1] as Number).toInt()
        }

    fun addValue(funcValue: Int) {
        synchronized(this) {
            val currentBuffer = buffer!!
            emitValue((currentBuffer[(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and currentBuffer.size - 1] as Number).toInt() + funcValue)
        }
    }
}
