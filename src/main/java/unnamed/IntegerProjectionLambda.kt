/*
 * Ignores the scope and returns state.indexState's current value.
 */
package unnamed

val IntegerProjectionLambda =
    { _: StateSaveScope, state: ScrollableStateHolder -> state.indexState.currentValue() }
