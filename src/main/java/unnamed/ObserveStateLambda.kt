/*
 * Disposable effect body that builds an observer bound to the mutable state, passes it with the
 * lifecycle owner to e on the captured object, and returns a CleanupTask built from that same
 * object and observer.
 */
package unnamed

class ObserveStateLambda(
	private val thisObserveAsState: androidx.lifecycle.b,
	private val lifecycleOwner: LifecycleOwner,
	private val state: MutableState<Any>
) : Function1<DisposableEffectScope, DisposableEffectResult> {

	override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
		val targetState = state
		val observer = ObserverDispatcher(targetState, 4)
		thisObserveAsState.e(lifecycleOwner, observer)

		val liveData = thisObserveAsState

		return CleanupTask(5, liveData, observer)
	}
}
