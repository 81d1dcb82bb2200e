/*
 * A composable wrapper that passes its stored handle side, direction and selection manager to
 * CommonUtils3.TextCursorHandle.
 */
package unnamed

import androidx.compose.runtime.Composable

class ManagerHandleContent(
    private val isStartHandle: Boolean,
    private val direction: CursorDirection,
    private val manager: SelectionManager
) {
    @Composable
    operator fun invoke() {
        CommonUtils3.TextCursorHandle(isStartHandle, direction, manager)
    }
}
