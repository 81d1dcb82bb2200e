/*
 * Adapts ValueProvider2 to a no-argument function returning provide()'s result.
 */
package unnamed

class ProviderLambda2(private val provider: ValueProvider2) : () -> Any? {
    override fun invoke(): Any? {
        return provider.provide()
    }
}
