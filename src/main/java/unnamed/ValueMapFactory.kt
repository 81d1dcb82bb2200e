/*
 * Runs a builder on a fresh UrlPath and wraps the resulting values in ValueMapImpl.
 */
package unnamed

object ValueMapFactory {
    fun build(builder: ValueMapBuilder.() -> Unit): ValueMap =
        UrlPath().let { b ->
            builder.invoke(b)
            b.values
        }.let { ValueMapImpl(it) }

    val Empty: ValueMap = EmptyParameters.instance
}
