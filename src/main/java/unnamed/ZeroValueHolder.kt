/*
 * Returns TextRange.Zero as a Long.
 */
package unnamed

class ZeroValueHolder {
    fun getZero(): Long {
        return TextRange.Zero
    }
}
