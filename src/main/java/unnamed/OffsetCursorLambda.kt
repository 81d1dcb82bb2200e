/*
 * Sets HANDLE_INFO on the scope to a cursor handle info built from offsetProvider.getTime(),
 * MouseButton.Middle and true.
 */
package unnamed

/**
 * Sets the cursor handle info on the given scope.
 */
class OffsetCursorLambda(
    private val offsetProvider: Clock2
) : Function1<LayoutScope, Unit> {

    override fun invoke(scope: LayoutScope) {
        val element = SelectionHandleDefaults.HANDLE_INFO

        val cursorBehavior = SelectionHandleInfo(
            SelectionHandle.Cursor,
            offsetProvider.getTime(),
            MouseButton.Middle,
            true
        )

        (scope as LayoutScopeImpl).set(element, cursorBehavior)
    }
}
