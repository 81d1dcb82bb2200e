/*
 * Provides a cursor SelectionHandleInfo at the captured position under HANDLE_INFO; the cast
 * throws ClassCastException unless the scope is a LayoutScopeConfiguration.
 */
package unnamed

class CursorPositionLambda(private val position: Long) : (LayoutScope) -> Unit {
    override fun invoke(layoutScope: LayoutScope) {
        (layoutScope as LayoutScopeConfiguration).provide(
            SelectionHandleDefaults.HANDLE_INFO,
            SelectionHandleInfo(
                SelectionHandle.Cursor,
                position,
                MouseButton.Middle,
                true
            )
        )
    }
}
