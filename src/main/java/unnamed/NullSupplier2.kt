/*
 * A singleton function object that returns null as its Payload on every call.
 */
package unnamed

object NullSupplier2 : () -> Payload? {
  override fun invoke(): Payload? {
    return null
  }
}
