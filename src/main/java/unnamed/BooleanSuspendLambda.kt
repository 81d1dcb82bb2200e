/*
 * Suspend lambda that ignores its Boolean and awaits the scope's value.
 */
package unnamed

val awaitScopeValue: suspend (AwaitScope, Boolean) -> Any? = { scope, _ ->
    (scope as AwaitScopeImpl).awaitValue()
}
