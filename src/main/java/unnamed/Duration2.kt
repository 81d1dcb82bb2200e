/*
 * It cannot be constructed outside itself, and getZero always returns 0 as a Long.
 */
package unnamed

class Duration2 private constructor() {

    fun getZero(): Long {
        return 0L
    }
}
