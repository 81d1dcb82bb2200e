/*
 * Coroutine block that drags the editor state's bottom-left handle by the offset captured at
 * construction.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DragCornerAction(
  private val editorState: EditorState,
  private val dragAmount: Offset,
) : suspend CoroutineScope.() -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    editorState.dragHandle(
      position = EdgePosition.BottomLeft,
      offset = dragAmount,
    )
  }
}
