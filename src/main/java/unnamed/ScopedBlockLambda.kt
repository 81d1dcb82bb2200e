/*
 * When invoked, runs the stored suspend block with the owner's receiver as its receiver.
 */
package unnamed

class ScopedBlockLambda(
    private val owner: ScopedOwner,
    private val block: suspend ScopedReceiver.() -> Unit,
) {
    suspend operator fun invoke(): Unit = owner.receiver.block()
}
