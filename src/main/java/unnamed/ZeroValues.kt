/*
 * Holder with a private constructor whose Long getter always returns 0.
 */
package unnamed

class ZeroValues private constructor() {

    val zero: Long
        get() {
            return 0L
        }
}
