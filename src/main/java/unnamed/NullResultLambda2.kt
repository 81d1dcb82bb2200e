/*
 * A stateless function that ignores its argument, returns null, and is shared through INSTANCE.
 */
package unnamed

class NullResultLambda2 : (Any?) -> Void? {
    override fun invoke(cursor: Any?): Void? = null

    companion object {
        val INSTANCE: NullResultLambda2 = NullResultLambda2()
    }
}
