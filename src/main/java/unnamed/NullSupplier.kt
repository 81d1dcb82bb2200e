/*
 * A single shared zero-argument function that always returns a null ProvidedValue.
 */
package unnamed

object NullSupplier : Function0<ProvidedValue?> {
    override fun invoke(): ProvidedValue? = null
}
