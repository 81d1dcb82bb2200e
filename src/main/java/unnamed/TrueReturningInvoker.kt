/*
 * Runs owner.onAction, then always returns true.
 */
package unnamed

 class TrueReturningInvoker(private val owner: EventOwner) : Function0<Boolean> {
  override fun invoke(): Boolean {
    owner.onAction()
    return true
  }
}
