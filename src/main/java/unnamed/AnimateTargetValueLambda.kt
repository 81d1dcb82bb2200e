package unnamed

internal fun animateTargetValue(
    targetValue: ActivityHolder,
    animatable: Animatable2
): suspend TaskScope.() -> Unit = {
    // Follow every change of the target value and hand it to the animation collector
    StateFlows.fromState {
        // The cast must hold every time the value is read.
        targetValue.value as PackedPosition
    }.collect(ValueCollector(animatable, this, 3))
}
