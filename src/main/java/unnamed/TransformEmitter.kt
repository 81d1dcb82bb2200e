/*
 * Emits to this collector the result of the suspending transform applied to value.
 */
package unnamed

suspend fun FlowCollector3.emitTransformed(value: Any?, transform: suspend (Any?) -> Any?) {
    emit(transform(value))
}
