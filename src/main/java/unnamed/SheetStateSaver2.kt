/*
 * Builds a saver for a bottom sheet state. It stores only the current sheet value and, on restore,
 * rebuilds a SheetState from that value plus the flags, density and confirm callback passed here.
 */
package unnamed

object SheetStateSaver2 {
    fun Saver(
        skipPartiallyExpanded: Boolean,
        confirmValueChange: (SheetValue) -> Boolean,
        density: Density2,
        skipHiddenState: Boolean
    ): ValueTransformer =
        ObjectHolder(
            0,
            { _, it -> it.draggableState.currentValueState.value as SheetValue },
            { savedValue: SheetValue ->
                SheetState(
                    skipPartiallyExpanded,
                    density,
                    savedValue,
                    confirmValueChange,
                    skipHiddenState
                )
            }
        )
}
