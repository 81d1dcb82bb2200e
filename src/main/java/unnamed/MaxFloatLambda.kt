/*
 * Ignores the snap layout info and always returns Float.MAX_VALUE.
 */
package unnamed

object MaxFloatLambda : (SnapLayoutInfo) -> Float {
    override fun invoke(layoutInfo: SnapLayoutInfo): Float {
        return Float.MAX_VALUE
    }
}
