/*
 * Supplier function returning ym2.Black every time it is invoked.
 */
package unnamed

object BlackColorSupplier2 : () -> ym2 {
    override fun invoke(): ym2 = ym2.Black
}
