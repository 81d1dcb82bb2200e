/*
 * A function object that returns the source's intrinsic size for an integer argument.
 */
package unnamed

object IndexMapper: (IntrinsicSizeSource, Int) -> Int? {
    override fun invoke(p1: IntrinsicSizeSource, p2: Int): Int? {
        return p1.intrinsicSize(p2)
    }
}
