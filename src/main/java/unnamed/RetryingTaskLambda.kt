package unnamed

class RetryingTaskLambda(private val dataStoreManager: DataStoreManager) {

    suspend fun invoke(): Pair<DataStoreState, Boolean> {
        val state: DataStoreState = try {
            DataStoreManager.load(dataStoreManager, true)
        } catch (e: Throwable) {
            // On failure the error is kept together with the current count
            DataStoreFailureState(e, (dataStoreManager.counterSource() as CounterSourceImpl).currentCount())
        }
        // The flag is true whether loading succeeded or failed, so it never signals a failure.
        return state to true
    }
}
