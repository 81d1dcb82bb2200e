/*
 * Wraps a lambda that receives a CompositionLocalMap as a ComputedValue, forwarding compute to it.
 */
package unnamed

data class ComputedValueHolder(
    val compute: CompositionLocalMap.() -> Any?
): ComputedValue {

    override fun CompositionLocalMap.compute(): Any? = compute.invoke(this)
}
