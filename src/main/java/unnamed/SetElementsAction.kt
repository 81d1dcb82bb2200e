/*
 * Releases every element of a slot set through the composition. Each metadata long covers eight
 * slots, and a slot is occupied when its byte is below 0x80; only occupied slots are passed to
 * release.
 */
package unnamed

class SetElementsAction(
	private val modifiedValues: InvalidationSink,
	private val composition: TaskHandle
): () -> Unit {

	override fun invoke() {
		// Release every element present in the set.
		val set: SlotSet = modifiedValues
		val composition = composition
		val elements = set.elements
		val metadata = set.metadata
		val lastIndex = metadata.size - 2
		if (lastIndex >= 0) {
			var i = 0
			while (true) {
				var slot = metadata[i]
				// Skip groups of eight slots that hold no element.
				if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
					// For i before lastIndex the count is 8; at i == lastIndex, (0).inv().ushr(31)
					// is 1, so the count is 7 and the loop then returns.
					val count = 8 - (i - lastIndex).inv().ushr(31)
					for (j in 0 until count) {
						if ((slot and 0xFFL) < 0x80L) {
							val element = elements[(i shl 3) + j]
							(composition as TaskHandleImpl).release(element)
						}
						slot = slot shr 8
					}
					if (count != 8) {
						return
					}
				}
				if (i == lastIndex) {
					return
				}
				i++
			}
		}
	}
}
