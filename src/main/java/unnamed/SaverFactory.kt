/*
 * Builds a state saver that stores the current value and restores it as a DimensionOwner tied to
 * confirmStateChange.
 */
package unnamed

object SaverFactory {
    fun Saver(confirmStateChange: (SaverState) -> Boolean): StateSaver {
        return ValueTransformer(
            0,
            save = { it.stateHolder.currentValueState.value as SaverState? },
            restore = { dim -> DimensionOwner(dim, confirmStateChange) }
        )
    }
}
