package unnamed

/**
 * Variant selects the value (7; the kinds nothing in the start set constructs, and the fallback
 * ReportFragment.createFallbackValue, are in ValueProviderRest); any other variant gives null.
 */
class ValueProvider(val variant: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (variant) {
            // A forced re-registration once the push token is deleted (the same steps as
            // ForceReRegisterProcessor): the connection state is reset and the device registers
            // again.
            7 -> {
                val connectionManager = PexConnectionManager.getInstance()
                val zuid = MdmHeaders.getZuid()
                connectionManager.connectionHandler = null
                connectionManager.session = null
                connectionManager.serviceChatHandler = null
                ConnectionRegistry.disconnect(zuid)
                PushRegistrationManager.unRegisterOldFlowAndRegisterNewFlow()
                Unit
            }
            else -> null
        }
    }
}
