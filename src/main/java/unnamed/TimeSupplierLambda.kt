/*
 * Function object that returns the outer holder's current offset on each call.
 */
package unnamed

class TimeSupplierLambda(private val outer: OffsetHolder) : () -> Offset {
    override fun invoke(): Offset {
        return outer.offset
    }
}
