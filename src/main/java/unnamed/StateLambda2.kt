/*
 * Works as a disposable-effect body that ignores its scope and returns a new SwitchDisposable
 * built from the state and 5.
 */
package unnamed

class StateLambda2(private val state: StateHolder4) : Function1<DisposableEffectScope, DisposableEffectResult> {
  override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult = SwitchDisposable(state, 5)
}
