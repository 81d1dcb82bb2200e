/*
 * Finds a value's position among the host provider's items by equality, returning -1 when absent.
 */
package unnamed

class IndexOfLambda(private val host: ChatLayoutHost) : Function1<Any?, Int?> {
    override fun invoke(p1: Any?): Int? {
        val provider = host.provider.invoke()
        val size = provider.size()
        for (i in 0 until size) {
            if (provider.itemAt(i) == p1) return i
        }
        return -1
    }
}
