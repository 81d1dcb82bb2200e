/*
 * Adapts a GestureListener to a no-argument callback that forwards to onCancel.
 */
package unnamed

public class CancelLambda(
  private val observer: GestureListener,
) : () -> Unit {
  public override operator fun invoke() {
    observer.onCancel()
  }
}
