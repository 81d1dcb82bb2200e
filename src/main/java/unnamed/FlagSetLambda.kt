/*
 * Each invocation sets the owner's flag to true and ignores its argument.
 */
package unnamed

private class FlagSetLambda(private val owner: FlagOwner) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        owner.flag = true
    }
}
