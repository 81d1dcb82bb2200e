/*
 * Mutable boxed int, exposed as a plain JVM field for direct reads and writes.
 */
package unnamed

internal class IntRefHolder {
    @JvmField
    var element: Int = 0

    override fun toString(): String {
        // The identity hash is printed in hexadecimal.
        return "IntRef(element = $element)@${hashCode().toString(16)}"
    }
}
