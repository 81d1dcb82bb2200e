/*
 * Rebuilds a registry from a hash table's entries. Each occupied slot's value becomes a map, which
 * is stored under that slot's key when it has entries and removed from the registry when it is
 * empty. The registry is returned, or null if nothing is left in it.
 */
package unnamed

object EmptyEntryPruner : (DescriptorNode, KeyedRegistryOwner) -> MutableMap<Any?, Map<String, List<Any?>>>? {
	override fun invoke(node: DescriptorNode, owner: KeyedRegistryOwner): MutableMap<Any?, Map<String, List<Any?>>>? {
		val registry = owner.registry
		val table = owner.table
		val keys = table.keys
		val values = table.values
		val controlBytes = table.controlBytes
		val lastGroup = controlBytes.size - 2

		// Walks the table's control words, eight slots per word, and visits every occupied slot
		if (lastGroup >= 0) {
			var group = 0

			while (true) {
				var word = controlBytes[group]
				// A word is skipped whole when each of its bytes has the high bit set and the low
				// bit clear; bytes below 128 mark occupied slots.
				if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
					// Gives 8 for each group before lastGroup and 7 for lastGroup itself: with
					// lastGroup 2, groups 0 and 1 scan 8 slots and group 2 scans 7.
					val slotCount = 8 - ((group - lastGroup).inv() ushr 31)

					for (slot in 0 until slotCount) {
						if ((word and 255L) < 128L) {
							// For example, slot 3 of group 1 is index 11.
							val index = (group shl 3) + slot
							val key = keys[index]
							val map = (values[index] as KeyRegistry).toMap()

							if (map.isEmpty()) {
								registry.remove(key)
							} else {
								registry.put(key, map)
							}
						}

						word = word shr 8
					}

					if (slotCount != 8) {
						break
					}
				}

				if (group == lastGroup) {
					break
				}

				group++
			}
		}

		if (registry.isEmpty()) {
			return null
		} else {
			return registry
		}
	}
}
