/*
 * Accepts an Int and ignores it, serving wherever an (Int) -> Unit is required.
 */
package unnamed

object NoOpIntConsumer : Function1<Int, Unit> {

    override fun invoke(p1: Int) {}
}
