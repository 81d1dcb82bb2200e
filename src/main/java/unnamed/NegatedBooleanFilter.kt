package unnamed

// Passes on only `false` values; `true` values are dropped.
class NegatedBooleanFilter(val upstream: FlowCollector3<Boolean>) : FlowCollector3<Boolean> {
    /**
     * Only false values suspend on upstream. A true value returns immediately.
     */
    override suspend fun emit(value: Boolean) {
        if (!value) {
            upstream.emit(value)
        }
    }
}
