package unnamed

/**
 * Each call builds a new PreferenceFlowProvider from getPreferences().
 */
object StateHolderFactory: () -> PreferenceFlowProvider {
    override fun invoke(): PreferenceFlowProvider {
        return PreferenceFlowProvider(getPreferences())
    }
}
