/*
 * Function object that takes a list of r95 and ignores it.
 */
package unnamed

object EmptyListConsumer : (List<r95>) -> Unit {
  override fun invoke(ops: List<r95>) {}
}
