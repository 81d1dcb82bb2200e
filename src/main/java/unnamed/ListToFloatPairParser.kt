/*
 * Rebuilds a TextGeometricTransform whose two arguments are the first two floats of a list; a
 * non-list throws ClassCastException and a shorter list throws IndexOutOfBoundsException.
 */
package unnamed

import kotlin.jvm.functions.Function1

internal object ListToFloatPairParser : Function1<Any?, TextGeometricTransform> {
    override fun invoke(value: Any?): TextGeometricTransform {
        val list = value as List<Float>
        return TextGeometricTransform(list[0], list[1])
    }
}
