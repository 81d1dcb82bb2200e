package unnamed

/**
 * Each call returns a new StateHolder, so no instance is shared between callers.
 */
object StateHolderFactory : () -> StateHolder {
    override fun invoke(): StateHolder {
        return StateHolder()
    }
}

// Was StateHolderFactory.2.kt's StateHolderFactory (another declaration of the same name).
/**
 * Each call builds a new PreferenceFlowProvider from getPreferences().
 */
object PreferenceFlowProviderFactory: () -> PreferenceFlowProvider {
    override fun invoke(): PreferenceFlowProvider {
        return PreferenceFlowProvider(getPreferences())
    }
}
