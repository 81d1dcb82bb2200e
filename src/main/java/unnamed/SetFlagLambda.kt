/*
 * Sets the listener's flag to true; INSTANCE is shared because the callback holds no state.
 */
package unnamed

class SetFlagLambda : Function1<ScrollStateListener, Unit> {
    override fun invoke(scrollStateListener: ScrollStateListener) {
       scrollStateListener.flag=true
    }

    companion object {
        @JvmField
        val INSTANCE = SetFlagLambda()
    }
}
