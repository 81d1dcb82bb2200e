package unnamed

/**
 * Public configuration helpers for deeplink handling.
 */
object DeepLinkConfig {

    /**
     * Enables/disables saveState for deeplink navigation.
     */
    @JvmStatic
    fun enableDeepLinkSaveState(enabled: Boolean) {
        // Written to shared state, so the last caller's value applies everywhere.
        qma.i = enabled
    }
}
