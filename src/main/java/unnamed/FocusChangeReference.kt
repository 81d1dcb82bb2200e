/*
 * Handles focus changes for an EventOwner. Gaining focus only calls onFocusGained and leaves the
 * buffered events in place. Losing focus launches a DispatchEventCoroutine in the owner's event
 * scope for each buffered PendingEvent, but only when an event sink is set. After that it always
 * clears the buffer and calls onFocusLost, so events buffered while the sink is null are dropped
 * without being dispatched.
 */
package unnamed

class FocusChangeReference(private val receiver: EventOwner) : Function1<Boolean, Unit> {
    override fun invoke(hasFocus: Boolean) {
        val receiver = this.receiver

        val bufferedEvents = receiver.pendingEvents

        if (hasFocus) {
            receiver.onFocusGained()
            return
        }

        if (receiver.eventSink != null) {

            val values = bufferedEvents.values
            val metadata = bufferedEvents.controlBytes

            var i = 0

            // Only words 0 through size minus 2 are scanned, so an array of fewer than two words
            // dispatches nothing.
            val last = metadata.size - 2

            if (last >= 0) {
                while (true) {

                    var slot = metadata[i]

                    val inverted = slot.inv()

                    val readByte = ((inverted shl 7) and slot) and -9187201950435737472

                    // Skip groups that hold no full slot
                    if (readByte != -9187201950435737472L) {
                        var bitshift = 0

                        // This is 8 for every word before last and 7 on last: with i equal to
                        // last, (0).inv() ushr 31 gives 1.
                        val length = 8 - ((i - last).inv() ushr 31)

                        while (bitshift < length) {
                            // A control byte below 0x80 marks a full slot
                            if ((slot and 255L) < 128) {
                                // The slot index is the word index times 8 plus the byte position,
                                // so i=2 and bitshift=3 read values[19].
                                val v = values[(i shl 3) + bitshift] as PendingEvent
                                CoroutineLauncher.launch(
                                    receiver.eventScope(),
                                    null,
                                    null,
                                    DispatchEventCoroutine(receiver, v, null),
                                    3
                                )
                            }
                            slot = slot shr 8
                            ++bitshift
                        }

                        if (length != 8) {
                            break
                        }
                    }

                    if (i == last) {
                        break
                    }
                    i++
                }
            }
        }

        bufferedEvents.clear()

        receiver.onFocusLost()
    }
}
