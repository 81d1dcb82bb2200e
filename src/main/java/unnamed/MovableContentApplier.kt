/*
 * Applier that inserts movable content into the current slot writer. It resolves the content's
 * saved state, then opens a writer on that state's slot table. It moves one group from that table
 * into a new group that the apply call starts. Afterwards it restores the writer's position and
 * hands the moved anchors to DerivedStateTracker with the new reference's composition.
 */
package unnamed

class MovableContentApplier(
    first: Int,
    second: Int,
    third: Int
): ApplierBase(first, second, third) {

    override fun apply(
        scope: ApplierScope,
        composition: NodeApplier,
        slots: SlotWriter2,
        fragment: FragmentFormBinding
    ) {
        val frame = scope.argument(2) as MovableContentReference
        val newState = scope.argument(3) as MovableContentReference
        val state = scope.argument(1) as SelectionState3
        // A non-null argument 0 is used directly; otherwise the state is resolved from argument 2,
        // and if that also yields null, FailureReporter.fail is called.
        val composition = scope.argument(0) as ScatterMapBuilder? ?: state.resolveMovableState(frame) ?: FailureReporter.fail("Could not resolve state for movable content")
        val root = composition.slotTable
        // The writer must not already be inserting, and the group right after parent must have
        // size 1, or a failure is reported.
        if (slots.insertCount > 0 || slots.groupSize(slots.parent + 1) != 1) {
            FailureReporter.report("Check failed")
        }
        // advanceBy, startGroup and beginInsert move the writer, so its position is saved here and
        // restored after the move, letting the caller continue where it was.
        val saveParent = slots.parent
        val saveCurrentGroup = slots.currentGroup
        val saveCurrentGroupEnd = slots.currentGroupEnd
        slots.advanceBy(1)
        slots.startGroup()
        slots.beginInsert()
        val targetContext = root.openWriter()
        val changes = try {
            SlotWriter2.moveGroup(targetContext, 2, slots, false, true)
        } catch (e: Throwable) {
            targetContext.close(false)
            throw e
        }
        // Closed with true only after the move succeeds.
        targetContext.close(true)
        slots.endInsert()
        slots.endGroup()
        slots.parent = saveParent
        slots.currentGroup = saveCurrentGroup
        slots.currentGroupEnd = saveCurrentGroupEnd
        // The changes returned by moveGroup are adopted under newState's composition, not the one
        // the content was taken from.
        DerivedStateTracker.adoptAnchoredScopes(slots, changes, newState.composition)
    }

    companion object {
        val DEFAULT = MovableContentApplier(0, 4, 1)
    }
}
