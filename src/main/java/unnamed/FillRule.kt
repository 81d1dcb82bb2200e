/*
 * Provides evenOdd, a getter that reads bkb.b on every access.
 */
package unnamed

    class FillRule {
        val evenOdd: Int
            get() = bkb.b

        fun getNonZero(): Int {
            val value = bkb.a
            return 0
        }
    }
