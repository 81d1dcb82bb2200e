/*
 * Chooses the animation spec for a transition between a text field's focus states, wrapped in a
 * composer replace group.
 */
package unnamed

object FocusedFieldColorLambda : (TransitionSegment, UiComposer, Int) -> AnimationSpecBase {

    override fun invoke(segment: TransitionSegment, composer: UiComposer, changed: Int): AnimationSpecBase {
        val composerImpl = composer as UiComposerImpl
        // Group markers around the spec selection
        composerImpl.startReplaceGroup(-1079955085)
        val focused = FocusState.Focused
        val unfocusedEmpty = FocusState.UnfocusedEmpty
        val spec: AnimationSpecBase
        // Focused to UnfocusedEmpty uses createTween. UnfocusedEmpty to Focused and
        // UnfocusedNotEmpty to UnfocusedEmpty use TransitionSpec. Every other pair gets the
        // default float spec.
        if (segment.isTransitionBetween(focused, unfocusedEmpty)) {
            spec = AnimationSpecs.createTween(67, 0, EasingCurves.defaultCurve, 2)
        } else if (!segment.isTransitionBetween(unfocusedEmpty, focused) && !segment.isTransitionBetween(FocusState.UnfocusedNotEmpty, unfocusedEmpty)) {
            spec = AnimationSpecs.createDefaultFloatSpec(0.0f, 0.0f, null, 7)
        } else {
            val easing = EasingCurves.defaultCurve
            spec = TransitionSpec(83, 67, easing)
        }
        // Each branch only assigns spec, so this end always pairs with the start group above.
        composerImpl.endGroup(false)
        return spec
    }
}
