/*
 * Function returning a g10's field a as an Int, shared through INSTANCE.
 */
package unnamed

class ValueExtractor : (g10) -> Int {
    override fun invoke(g: g10): Int {
        return g.a.toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = ValueExtractor()
    }
}
