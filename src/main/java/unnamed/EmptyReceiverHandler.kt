/*
 * A builder-scope callback that does nothing with its receiver.
 */
package unnamed

object EmptyReceiverHandler : (BuilderScope) -> Unit {

    override fun invoke(it: BuilderScope) {
        return
    }

}
