/*
 * Returns a suspend FlowCollector3 extension lambda that does nothing when invoked.
 */
package unnamed

@Suppress("FunctionName")
internal fun UnitSuspendLambda(): suspend FlowCollector3.() -> Unit {
    return { }
}
