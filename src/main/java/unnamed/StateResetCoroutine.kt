/*
 * Sets the holder's active state to false; state must be a BooleanStateHolder.
 */
package unnamed

internal suspend fun StateResetCoroutine(state: StateHolder4<Boolean>) {
    (state as BooleanStateHolder).apply { activeState.update(false) }
}
