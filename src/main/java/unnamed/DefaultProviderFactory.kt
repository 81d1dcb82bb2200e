/*
 * Builds a new TriggersHolder3 around a freshly created ApiConfig on every call.
 */
package unnamed

internal object DefaultProviderFactory : () -> TriggersHolder3 {

    override fun invoke(): TriggersHolder3 {
        return TriggersHolder3(ApiConfig.create())
    }
}
