/*
 * Forwards each tap offset to whatever callback the observed state holds at the moment of the
 * call.
 */
package unnamed

class OnTapLambda(
    private val onTapState: ObservedState<(PointerOffset) -> Unit>
) : Function1<PointerOffset, Unit> {
    override fun invoke(offset: PointerOffset) {
        onTapState.value.invoke(offset)
    }
}
