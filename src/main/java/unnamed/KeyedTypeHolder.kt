/*
 * Bundles content, a type function and a scope; it supplies no key and gives typeFunction as its
 * type.
 */
package unnamed

class KeyedTypeHolder(
    @JvmField val content: Function2<Any?, Any?, Any?>,
    @JvmField val typeFunction: Function1<Any?, Any?>,
    @JvmField val scope: ItemContent
) : TypedKeyProvider {

    override fun getKey(): Function1<Any?, Any?>? = null

    override fun getType(): Function1<Any?, Any?> = typeFunction
}
