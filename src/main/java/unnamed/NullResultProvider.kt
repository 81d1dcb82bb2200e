/*
 * Provider function that yields no ProviderResult: every call returns null.
 */
package unnamed

private object NullResultProvider : () -> ProviderResult? {
    override fun invoke(): ProviderResult? = null
}
