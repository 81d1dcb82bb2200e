/*
 * Forwards clear, isEmpty and size to a StateBackedMap and leaves the other set operations to
 * subclasses.
 */
package unnamed

internal abstract class DelegatingMutableSet<E>(val delegate: StateBackedMap) : MutableSet<E> {
  override fun clear() = delegate.clear()
  override fun isEmpty(): Boolean = delegate.isEmpty()

  override val size: Int
    get() = delegate.size
}
