/*
 * Composable modifier factory that makes a magnifier follow its center smoothly. The raw center
 * lambda becomes derived state, an Animatable is seeded from it, a launched effect runs
 * MagnifierAnimationEffect with both, and the platform magnifier gets a lambda that reads the
 * animated value. All four values are remembered inside one replaceable group, so they must be
 * read back in this same order on every recomposition.
 */
package unnamed

class MagnifierWrapperLambda(
	private val magnifierCenter: Function0<Offset>,
	private val platformMagnifier: Function1<Function0<Offset>, Modifier>
) : Function3<Modifier, Composer, Int, Modifier> {

	override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
		val composerImpl = composer as ComposerImpl
		composerImpl.startReplaceGroup(759876635)
		val function = magnifierCenter
		var rememberedTarget = composerImpl.rememberedValue()
		// Created only on the first composition, so later passes reuse the same derived state
		// instead of rebuilding it.
		if (rememberedTarget === Composer.Empty) {
			rememberedTarget = derivedStateOf(function)
			composerImpl.updateRememberedValue(rememberedTarget)
		}
		val animatedCenter = rememberedTarget as State<*>
		var rememberedAnimatable = composerImpl.rememberedValue()
		if (rememberedAnimatable === Composer.Empty) {
			// Seeded with the center's current value so the animation starts where the magnifier
			// already is, using the converter and threshold from MagnifierDefaults.
			rememberedAnimatable = Animatable(
				Offset((animatedCenter.value as Offset).packedValue),
				MagnifierDefaults.offsetConverter,
				Offset(MagnifierDefaults.visibilityThreshold)
			)
			composerImpl.updateRememberedValue(rememberedAnimatable)
		}
		val animatedCenterState = rememberedAnimatable as Animatable
		val key = Unit
		val animatableChanged = composerImpl.changedInstance(animatedCenterState)
		var rememberedEffect = composerImpl.rememberedValue()
		// Rebuilt when the Animatable instance differs, but the effect key stays Unit.
		if (animatableChanged || rememberedEffect === Composer.Empty) {
			rememberedEffect = MagnifierAnimationEffect(animatedCenter, animatedCenterState, null)
			composerImpl.updateRememberedValue(rememberedEffect)
		}
		launchedEffect(composerImpl, key, rememberedEffect as Function2<*, *, *>)
		val animationState = animatedCenterState.state
		val magnifier = platformMagnifier
		val stateChanged = composerImpl.changed(animationState)
		var rememberedCenter = composerImpl.rememberedValue()
		if (stateChanged || rememberedCenter === Composer.Empty) {
			rememberedCenter = { Offset(animatedCenterValue(animationState)) }
			composerImpl.updateRememberedValue(rememberedCenter)
		}
		@Suppress("UNCHECKED_CAST")
		val result = magnifier.invoke(rememberedCenter as Function0<Offset>)
		// Closes the group opened by startReplaceGroup; no path returns before it.
		composerImpl.end(false)
		return result
	}

	// Reads the current animated magnifier position from its state delegate.
	private fun animatedCenterValue(animatedCenterDelegate: State<*>): Long {
		return (animatedCenterDelegate.value as Offset).packedValue
	}
}
