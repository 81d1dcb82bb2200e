/*
 * Accepts a kpb value and does nothing with it.
 */
package unnamed

object EmptyItemConsumer : (kpb) -> Unit {

    override fun invoke(p1: kpb) {}

}
