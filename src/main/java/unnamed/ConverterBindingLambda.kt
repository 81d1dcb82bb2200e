package unnamed

/**
 * Hands [block] the current value and the holder's vector converted back through [typeConverter].
 */
internal class ConverterBindingLambda<T, V : AnimationVector>(
    private val block: (T, T) -> Unit,
    private val typeConverter: TwoWayConverter<T, V>
) : (TransitionAnimationHolder<T, V>) -> Unit {
    override fun invoke(h: TransitionAnimationHolder<T, V>) {
        // Only targetState is held as a vector and needs converting; currentState.value is already
        // T.
        block( h.currentState.value, typeConverter.convertFromVector.invoke(h.targetState) )
    }
}
