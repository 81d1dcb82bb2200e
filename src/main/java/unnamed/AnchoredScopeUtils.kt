/*
 * Finds, for each anchor, the group it points to and reads that group's first slot.
 * adoptAnchoredScopes sets the handler of every such slot that is a DerivedStateTracker, and
 * hasAnchoredRecomposeScopes reports whether any anchor this reader owns leads to one.
 */
package unnamed

/**
 * Helpers for the recompose scopes stored in the slots at the given anchors.
 */
object AnchoredScopeUtils {
    internal fun adoptAnchoredScopes(slots: SlotWriter2, coordinates: List<Anchor>, handler: Dispatcher2) {
        if (coordinates.isNotEmpty()) {
            coordinates.forEach { anchor ->
                val anchorIndex = slots.anchorToIndex(anchor)
                val groupIndex = slots.groupIndex(anchorIndex)
                val slotIndex = slots.findSlotIndex(slots.groupsArray, groupIndex)
                // The first slot is read only when its index is below the bound taken from the
                // following index; otherwise the empty marker is used, which the cast below
                // rejects.
                val slot =
                    if (slotIndex < slots.endOf(slots.groupsArray, slots.groupIndex(anchorIndex + 1))) {
                        slots.slotsArray[slots.slotIndexAt(slotIndex)]
                    } else {
                        Composer.Companion.empty
                    }
                (slot as? DerivedStateTracker)?.handler = handler
            }
        }
    }

    internal fun hasAnchoredRecomposeScopes(slots: SlotReader, coordinates: List<Anchor>): Boolean =
        coordinates.isNotEmpty() && coordinates.any { anchor ->
            if (!slots.ownsAnchor(anchor)) return@any false
            val groupIndex = slots.indexOf(anchor)
            val slotIndex = SlotGroups.slotIndex(slots.groups, groupIndex)
            val nextGroup = groupIndex + 1
            // Each group takes five ints; the fifth holds where its slots start
            val nextIndex =
                if (nextGroup < slots.groupsSize) {
                    slots.groups[(nextGroup * 5) + 4]
                } else {
                    slots.slotsArray.size
                }
            // A group whose slot start equals the next group's slot start, say both 7, has no
            // slots, so the empty marker is used and the check is false.
            val slot =
                if (nextIndex - slotIndex > 0) {
                    slots.slotsArray[slotIndex]
                } else {
                    Composer.Companion.empty
                }
            slot is DerivedStateTracker
        }
}
