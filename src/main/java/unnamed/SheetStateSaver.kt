package unnamed

/**
 * Only the sheet's current value is saved, and a restore builds a new SheetState2 with that value
 * and the animation spec, confirm callback, half-expand flag and density given to Saver.
 */
object SheetStateSaver {

    fun Saver(
        animationSpec: AnimationSpec,
        confirmValueChange: (SheetStateValue) -> Boolean,
        skipHalfExpanded: Boolean,
        density: Density2
    ): StateSaver = StateSaverImpl(
        0,
        { _: SaveScope, state: SheetState2 -> state.swipeableState.currentValueState.value },
        { value: SheetStateValue ->
            SheetState2(
                initialValue = value,
                density = density,
                confirmValueChange = confirmValueChange,
                animationSpec = animationSpec,
                skipHalfExpanded = skipHalfExpanded
            )
        }
    )
}
