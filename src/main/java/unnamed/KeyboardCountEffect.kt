/*
 * Watches a mapped lifecycle flow and uses a boolean state as a one-shot latch. A RESUMED event
 * seen while the flag is true calls update on the keyboard controller and clears the flag; every
 * other event sets the flag.
 */
package unnamed

suspend fun LaunchScope.KeyboardCountEffect(
    lifecycleOwner: CallStateFlow,
    keyboardController: KeyboardControllerHandle?,
    rememberKeyboardCount: StateHolder<Boolean>
) {
    val lifecycleFlow = CoroutineBridge.mapFlow(lifecycleOwner, MultiActionLambda(12))
    CoroutineBridge.collectFlow(lifecycleFlow) { event: LifecycleStage ->
        if (rememberKeyboardCount.value && event == LifecycleStage.RESUMED) {
            (keyboardController as DelegatingKeyboardController?)?.update()
            rememberKeyboardCount.value = false
        } else {
            rememberKeyboardCount.value = true
        }
        Unit
    }
}
