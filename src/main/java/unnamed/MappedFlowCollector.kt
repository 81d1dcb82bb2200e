package unnamed

internal class MappedFlowCollector(
    val collector: v46<Any?>,
    val model: r3d,
    val displayed: Boolean,
    val onForceDeleteRequested: (Any?) -> Any?
) : v46<Any?> {

    override suspend fun emit(value: Any?) {
        // Throws ClassCastException unless the emitted value is a Set; element types are not
        // checked.
        val input = value as Set<String>
        // Re-runs the block for each emitted set and passes the result downstream
        val result = g74.W(model, true, displayed, onForceDeleteRequested)
        collector.emit(result)
    }
}
