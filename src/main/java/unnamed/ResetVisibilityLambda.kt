/*
 * Sets the reset button visibility state to the captured resetEnabled flag. The scope is unused.
 */
package unnamed

public class ResetVisibilityLambda(
    private val resetButtonVisibility: MutableState<Boolean>,
    private val resetEnabled: Boolean,
) {
    public suspend fun invoke(coroutineScope: CoroutineScope) {
        resetButtonVisibility.value = resetEnabled
    }
}
