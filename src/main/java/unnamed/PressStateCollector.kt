/*
 * Collects the holder's interaction flow into a FocusListCollector that gets a fresh list and
 * isPressed; the cast throws unless the source is a MutableInteractionHolder.
 */
package unnamed

private suspend fun PressStateCollector(interactionSource: InteractionHolder, isPressed: MutableState<Boolean>) {
    val pressInteractions = mutableListOf<Any>()
    (interactionSource as MutableInteractionHolder).flow.collect(FocusListCollector(pressInteractions, isPressed, 1))
}
