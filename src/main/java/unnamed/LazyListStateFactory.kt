/*
 * Each invocation builds a new gk8 from the stored index and scroll offset rather than reusing
 * one.
 */
package unnamed

class LazyListStateFactory(private val initialFirstVisibleItemIndex: Int, private val initialFirstVisibleItemScrollOffset: Int) : () -> gk8 {
    override fun invoke(): gk8 {
        return gk8(this.initialFirstVisibleItemIndex, this.initialFirstVisibleItemScrollOffset)
    }
}
