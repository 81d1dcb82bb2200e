/*
 * Collects the interaction flow into an InteractionTracker that updates isFocused. The cast
 * requires interactions to be an InteractionStreamImpl.
 */
package unnamed

internal suspend fun LaunchScope.collectWith(
    interactions: InteractionStream,
    isFocused: MutableStateValue<Boolean>
) {
    val focusInteractions = ArrayList<Any>()
    val flow = (interactions as InteractionStreamImpl).interactions
    flow.collect(InteractionTracker(focusInteractions, isFocused, 0))
}
