/*
 * A Function1 over kpb that ignores its input and does nothing.
 */
package unnamed

object NoOpFunction1 : Function1<kpb, Unit> {
    override fun invoke(input: kpb) {}
}
