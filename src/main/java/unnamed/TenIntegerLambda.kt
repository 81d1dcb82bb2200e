/*
 * Returns DimensionUtils.toInteger applied to the constant 10 on each call.
 */
package unnamed

object  TenIntegerLambda:()->Int {
    override fun  invoke(): Int {
       return DimensionUtils.toInteger(10)
    }
}
