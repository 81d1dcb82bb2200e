/*
 * Turns a no-argument drag-end callback into one taking a GesturePointer, which it ignores.
 */
package unnamed

public class DragEndLambda(
  private val onDragEnd: () -> Unit,
) : (GesturePointer) -> Unit {
  public override operator fun invoke(pointer: GesturePointer) {
    onDragEnd()
  }
}
