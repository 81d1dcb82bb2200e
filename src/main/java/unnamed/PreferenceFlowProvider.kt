package unnamed

class PreferenceFlowProvider(commonPreferencesRepository: CommonPreferencesRepository) {
    private val preferencesRepository: PreferenceSource = commonPreferencesRepository

    fun getPreferenceFlow(preferenceKey: PreferenceKey): ValueOrFailure {
        // This cast always succeeds because the field is set only from the constructor argument.
        val repository = preferencesRepository as CommonPreferencesRepository
        return repository.preferenceSetStore.getValueOrFailure(
            preferenceKey.lowercase(),
            isFromCache = true
        )
    }
}
