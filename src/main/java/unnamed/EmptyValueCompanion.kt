/*
 * Exposes the shared empty ValueHolder through a singleton property.
 */
package unnamed

object EmptyValueCompanion {
  val EMPTY: ValueHolder
    get() = ValueHolder.EMPTY_HOLDER
}
